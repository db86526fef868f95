/*
 * Renders order lines as order_pro_list_item rows, binding much as the order-detail adapter does.
 * The delivery method, delivery status and order status come in as separate constructor values,
 * not as an OrderDetailInfo. getView reuses rows through a ViewHolder tag. It then sets the
 * presale shipping line, the pickup status label and marker, the SKU image, name, quantity,
 * attributes and price, and the refund button. The product image gets no click listener here.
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
import com.fendador.activity.main.SelectServiceActivity;
import com.fendador.entity.OrderDetailInfo;
import com.fendador.entity.OrderInfo;
import com.fendador.eshoppinng.utils.ResUtil;
import com.fendador.util.AppTools;
import com.fendador.util.ImageCacheUtil;
import com.fendador.util.PriceUtil;
import com.fendador.util.ToastUtil;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.List;

public class OrderProAdpter extends BaseAdapter {
    private Activity mContext;
    private List<OrderInfo.OrderItemList> InfoList;
    private boolean isShowRefund =false;
    private String orderNo,OrderShopNo;
    private Dialog dialog;
    private String overReturnDate;
    private int orderStatusView;
    private String DeliveryStatus;//已提货或者其他
    /**
     * Boxed, and unboxed by the == 1 check on every bind, so it must be non-null whenever rows are
     * shown.
     */
    private Integer DeliveryMethod;
    /**
     * Compared with the string "1" before the pickup label is shown. It must be non-null whenever
     * DeliveryStatus is a non-empty status other than "取消提货".
     */
    private String orderStatus;
    private List<OrderInfo> orderInfos;
    private OrderDetailInfo orderDetailInfo;
    private OrderInfo.depositPreSaleInfoBean data ;//预售信息

    /**
     * Stores only the values passed in; data alone decides whether rows show the shipping-time
     * line.
     */
    public OrderProAdpter(Activity context, Integer deliveryMethod, String deliveryStatus, List<OrderInfo.OrderItemList> infos,
                          String orderNo, OrderInfo.depositPreSaleInfoBean data,String orderStatus){
        this.mContext = context;
        this.DeliveryStatus = deliveryStatus;
        this.DeliveryMethod = deliveryMethod;
        this.orderStatus = orderStatus;
        this.InfoList = infos;
        this.orderNo=orderNo;
        this.data= data;
    }
    @Override
    public int getCount() {
        // A null list gives zero rows, so getView never indexes into it.
        if (InfoList == null) {
            return 0;
        }
        return InfoList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the order line; getItemId returns the same number.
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
        // A row is inflated only when there is no view to reuse; a reused view brings its cached
        // holder back through the tag.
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
                // For "fixation", one date is shown when begin and end format to the same text
                // through AppTools.getTimeyyMMdd; otherwise begin~end is shown.
                if ("fixation".equals(data.getDeliveryGoodsTimeType())) {
                    if (AppTools.getTimeyyMMdd(data.getDeliveryGoodsBeginTime()).equals(
                            AppTools.getTimeyyMMdd(data.getDeliveryGoodsEndTime()))) {
                        viewHolder.tv_sendtime.setText("发货时间:" + AppTools.getTimeyyMMdd(data.getDeliveryGoodsBeginTime()));
                    } else {
                        viewHolder.tv_sendtime.setText("发货时间:" + AppTools.getTimeyyMMdd(data.getDeliveryGoodsBeginTime()) + "~" +
                                AppTools.getTimeyyMMdd(data.getDeliveryGoodsEndTime()));
                    }
                } else if ("relativeBuyerRestPayTime".equals(data.getDeliveryGoodsTimeType())) {
                    // The two day counts are summed, so 2 and 5 give "发货时间:尾款支付后7天内". Zero or a
                    // negative sum shows no day count.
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
        // Unlike the detail adapter, this checks the order status string against "1" rather than
        // an int view status. "已提货" picks the finished background; any other shown status picks
        // the pending one.
        if(!TextUtils.isEmpty( DeliveryStatus) && !"取消提货".equals( DeliveryStatus)&&
                !orderStatus.equals("1")) {
            viewHolder.tv_pickStatus.setVisibility(View.VISIBLE);
            if( DeliveryStatus.equals("已提货")){
                viewHolder.tv_pickStatus.setBackgroundResource(R.drawable.corner_pickfinish_lable);
            }else{
                viewHolder.tv_pickStatus.setBackgroundResource(R.drawable.corner_pick_lable);
            }
            viewHolder.tv_pickStatus.setText( DeliveryStatus);
        }else{
            viewHolder.tv_pickStatus.setVisibility(View.GONE);
        }
        // The pickup marker shows only for delivery method 1.
        if( DeliveryMethod == 1){
            viewHolder.tv_pickGoods.setVisibility(View.VISIBLE);
        }else{
            viewHolder.tv_pickGoods.setVisibility(View.GONE);
        }
        ImageCacheUtil.loadImageCenterCrop(mContext, viewHolder.iv_pro, InfoList.get(position).getSkuImage());
        if(InfoList!=null){
            // "normal" or an empty class shows the bare SKU name, "gift" and "repurchase" get a
            // tag added through AppTools.frontGoodsType, and any other class leaves the name
            // unset.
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
        // The sticker price is parsed by PriceUtil.parseDouble and shown after ¥.
        viewHolder.tv_proPrice.setText("¥" + PriceUtil.parseDouble(InfoList.get(position).getStickerPrice()));
        if(isShowRefund) {
            if (orderStatusView == 6&&"99999999".equals(OrderShopNo)) {
                // Here overReturnDate "1" alone gives the grey button, which only shows the
                // miss_refund toast. No delivery-method check is made.
                if ("1".equals(overReturnDate)){
                    viewHolder.txtApplyRefund.setVisibility(View.VISIBLE);
                    viewHolder.txtApplyRefund.setBackgroundResource(R.drawable.btn_border_999999);
                    viewHolder.txtApplyRefund.setTextColor(ResUtil.getColor(R.color.text_content));
                    viewHolder.txtApplyRefund.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtil.showMsg(mContext,R.string.miss_refund);
                            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                        }
                    });
                }else{
                    // A refundable count of 1 or more shows the orange button whatever the
                    // delivery method; below 1 hides it.
                    if (InfoList.get(position).getRefundableCount() < 1) {
                        viewHolder.txtApplyRefund.setVisibility(View.GONE);
                    } else {
                        viewHolder.txtApplyRefund.setVisibility(View.VISIBLE);
                        viewHolder.txtApplyRefund.setBackgroundResource(R.drawable.btn_small_border_orange);
                        viewHolder.txtApplyRefund.setTextColor(ResUtil.getColor(R.color.text_decorate));
                        viewHolder.txtApplyRefund.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Starts service selection with the order number, this row's
                                // OrderItemNo and refundType "all". The click is then passed to
                                // ASMProbeHelp's click tracking.
                                Intent intent=new Intent(mContext,SelectServiceActivity.class);
                                intent.putExtra("orderNo",orderNo);
                                intent.putExtra("OrderItemNo",InfoList.get(position).getOrderItemNo());
                                intent.putExtra("refundType","all");
                                mContext.startActivity(intent);
                                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                            }
                        });

                    }
                }
            } else {
                viewHolder.txtApplyRefund.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Caches each inflated row's child views so that rebinding skips findViewById.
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
