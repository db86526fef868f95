/*
 * Binds one list row per order that can be refunded: a shop header, a nested RecyclerView of the
 * order's products, an optional "show more" link, and a status area with the return description
 * and the apply button. getView fills a ViewHodler cached in the row's tag. It then attaches click
 * listeners that each capture their row's ApplyRefund, copy it into the shared item field, and
 * either start an activity on mContext or open one of two dialogs. showTimeoutDialog's confirm
 * callback reads item, so a listener must set item before calling it. mContext is cast to
 * BaseActivity and RefundActivity on these paths.
 */
package com.fendador.eshoppinng.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.main.BaseActivity;
import com.fendador.activity.main.SelectServiceActivity;
import com.fendador.activity.orderpay.RefundDetailActivity;
import com.fendador.activity.thirdStore.ThirdStoreActivity;
import com.fendador.backbean.ZcGoodsBean;
import com.fendador.eshoppinng.activity.RefundActivity;
import com.fendador.eshoppinng.bean.ApplyRefund;
import com.fendador.eshoppinng.dialog.SimpleChooseDialog;
import com.fendador.eshoppinng.utils.LogUtils;
import com.fendador.eshoppinng.utils.ResUtil;
import com.fendador.util.ChatUtil;
import com.fendador.util.DialogUtils;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.List;

public class ApplyRefundAdapter extends BaseAdapter {

    private Context mContext;
    private List<ApplyRefund> mList;
    /**
     * Holds the row bound most recently, or the row clicked most recently; getView overwrites it
     * for each row, and each listener resets it to its own row before reading it.
     */
    private ApplyRefund item;
    private LayoutInflater layoutInflater;
    /**
     * Created once and shared by every nested product list; each product row gets page_padding of
     * space above it.
     */
    private RecyclerView.ItemDecoration gridItemDecoration;
    private SimpleChooseDialog dialog;
    /**
     * Kept in a field because the dismiss lambda in pick_ApplyFund reaches the dialog through it.
     */
    private Dialog pickDialog;

