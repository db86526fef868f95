/*
 * Renders each line of an order as an order_pro_list_item row for a ListView, mixing per-row SKU
 * data with order-wide state handed once to the constructor. getView reuses recycled rows through
 * a ViewHolder kept in the view's tag. It then fills in the presale shipping window, the pickup
 * status label, the product image, name, quantity, attributes and price, and last the refund
 * button. Tapping the image opens GoodsDetailActivity with a source label picked from the hosting
 * activity's class, and tapping an enabled refund button opens SelectServiceActivity for that
 * order item. orderDetailInfo must be non-null, because every getView call reads it.
 */
package com.fendador.activity.adpter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.goodsdetail.GoodsDetailActivity;
import com.fendador.activity.main.SelectServiceActivity;
import com.fendador.activity.orderpay.NewOrderDetailActivity;
import com.fendador.activity.orderpay.RefundDetailActivity;
import com.fendador.entity.OrderDetailInfo;
import com.fendador.entity.OrderInfo;
import com.fendador.eshoppinng.utils.ResUtil;
import com.fendador.util.AppTools;
import com.fendador.util.ImageCacheUtil;
import com.fendador.util.PriceUtil;
import com.fendador.util.ToastUtil;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.List;

public class OrderDetailAdpter extends BaseAdapter {
    private Activity mContext;
    private List<OrderInfo.OrderItemList> InfoList;
    private boolean isShowRefund =false;
    private String orderNo,OrderShopNo;
    private Dialog dialog;
    private String overReturnDate;
    private int orderStatusView;
    private OrderDetailInfo orderDetailInfo;
    /**
     * When null, every row hides the shipping-time line; when set, every row shows it, and its
     * text depends on the delivery time type.
     */
    private OrderInfo.depositPreSaleInfoBean data ;//预售信息

