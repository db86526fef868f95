/*
 * Lists the products of one order inside an ApplyRefundAdapter row, showing at most three until
 * showAllItem expands the list. onBindViewHolder fills in the product name, count, attributes and
 * image. For products of shop 99999999 it also fills in the return status and the apply button,
 * whose listeners set the shared item field to their own product before opening the detail screen,
 * the service-selection screen or the timeout dialog. getItemCount returns mItemCount rather than
 * the list size, so only showAllItem reveals products after the third. Tapping the product area
 * opens that product's detail page.
 */
package com.fendador.eshoppinng.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.goodsdetail.GoodsDetailActivity;
import com.fendador.activity.main.BaseActivity;
import com.fendador.activity.main.SelectServiceActivity;
import com.fendador.activity.orderpay.RefundDetailActivity;
import com.fendador.backbean.ZcGoodsBean;
import com.fendador.eshoppinng.activity.RefundActivity;
import com.fendador.eshoppinng.bean.orderAppDtoList;
import com.fendador.eshoppinng.dialog.SimpleChooseDialog;
import com.fendador.eshoppinng.utils.LogUtils;
import com.fendador.eshoppinng.utils.ResUtil;
import com.fendador.util.ChatUtil;
import com.fendador.util.DialogUtils;
import com.fendador.util.ImageCacheUtil;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.List;

public class ApplyRefundProductAdapter extends RecyclerView.Adapter<ApplyRefundProductAdapter.ViewHolder> {

    private Context mContext;
    private List<orderAppDtoList> mList;
    /**
     * Starts at min(size, 3) and becomes the full size after showAllItem.
     */
    private int mItemCount;//RecyclerView的count
    /**
     * Holds the product bound most recently, or the product clicked most recently;
     * showTimeoutDialog's confirm callback reads it.
     */
    private orderAppDtoList item;
    private SimpleChooseDialog dialog;
    private Dialog pickDialog;