    public ApplyRefundAdapter(Context context, List<ApplyRefund> list) {
        mContext = context;
        mList = list;
        layoutInflater = LayoutInflater.from(mContext);
        // Built in the constructor because each ViewHodler adds this decoration when it is
        // created, so it must exist before the first row is inflated.
        gridItemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.top = ResUtil.getDimens(R.dimen.page_padding);
            }
        };
    }


    @Override
    public int getCount() {
        // A null list gives zero rows, so getItem and getView are never asked for a position.
        return mList ==null ? 0 : mList.size();
    }

    @Override
    public ApplyRefund getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids change when the list is reordered or items are removed.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHodler holder;
        // A recycled row already carries its holder in the tag, so findViewById runs only once per
        // inflated row.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.apply_refund_item, null);
            holder = new ViewHodler(view);
            view.setTag(holder);
        } else {
            holder = (ViewHodler) view.getTag();
        }
        item = getItem(position);
        // listeners act on the item of their own row, not the last one bound
        final ApplyRefund rowItem = item;
        // A new product adapter is made on every bind, so a recycled row starts again at the first
        // three products even if it was expanded before.
        holder.recyclerView.setAdapter(new ApplyRefundProductAdapter(mContext, item.getOrderAppDtoList()));
        holder.txtTitle.setText(item.getOrderShopName());
        // Rows whose shop number equals 99999999 get the other shop icon and no arrow, and their
        // title listener is cleared so a recycled row does not keep one from an earlier shop.
        if ("99999999".equals(item.getOrderShopNo())) {
            holder.imgMerchant.setImageResource(R.drawable.ic_shop_ays);
            holder.imgArrow.setVisibility(View.GONE);
            holder.linTitle.setOnClickListener(null);
        } else {
            holder.imgMerchant.setImageResource(R.drawable.ic_shop_pop);
            holder.imgArrow.setVisibility(View.VISIBLE);
            holder.linTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    item = rowItem;
                    Intent intent = new Intent();
                    intent.setClass(mContext, ThirdStoreActivity.class);
                    // The shop number is passed as merchantCode so ThirdStoreActivity can open
                    // that shop.
                    intent.putExtra("merchantCode", item.getOrderShopNo());
                    mContext.startActivity(intent);
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                }
            });
        }

        //显示更多售后商品信息
        holder.linShowMore.setVisibility(View.VISIBLE);
        // The product adapter shows at most three items. For example, with 5 products the row
        // shows 3 and the link, and tapping the link calls showAllItem to show all 5 and then
        // hides the link.
        if (item.getOrderAppDtoList() != null && item.getOrderAppDtoList().size() > 3) {
            holder.linShowMore.setVisibility(View.VISIBLE);
            holder.txtShowMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ApplyRefundProductAdapter) holder.recyclerView.getAdapter()).showAllItem();
                    holder.linShowMore.setVisibility(View.GONE);
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
        } else {
            holder.linShowMore.setVisibility(View.GONE);
        }

        // For shop 99999999 the order-level status area is hidden; ApplyRefundProductAdapter shows
        // status per product for that shop instead.
        if ("99999999".equals(item.getOrderShopNo())) {
            holder.linStatus.setVisibility(View.GONE);
        } else {
            holder.linStatus.setVisibility(View.VISIBLE);

            //显示处理结果
            if (TextUtils.isEmpty(item.getReturnDescription())) {
                holder.txtReturnDesc.setVisibility(View.GONE);
            } else {
                holder.txtReturnDesc.setVisibility(View.VISIBLE);
                holder.txtReturnDesc.setText(item.getReturnDescription());
                //如果超过售后期限
                Drawable drawable;
                // An overReturnDate of "1" selects the expired icon here and the timeout dialog on
                // click.
                if ("1".equals(item.getOverReturnDate())) {
                    drawable = mContext.getResources().getDrawable(R.drawable.ic_refund_status_expire);
                } else {
                    drawable = mContext.getResources().getDrawable(R.drawable.ic_item_right_arrow);
                }
                // setCompoundDrawables draws with the drawable's own bounds, so without this step
                // the icon would have zero size and not appear.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                holder.txtReturnDesc.setCompoundDrawables(null, null, drawable, null);
                // The click checks three cases in order: an expired order opens the timeout
                // dialog, an existing returnId opens RefundDetailActivity for a result, and
                // otherwise RefundActivity switches to fragment 2 for this order.
                holder.txtReturnDesc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item = rowItem;
                        //不可申请售后 并且 超过售后期限时返回==1
                        if ("1".equals(item.getOverReturnDate())) {
                            showTimeoutDialog(item.getOrderShopNo(), item.getReturnId());
                        } else if (!TextUtils.isEmpty(item.getReturnId())) {//可申请售后且有售后记录
                            Intent intent = new Intent();
                            intent.putExtra("id", item.getReturnId());
                            intent.setClass(mContext, RefundDetailActivity.class);
                            ((BaseActivity) mContext).startActivityForResult(intent, RefundActivity.Companion.getINTENT_REQUEST_CODE_APPLYREFUND());
                        } else {
                            ((RefundActivity) mContext).jumpFragment(2, item.getOrderNo());
                        }
                        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                    }
                });
            }

            if (item.getRefundableCount() > 0) {//商品上存在可售后数量才显示按钮
                holder.btnApplyRefund.setVisibility(View.VISIBLE);
                ////不可申请售后 并且 超过售后期限时返回==1
                if ("1".equals(item.getOverReturnDate())) {
                    // An expired order still shows the button, but in grey, and the button only
                    // opens the timeout dialog.
                    holder.btnApplyRefund.setVisibility(View.VISIBLE);
                    holder.btnApplyRefund.setBackgroundResource(R.drawable.btn_border_999999);
                    holder.btnApplyRefund.setTextColor(ResUtil.getColor(R.color.text_content));
                    holder.btnApplyRefund.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            item = rowItem;
                            showTimeoutDialog(item.getOrderShopNo(), item.getReturnId());
                            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                        }
                    });
                } else {
                    if (item.getRefundableCount() < 1) {//如果可售后数量小于1  则不显示申请售后按钮
                        holder.btnApplyRefund.setVisibility(View.GONE);
                    } else {
                        holder.btnApplyRefund.setVisibility(View.VISIBLE);
                        // The orange style marks a button that starts a real request.
                        holder.btnApplyRefund.setBackgroundResource(R.drawable.btn_small_border_orange);
                        holder.btnApplyRefund.setTextColor(ResUtil.getColor(R.color.text_decorate));
                        holder.btnApplyRefund.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                item = rowItem;
                                //这里需要判断 自提还是配送到家  自提去店铺售后。
                                if (item.getDeliveryMethod() == 1) {
                                    // A deliveryMethod of 1 shows a notice dialog instead of
                                    // opening an activity; values other than 0 or 1 only record
                                    // the click.
                                    pick_ApplyFund();
                                } else if (item.getDeliveryMethod() == 0) {
                                    Intent intent = new Intent(mContext, SelectServiceActivity.class);
                                    intent.putExtra("orderNo", item.getOrderNo());
                                    // Only orderNo is sent, with refundType "all"; the product
                                    // adapter also sends OrderItemNo.
                                    intent.putExtra("refundType", "all");
                                    ((BaseActivity) mContext).startActivityForResult(intent, RefundActivity.Companion.getINTENT_REQUEST_CODE_APPLYREFUND());
                                }
                                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                            }
                        });
                    }
                }
            } else {
                holder.btnApplyRefund.setVisibility(View.GONE);
            }
        }
        return view;
    }


    /**
     * Caches the row's views so that getView does not search the layout again when a row is
     * recycled.
     */
    public class ViewHodler {

        private LinearLayout linShowMore, linStatus, linTitle;
        private ImageView imgMerchant, imgArrow;
        private TextView txtTitle, txtShowMore, txtReturnDesc;
        private RecyclerView recyclerView;
        private Button btnApplyRefund;

        public ViewHodler(View view) {
            linTitle = (LinearLayout) view.findViewById(R.id.linTitle);
            imgMerchant = (ImageView) view.findViewById(R.id.imgMerchant);
            imgArrow = (ImageView) view.findViewById(R.id.imgArrow);
            txtTitle = (TextView) view.findViewById(R.id.txtTitle);
            recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            linShowMore = (LinearLayout) view.findViewById(R.id.linShowMore);
            linStatus = (LinearLayout) view.findViewById(R.id.linStatus);
            txtShowMore = (TextView) view.findViewById(R.id.txtShowMore);
            txtReturnDesc = (TextView) view.findViewById(R.id.txtReturnDesc);
            btnApplyRefund = (Button) view.findViewById(R.id.btnApplyRefund);
            // The decoration is added once, when the holder is created; adding it on every bind
            // would add the top offset again each time.
            recyclerView.addItemDecoration(gridItemDecoration);
        }
    }

    /**
     * Shows a notice for pick-up orders. The first listener only records the click with
     * ASMProbeHelp, and the second closes the dialog through pickDialog.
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
     * Shows the missed-deadline dialog, whose button opens a customer-service chat with the shop.
     * The callback reads the shared item when the user confirms, not when the dialog opens.
     */
    public void showTimeoutDialog(String orderShopNo, String returnId) {
        dialog = new SimpleChooseDialog();
        dialog.setTitle(R.string.dialog_miss_refund);
        dialog.setButtonName(R.string.contact_customer_service);
        dialog.setOnConfirmListener(new SimpleChooseDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                LogUtils.i("ApplyRefundAdapter", "联系客服");
                // The chat card carries the returnId plus the SKU name, image and sticker price of
                // item, and its title includes the returnId.
                ZcGoodsBean zcGoodsBean = new ZcGoodsBean();
                zcGoodsBean.setId(returnId);
                zcGoodsBean.setGoodName(item.getSkuName());
                zcGoodsBean.setGoodsImg(item.getSkuImage());
                // Appending an empty string turns the price into text, so a price of 12.5 becomes
                // "12.5".
                zcGoodsBean.setGoodsPrice(item.getStickerPrice() + "");
                zcGoodsBean.setTitleSource("售后信息: " + returnId);
                zcGoodsBean.setCardOpen(true);
                new ChatUtil(mContext).goChat(orderShopNo, "6",  zcGoodsBean);
            }
        });
        // The dialog needs a fragment manager, so mContext must be a BaseActivity.
        dialog.show(((BaseActivity) mContext).getSupportFragmentManager(), "contact");
    }

}
