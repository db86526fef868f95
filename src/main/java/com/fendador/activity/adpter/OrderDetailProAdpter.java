/*
 * Binds each order line item to an order_pro_list_item row, showing its image, name, attribute
 * text, quantity and price. A single depositPreSaleInfoVO record passed to the constructor is
 * shared by every row: when non-null it adds the same shipping-time line to all of them, and when
 * null that line is hidden. Tapping a row's image opens the goods detail screen and passes along
 * the hosting activity type, the order number and the item's sku id.
 */
package com.fendador.activity.adpter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.goodsdetail.GoodsDetailActivity;
import com.fendador.activity.orderpay.NewOrderDetailActivity;
import com.fendador.activity.orderpay.RefundDetailActivity;
import com.fendador.entity.OrderDetailInfo;
import com.fendador.entity.OrderInfo;
import com.fendador.util.AppTools;
import com.fendador.util.ImageCacheUtil;
import com.fendador.util.PriceUtil;

import java.util.List;

public class OrderDetailProAdpter extends BaseAdapter {

    private List<OrderInfo.OrderItemList> InfoList;
    private Activity mContext;
    private String orderNo;
    /**
     * Shipping-time settings applied identically to every row; null hides the tv_sendtime line in
     * each bound view.
     */
    OrderDetailInfo.depositPreSaleInfoVO data;

    private onItemDelListener onItemDelListener;

    public OrderDetailProAdpter(Activity context, List<OrderInfo.OrderItemList> infoList, String orderNo, OrderDetailInfo.depositPreSaleInfoVO data) {
        this.mContext = context;
        this.InfoList = infoList;
        this.orderNo = orderNo;
        this.data = data;
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing.
        if (InfoList == null) {
            return 0;
        }
        return InfoList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, boxed, not the line item; getView reads row data straight
        // from InfoList.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Views are inflated and looked up once per row view; a recycled view reuses the holder
        // stored in its tag.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.order_pro_list_item, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.rl = view.findViewById(R.id.rl);
            viewHolder.iv_pro = view.findViewById(R.id.iv_pro);
            viewHolder.tv_proName = view.findViewById(R.id.tv_proName);
            viewHolder.tv_proAttr = view.findViewById(R.id.tv_proAttr);
            viewHolder.tv_proNum = view.findViewById(R.id.tv_proNum);
            viewHolder.tv_proPrice = view.findViewById(R.id.tv_proPrice);

            viewHolder.tv_sendtime = view.findViewById(R.id.tv_sendtime);

            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        if (data != null) {
            viewHolder.tv_sendtime.setVisibility(View.VISIBLE);
            if (!(data.getDeliveryGoodsTimeType() == null || "".equals(data.getDeliveryGoodsTimeType()))) {
                viewHolder.tv_sendtime.setVisibility(View.VISIBLE);
                // "fixation" shows a begin~end window; "relativeBuyerRestPayTime" shows a day
                // count after the final payment, built by adding the two day values.
                if ("fixation".equals(data.getDeliveryGoodsTimeType())) {
                    viewHolder.tv_sendtime.setText("发货时间:" + AppTools.getTimeYYmmss(data.getDeliveryGoodsBeginTime()) + "~" + AppTools.getTimeYYmmss(data.getDeliveryGoodsEndTime()));
                } else if ("relativeBuyerRestPayTime".equals(data.getDeliveryGoodsTimeType())) {
                    // For example a delay of 3 days and a duration of 7 days gives 发货时间:尾款支付后10天内.
                    viewHolder.tv_sendtime.setText("发货时间:尾款支付后" + (data.getDeliveryGoodsDelayDays() + data.getDeliveryGoodsDurationDays()) + "天内");
                }
            }
        } else {
            viewHolder.tv_sendtime.setVisibility(View.GONE);
        }


        ImageCacheUtil.loadImageCenterCrop(mContext, viewHolder.iv_pro, InfoList.get(i).getSkuImage());

        viewHolder.iv_pro.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, GoodsDetailActivity.class);

            // The source_type label depends on the concrete class of the hosting activity, with a
            // third label for any other host.
            if (mContext instanceof RefundDetailActivity) {
                intent.putExtra("source_type", "退款/售后详情");
            } else if (mContext instanceof NewOrderDetailActivity) {
                intent.putExtra("source_type", "订单详情");
            } else {
                intent.putExtra("source_type", "线上订单");
            }
            // The order number and sku id go out under the source and sysno keys for the detail
            // screen to read.
            intent.putExtra("source", orderNo);
            intent.putExtra("sysno", InfoList.get(i).getSkuId());
            mContext.startActivity(intent);
        });


        viewHolder.tv_proName.setText(InfoList.get(i).getSkuName());
        viewHolder.tv_proNum.setText("x" + InfoList.get(i).getSaleNum());
        viewHolder.tv_proAttr.setText(InfoList.get(i).getSkuAttrValue());
        // The sticker price goes through PriceUtil.parseDouble before the currency sign and space
        // are prepended.
        viewHolder.tv_proPrice.setText("¥ " + PriceUtil.parseDouble(InfoList.get(i).getStickerPrice()));

        return view;
    }


    /**
     * Keeps one onItemDelListener; registering again replaces the previous one.
     */
    public void setOnItemDelClickListener(onItemDelListener onItemDelListener) {
        this.onItemDelListener = onItemDelListener;
    }


    class ViewHolder {
        LinearLayout rl;
        ImageView iv_pro;
        TextView tv_proName;
        TextView tv_proAttr;
        TextView tv_proPrice;
        TextView tv_proNum;
        TextView tv_sendtime;
    }

    public interface onItemDelListener {
        void onDelClick(String sysno);
    }
}
