/*
 * Binds coupon rows: the price, rule text and name, the validity window, and a claim button whose
 * label and behaviour depend on the claim state. Only unclaimed coupons get a click handler, which
 * reports the row position, product ID and coupon code to the registered listener.
 */
package com.fendador.activity.goodsdetail.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendador.activity.R;
import com.fendador.entity.Coupon_item;
import com.fendador.util.SingleClick;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Locale;

public class GoodsCouponsAdapter extends BaseQuickAdapter<Coupon_item, BaseViewHolder> {

    public GoodsCouponsAdapter(int layoutResId, @Nullable List<Coupon_item> data) {
        super(layoutResId, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(@NonNull BaseViewHolder helper, Coupon_item item) {
        TextView tvCouponsPrice = helper.getView(R.id.tv_how_much);
        TextView tvCouponsRule = helper.getView(R.id.tv_coupons_rule);
        TextView tvCouponsTitle = helper.getView(R.id.tv_coupons_title);
        TextView tvUsePeriod = helper.getView(R.id.tv_use_date);
        ImageView ivCouponsLogo = helper.getView(R.id.iv_has_get);
        TextView tvCouponsGet = helper.getView(R.id.tv_coupons_get);
        // A zero price leaves the amount blank. Other prices go through an int cast and %d, so
        // only whole units are shown.
        if (item.getCouponPrice() == 0) {
            tvCouponsPrice.setText("");
        } else {
            tvCouponsPrice.setText(String.format(Locale.CHINA, "¥%d", (int) item.getCouponPrice()));
        }

        tvCouponsRule.setText(item.getCouponTitle() != null ? item.getCouponTitle() : "");
        tvCouponsTitle.setText(item.getCouponName() != null ? item.getCouponName() : "");

        String startTime = item.getBeginTime();
        String endTime = item.getEndTime();
        // Only the part of each time before the first space is shown, so a value of the form "date
        // time" displays just its date. If either end is missing, the no-period text is shown.
        if (startTime != null && endTime != null) {
            String[] time1 = startTime.split(" ");
            String[] time2 = endTime.split(" ");
            tvUsePeriod.setText(String.format("领取期限：%s - %s", time1[0], time2[0]));
        } else {
            tvUsePeriod.setText("暂无领取期限");
        }

        // Rows are recycled, so the logo and the click listener are reset here before the state
        // switch sets them for this item.
        ivCouponsLogo.setVisibility(View.GONE);
        tvCouponsGet.setOnClickListener(null);

        // State 2 shows used and state 1 shows claimed, with the logo only for 1. State 0 makes
        // the button clickable, and any other value shows a placeholder label.
        switch (item.getIsGet()) {
            case 2:
                tvCouponsGet.setText("已使用");
                break;
            case 1:
                tvCouponsGet.setText("已领取");
                ivCouponsLogo.setVisibility(View.VISIBLE);
                break;
            case 0:
                tvCouponsGet.setText("点击领取");
                tvCouponsGet.setOnClickListener(v -> {
                    // Fires only when a listener is set and SingleClick.isFastClick() returns
                    // true. The position is read at click time, so it follows the row if items
                    // have moved.
                    if (onClickGetCouponsListener != null && SingleClick.isFastClick()) {
                        onClickGetCouponsListener.onClickGetCoupons(helper.getAdapterPosition(), item.getProductID(), item.getCouponCode());
                    }
                });
                break;
            default:
                tvCouponsGet.setText("XXX");
                break;
        }
    }

    private OnClickGetCouponsListener onClickGetCouponsListener;

    public interface OnClickGetCouponsListener {
        void onClickGetCoupons(int position, String skuId, String couponCode);
    }


    public void setOnClickGetCouponsListener(OnClickGetCouponsListener onClickGetCouponsListener) {
        this.onClickGetCouponsListener = onClickGetCouponsListener;
    }
}