    public ApplyRefundProductAdapter(Context context, List<orderAppDtoList> list) {
        mContext = context;
        mList = list;
        // The list must not be null because its size is read here. With 5 products mItemCount
        // becomes 3, and with 2 products it becomes 2.
        if (mList.size() > 3) {
            mItemCount = 3;
        } else {
            mItemCount = mList.size();
        }
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.apply_refund_product_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        item = mList.get(position);
        // listeners act on the item of their own row, not the last one bound
        final orderAppDtoList boundItem = item;
        // The amount area is hidden for every product in this list.
        holder.linAmount.setVisibility(View.GONE);
        holder.txtProductName.setText(item.getSkuName());
        // The sale count is shown with an "x" prefix, so 2 becomes "x2".
        holder.txtCount.setText("x" + item.getSaleNum());
        holder.txtTag.setText(item.getSkuAttrValue());
        ImageCacheUtil.loadImageCenterCrop(mContext, holder.imgProduct, item.getSkuImage());

        if ("99999999".equals(item.getOrderShopNo())) {//店铺编号为99999999的商品才显示退款进度
            holder.linStatus.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(item.getReturnDescription())) {
                holder.txtReturnDesc.setVisibility(View.GONE);
            } else {
                holder.txtReturnDesc.setVisibility(View.VISIBLE);
                holder.txtReturnDesc.setText(item.getReturnDescription());
                //如果超过售后期限
                Drawable drawable;
                if ("1".equals(item.getOverReturnDate())) {
                    drawable = mContext.getResources().getDrawable(R.drawable.ic_refund_status_expire);
                } else {
                    drawable = mContext.getResources().getDrawable(R.drawable.ic_item_right_arrow);
                }
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());//设置icon大小
                // The relative setter puts the icon at the end side, so in right-to-left layouts
                // it sits on the left; the order-level adapter uses a fixed right side.
                holder.txtReturnDesc.setCompoundDrawablesRelative(null, null, drawable, null);//设置位置
                holder.txtReturnDesc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item = boundItem;
                        //不可申请售后 并且 超过售后期限时返回==1
                        if ("1".equals(item.getOverReturnDate())) {
                            showTimeoutDialog(item.getOrderShopNo(), item.getReturnId());
                        } else if (!TextUtils.isEmpty(item.getReturnId())) {//可申请售后且有售后记录
                            Intent intent = new Intent();
                            intent.putExtra("id", item.getReturnId());
                            intent.setClass(mContext, RefundDetailActivity.class);
                            ((Activity) mContext).startActivityForResult(intent, 1);
                        } else {
                            ((RefundActivity) mContext).jumpFragment(2, item.getOrderNo());
                        }
                        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                    }
                });
            }

            if (item.getRefundableCount() > 0) {//商品上存在可售后数量才显示按钮
                ////不可申请售后 并且 超过售后期限时返回==1
                if ("1".equals(item.getOverReturnDate())) {
                    // An expired product keeps a grey button that only opens the timeout dialog.
                    holder.btnApplyRefund.setVisibility(View.VISIBLE);
                    holder.btnApplyRefund.setBackgroundResource(R.drawable.btn_border_999999);
                    holder.btnApplyRefund.setTextColor(ResUtil.getColor(R.color.text_content));
                    holder.btnApplyRefund.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            item = boundItem;
                            showTimeoutDialog(item.getOrderShopNo(), item.getReturnId());
                            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                        }
                    });
                } else {
                    if (item.getRefundableCount() < 1) {//如果可售后数量小于1  则不显示申请售后按钮
                        holder.btnApplyRefund.setVisibility(View.GONE);
                    } else {
                        holder.btnApplyRefund.setVisibility(View.VISIBLE);
                        holder.btnApplyRefund.setBackgroundResource(R.drawable.btn_small_border_orange);
                        holder.btnApplyRefund.setTextColor(ResUtil.getColor(R.color.text_decorate));
                        holder.btnApplyRefund.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                item = boundItem;
                                //这里需要判断 自提还是配送到家  自提去店铺售后。
                                if (item.getDeliveryMethod() == 1) {
                                    // Pick-up products only show the in-store notice; delivery
                                    // values other than 0 or 1 only record the click.
                                    pick_ApplyFund();
                                } else if (item.getDeliveryMethod() == 0) {
                                    Intent intent = new Intent(mContext, SelectServiceActivity.class);
                                    intent.putExtra("orderNo", item.getOrderNo());
                                    // OrderItemNo narrows the request to this one product, while
                                    // refundType stays "all".
                                    intent.putExtra("OrderItemNo", item.getOrderItemNo());
                                    intent.putExtra("refundType", "all");
                                    ((BaseActivity) mContext).startActivityForResult(intent, RefundActivity.Companion.getINTENT_REQUEST_CODE_APPLYREFUND());
                                }
                                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                            }
                        });
                    }
                }
            } else {
                // A product with no refundable count has no apply button, even if its status text
                // is shown.
                holder.btnApplyRefund.setVisibility(View.GONE);
            }
        } else {
            // Products of other shops hide the whole status area; the order-level row handles
            // their status.
            holder.linStatus.setVisibility(View.GONE);
        }
        // This listener is set for every product, whatever the shop, so any product opens its
        // detail page.
        holder.linProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item = boundItem;
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                // The SKU id is passed as sysno, together with fixed source labels for the detail
                // page.
                intent.putExtra("sysno", item.getSkuId());
                intent.putExtra("source_type", "退款/售后");
                intent.putExtra("source_name", "申请售后");
                mContext.startActivity(intent);
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });
    }

    /**
     * Shows the same pick-up notice as the order-level adapter; pickDialog must be assigned before
     * the dismiss lambda runs.
     */
    private void pick_ApplyFund() {
        pickDialog = new DialogUtils().getLoginDialog(mContext, "温馨提醒", "自提商品\n需前往门店进行退款/售后哦", "", "我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        }, v -> {
            pickDialog.dismiss();
        }, false);
        pickDialog.show();
    }

    /**
     * The chat card is built from item when the user confirms, so it uses whichever product the
     * calling listener set last.
     */
    public void showTimeoutDialog(String orderShopNo, String returnId) {
        dialog = new SimpleChooseDialog();
        dialog.setTitle(R.string.dialog_miss_refund);
        dialog.setButtonName(R.string.contact_customer_service);
        dialog.setOnConfirmListener(new SimpleChooseDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                LogUtils.i("ApplyRefundAdapter", "联系客服");
                ZcGoodsBean zcGoodsBean = new ZcGoodsBean();
                zcGoodsBean.setId(returnId);
                zcGoodsBean.setGoodName(item.getSkuName());
                zcGoodsBean.setGoodsImg(item.getSkuImage());
                zcGoodsBean.setGoodsPrice(item.getStickerPrice() + "");
                zcGoodsBean.setTitleSource("售后信息: " + returnId);
                zcGoodsBean.setCardOpen(true);
                new ChatUtil(mContext).goChat(orderShopNo, "6", zcGoodsBean);
            }
        });
        // Showing the dialog needs a fragment manager, so mContext must be a BaseActivity.
        dialog.show(((BaseActivity) mContext).getSupportFragmentManager(), "contact");
    }

    @Override
    public int getItemCount() {
        // Returns the capped count, not mList.size(), which keeps products after the third hidden
        // until the list is expanded.
        return mItemCount;
    }

    /**
     * Raises the count to the full list size and rebinds every row. For example, 5 products go
     * from 3 shown to 5, and calling it again changes nothing.
     */
    public void showAllItem() {
        mItemCount = mList.size();
        notifyDataSetChanged();
    }

    /**
     * Caches the product row's views once per created holder for reuse by onBindViewHolder.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtProductName, txtTag, txtAmount, txtCount, txtReturnDesc;
        ImageView imgProduct;
        Button btnApplyRefund;
        LinearLayout linAmount, linStatus, linProduct;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtProductName = (TextView) itemView.findViewById(R.id.txtProductName);
            txtTag = (TextView) itemView.findViewById(R.id.txtTag);
            txtAmount = (TextView) itemView.findViewById(R.id.txtAmount);
            txtReturnDesc = (TextView) itemView.findViewById(R.id.txtReturnDesc);
            txtCount = (TextView) itemView.findViewById(R.id.txtCount);
            imgProduct = (ImageView) itemView.findViewById(R.id.imgProduct);
            btnApplyRefund = (Button) itemView.findViewById(R.id.btnApplyRefund);
            linAmount = (LinearLayout) itemView.findViewById(R.id.linAmount);
            linStatus = (LinearLayout) itemView.findViewById(R.id.linStatus);
            linProduct = (LinearLayout) itemView.findViewById(R.id.linProduct);
        }
    }

}
