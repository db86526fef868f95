/*
 * Binds one coupon card: face value, purpose, claim date range, claim-state badges, and a title
 * and colours that depend on coupon type. isGet chooses between the unclaimed and claimed badges.
 * isRobbedAll then overrides both. Type 5 and type 6 each set their own title, colours and
 * threshold visibility. Other types leave those views as the holder last had them. Of all the
 * views, only the claim view forwards taps to the item child click listener.
 */
package com.fendador.activity.adpter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendador.activity.R;
import com.fendador.entity.Coupon_item;
import com.fendador.sku.utils.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.MessageFormat;
import java.util.List;

public class ShoppingCartCouponAdapter extends BaseQuickAdapter<Coupon_item, BaseViewHolder> {

    public ShoppingCartCouponAdapter(int layoutResId, @Nullable List<Coupon_item> data) {
        super(layoutResId, data);
    }


    @Override
    @SuppressLint("usecompatloadingfordrawables")
    protected void convert(@NonNull BaseViewHolder holder, Coupon_item coupon_item) {
        // Holders are recycled, so the margin is set on every bind: the last position gets 10dp
        // and all others 0. With 4 coupons, only position 3 gets the extra space.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        if (holder.getAdapterPosition() == mData.size() - 1) {
            marginLayoutParams.bottomMargin = ScreenUtils.dp2PxInt(mContext, 10);
        } else {
            marginLayoutParams.bottomMargin = 0;
        }
        holder.itemView.setLayoutParams(marginLayoutParams);

        TextView tvUnit = holder.getView(R.id.tv_unit);
        TextView how_much = holder.getView(R.id.how_much);
        TextView tv_threshold = holder.getView(R.id.tv_threshold); //满

        ImageView iv_overdue = holder.getView(R.id.iv_overdue);//过期或领完标识

        //优惠券面额
        double el = coupon_item.getCouponPrice();
        // A face value of exactly 0 shows an empty amount instead of a zero.
        if (el == 0) {
            how_much.setText("");
        } else {
            // MessageFormat formats the double with the default locale's number format, so 1234.5
            // shows grouped, as "1,234.5" in an English locale.
            how_much.setText(MessageFormat.format("\u00a5{0}", coupon_item.getCouponPrice()));
        }

        //优惠券名称
        TextView title = holder.getView(R.id.title);

        //优惠券用途
        TextView tvCouponPurpose = holder.getView(R.id.tv_coupon_purpose);
        if (coupon_item.getCouponTitle() != null) {
            tvCouponPurpose.setText(coupon_item.getCouponTitle());
        } else {
            tvCouponPurpose.setText("");
        }

        //优惠券日期
        TextView useDate = holder.getView(R.id.use_date);
        String beginTimeStr = coupon_item.getBeginTime();
        String endTimeStr = coupon_item.getEndTime();
        // Only the part before the first space of each time string is shown. A null on either
        // side, or any exception while formatting, shows the same fallback text.
        try {
            if (beginTimeStr != null && endTimeStr != null) {
                // An empty string splits to one empty element. A string of only spaces splits to
                // an empty array, so [0] throws and the catch shows the fallback.
                String[] beginTime = beginTimeStr.split(" ");
                String[] endTime = endTimeStr.split(" ");
                String time = MessageFormat.format("\u9886\u53d6\u671f\u9650\uff1a{0} - {1}", beginTime[0], endTime[0]);
                useDate.setText(time);
            } else {
                useDate.setText("\u6682\u65e0\u9886\u53d6\u671f\u9650");
            }
        } catch (Exception e) {
            e.printStackTrace();
            useDate.setText("\u6682\u65e0\u9886\u53d6\u671f\u9650");
        }

        TextView iv_has_lingqu = holder.getView(R.id.iv_has_lingqu);
        TextView iv_had_lingqu = holder.getView(R.id.iv_had_lingqu);
        ImageView iv_lootall = holder.getView(R.id.iv_lootall);

        // isGet 0 shows the claim view and 1 shows the claimed marker. Any other value leaves all
        // three badges as they were.
        if (coupon_item.getIsGet() == 0) { //未领取
            iv_has_lingqu.setVisibility(View.VISIBLE);
            iv_had_lingqu.setVisibility(View.GONE);
            iv_lootall.setVisibility(View.GONE);
        } else if (coupon_item.getIsGet() == 1) { //已领取
            iv_has_lingqu.setVisibility(View.GONE);
            iv_had_lingqu.setVisibility(View.VISIBLE);
            iv_lootall.setVisibility(View.GONE);
        }

        // This check runs after the isGet branch, so a robbed-all coupon shows only the robbed-all
        // badge, whatever its claim state.
        if (1 == coupon_item.getIsRobbedAll()) {
            iv_lootall.setVisibility(View.VISIBLE);
            iv_had_lingqu.setVisibility(View.GONE);
            iv_has_lingqu.setVisibility(View.GONE);
        }

        // Type 5 puts an icon over the first of two leading spaces in the title through an
        // ImageSpan. ImageSpan draws with the drawable's bounds, so these are set to its intrinsic
        // size first. The title is capped at two lines with an end ellipsis, and the threshold is
        // hidden.
        if (5 == coupon_item.getType()) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_yfq);
            String couponName = "  " + coupon_item.getCouponName();
            SpannableString spannableString = new SpannableString(couponName);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ImageSpan imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM);
            spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(couponName, 0, couponName.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            title.setMaxLines(2);
            title.setEllipsize(TextUtils.TruncateAt.END);
            title.setText(spannableString);
            how_much.setTextColor(mContext.getResources().getColor(R.color.blueCoupon));
            tvUnit.setTextColor(mContext.getResources().getColor(R.color.blueCoupon));
            tv_threshold.setVisibility(View.GONE);

        } else if (6 == coupon_item.getType()) {
            // Type 6 shows the plain name, empty if null, and shows the threshold view.
            title.setText(coupon_item.getCouponName() != null ? coupon_item.getCouponName() : "");
            how_much.setTextColor(mContext.getResources().getColor(R.color.text_decorate));
            tvUnit.setTextColor(mContext.getResources().getColor(R.color.text_decorate));
            tv_threshold.setVisibility(View.VISIBLE);
        }

        // Only the claim view forwards taps to the item child click listener.
        holder.addOnClickListener(R.id.iv_has_lingqu);
    }

}