    /**
     * Only stores references. isShowReRignt decides whether getView touches the refund button at
     * all, and orderStatusView, OrderShopNo and overReturnDate then pick that button's state.
     */
    public OrderDetailAdpter(Activity context, OrderDetailInfo orderDetailInfo, List<OrderInfo.OrderItemList> infos,
                             String orderNo, boolean isShowReRignt,String OrderShopNo,int orderStatusView,
                             String overReturnDate,OrderInfo.depositPreSaleInfoBean data){
        this.mContext = context;
        this.orderDetailInfo = orderDetailInfo;
        this.InfoList = infos;
        this.orderNo=orderNo;
        this.isShowRefund=isShowReRignt;
        this.overReturnDate=overReturnDate;
        this.OrderShopNo=OrderShopNo;
        this.orderStatusView=orderStatusView;
        this.data= data;
    }
    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is never asked to bind a position from it.
        if (InfoList == null) {
            return 0;
        }
        return InfoList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, rather than the order line at that position;
        // getItemId mirrors it.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint({"SetTextI18n", "ResourceType"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A layout is inflated and its holder cached only when there is no view to reuse;
        // otherwise the holder comes back from the tag, which skips the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.order_pro_list_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (data != null) {
            viewHolder.tv_sendtime.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(data.getDeliveryGoodsTimeType())) {
                viewHolder.tv_sendtime.setVisibility(View.VISIBLE);
                // "fixation" shows a fixed window. If begin and end format to the same text
                // through AppTools.getTimeyyMMdd, one date is shown; otherwise the text is
                // begin~end.
                if ("fixation".equals(data.getDeliveryGoodsTimeType())) {
                    if (AppTools.getTimeyyMMdd(data.getDeliveryGoodsBeginTime()).equals(
                            AppTools.getTimeyyMMdd(data.getDeliveryGoodsEndTime()))) {
                        viewHolder.tv_sendtime.setText("发货时间:" + AppTools.getTimeyyMMdd(data.getDeliveryGoodsBeginTime()));
                    } else {
                        viewHolder.tv_sendtime.setText("发货时间:" + AppTools.getTimeyyMMdd(data.getDeliveryGoodsBeginTime()) + "~" +
                                AppTools.getTimeyyMMdd(data.getDeliveryGoodsEndTime()));
                    }
                } else if ("relativeBuyerRestPayTime".equals(data.getDeliveryGoodsTimeType())) {
                    // The delay days and duration days are summed, so 3 and 7 give
                    // "发货时间:尾款支付后10天内". A sum of zero or less shows the text with no day count.
                    if (data.getDeliveryGoodsDelayDays() + data.getDeliveryGoodsDurationDays() <= 0) {
                        viewHolder.tv_sendtime.setText("发货时间:尾款支付后");
                    } else {
                        viewHolder.tv_sendtime.setText("发货时间:尾款支付后"
                                + (data.getDeliveryGoodsDelayDays() + data.getDeliveryGoodsDurationDays()) + "天内");
                    }
                }
            }
        } else {
            viewHolder.tv_sendtime.setVisibility(View.GONE);
        }
        // The label shows only when the delivery status is non-empty, is not "取消提货", and
        // orderStatusView is not 1. "已提货" gets the finished background and any other status gets
        // the pending one; the status string itself is the label text.
        if(!TextUtils.isEmpty(orderDetailInfo.getDeliveryStatus()) && !orderDetailInfo.getDeliveryStatus().equals("取消提货") &&
                orderStatusView!=1) {
            viewHolder.tv_pickStatus.setVisibility(View.VISIBLE);
            if(orderDetailInfo.getDeliveryStatus().equals("已提货")){
                viewHolder.tv_pickStatus.setBackgroundResource(R.drawable.corner_pickfinish_lable);
            }else{
                viewHolder.tv_pickStatus.setBackgroundResource(R.drawable.corner_pick_lable);
            }
            viewHolder.tv_pickStatus.setText(orderDetailInfo.getDeliveryStatus());
        }else{
            viewHolder.tv_pickStatus.setVisibility(View.GONE);
        }
        // tv_pickGoods shows only when getDeliveryMethod() is exactly 1.
        if(orderDetailInfo.getDeliveryMethod() == 1){
            viewHolder.tv_pickGoods.setVisibility(View.VISIBLE);
        }else{
            viewHolder.tv_pickGoods.setVisibility(View.GONE);
        }
        ImageCacheUtil.loadImageCenterCrop(mContext, viewHolder.iv_pro, InfoList.get(position).getSkuImage());
        // The lambda captures this bind's position and replaces any listener from an earlier bind,
        // so a recycled row opens its current SKU.
        viewHolder.iv_pro.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, GoodsDetailActivity.class);
            // The source_type extra depends on which activity hosts the list: refund detail, new
            // order detail, or any other activity.
            if(mContext instanceof RefundDetailActivity) {
                intent.putExtra("source_type","退款/售后详情");
            }else if(mContext instanceof NewOrderDetailActivity) {
                intent.putExtra("source_type","订单详情页");
            }else {
                intent.putExtra("source_type","线上订单");
            }
            intent.putExtra("source",orderNo);
            intent.putExtra("sysno", InfoList.get(position).getSkuId());
            mContext.startActivity(intent);
        });
        if(InfoList!=null){
            // A "normal" or empty item class shows the plain SKU name. "gift" and "repurchase"
            // have a tag added through AppTools.frontGoodsType. Any other non-empty class leaves
            // tv_proName as it was.
            if(!TextUtils.isEmpty(InfoList.get(position).getOrderItemClass())){
                if("normal".equals(InfoList.get(position).getOrderItemClass())){
                    viewHolder.tv_proName.setText(InfoList.get(position).getSkuName());
                }else if("gift".equals(InfoList.get(position).getOrderItemClass())){
                    AppTools.frontGoodsType(viewHolder.tv_proName,"赠品",InfoList.get(position).getSkuName());
                }else if("repurchase".equals(InfoList.get(position).getOrderItemClass())){
                    AppTools.frontGoodsType(viewHolder.tv_proName,"换购",InfoList.get(position).getSkuName());
                }
            }else{
                viewHolder.tv_proName.setText(InfoList.get(position).getSkuName());
            }
        }
        viewHolder.tv_proNum.setText("x" + InfoList.get(position).getSaleNum());
        viewHolder.tv_proAttr.setText(InfoList.get(position).getSkuAttrValue());
        // The sticker price goes through PriceUtil.parseDouble and is prefixed with ¥.
        viewHolder.tv_proPrice.setText("¥" + PriceUtil.parseDouble(InfoList.get(position).getStickerPrice()));

        // The button logic needs isShowRefund, then orderStatusView 6 and the shop number string
        // "99999999"; if either of those two fails, the button is hidden.
        if(isShowRefund) {
            if (orderStatusView == 6&&"99999999".equals(OrderShopNo)) {
                // overReturnDate "1" together with delivery method 0 shows a grey-bordered button
                // whose tap only shows the miss_refund toast.
                if("1".equals(overReturnDate)&&orderDetailInfo.getDeliveryMethod() == 0){
                    viewHolder.txtApplyRefund.setVisibility(View.VISIBLE);
                    viewHolder.txtApplyRefund.setBackgroundResource(R.drawable.btn_border_999999);
                    viewHolder.txtApplyRefund.setTextColor(ResUtil.getColor(R.color.text_content));
                    viewHolder.txtApplyRefund.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtil.showMsg(mContext,R.string.miss_refund);
                            // After the toast, the click is passed to ASMProbeHelp's click
                            // tracking.
                            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                        }
                    });
                }else{
                    // In every other case the refundable count decides. Below 1 hides the button;
                    // 1 or more shows the orange-bordered button, but only for delivery method 0.
                    if (InfoList.get(position).getRefundableCount() < 1) {
                        viewHolder.txtApplyRefund.setVisibility(View.GONE);
                    } else if (InfoList.get(position).getRefundableCount() >= 1) {
                        if(orderDetailInfo.getDeliveryMethod() == 0){
                            viewHolder.txtApplyRefund.setVisibility(View.VISIBLE);
                            viewHolder.txtApplyRefund.setBackgroundResource(R.drawable.btn_small_border_orange);
                            viewHolder.txtApplyRefund.setTextColor(ResUtil.getColor(R.color.text_decorate));
                            viewHolder.txtApplyRefund.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Starts service selection for the whole order item: order
                                    // number, this row's OrderItemNo, and refundType "all".
                                    Intent intent=new Intent(mContext,SelectServiceActivity.class);
                                    intent.putExtra("orderNo",orderNo);
                                    intent.putExtra("OrderItemNo",InfoList.get(position).getOrderItemNo());
                                    intent.putExtra("refundType","all");
                                    mContext.startActivity(intent);
                                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                                }
                            });
                        }else{
                            viewHolder.txtApplyRefund.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                viewHolder.txtApplyRefund.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Holds the row's child views, found once per inflated layout, so that rebinding a recycled
     * row does no lookups.
     */
    class ViewHolder {
        ImageView iv_pro;
        LinearLayout rl;
        TextView tv_proPrice, tv_proNum, tv_proAttr, txtApplyRefund,
                 tv_proName,tv_pickGoods,tv_sendtime;
        private TextView tv_pickStatus;
        public ViewHolder(View view) {
            rl = (LinearLayout) view.findViewById(R.id.rl);
            tv_pickStatus = (TextView) view.findViewById(R.id.tv_pickStatus);
            tv_pickGoods = (TextView) view.findViewById(R.id.tv_pickGoods);
            iv_pro = (ImageView) view.findViewById(R.id.iv_pro);
            tv_proName = (TextView) view.findViewById(R.id.tv_proName);
            tv_proAttr = (TextView) view.findViewById(R.id.tv_proAttr);
            tv_proNum = (TextView) view.findViewById(R.id.tv_proNum);
            tv_proPrice = (TextView) view.findViewById(R.id.tv_proPrice);
            txtApplyRefund = (TextView) view.findViewById(R.id.txtApplyRefund);
            tv_sendtime = (TextView) view.findViewById(R.id.tv_sendtime);
        }
    }

    private onItemDelListener onItemDelListener;

    public void setOnItemDelClickListener(onItemDelListener objItemDelListener) {
        onItemDelListener = objItemDelListener;
    }

    public interface onItemDelListener {
        void onDelClick(String id);

    }
}
