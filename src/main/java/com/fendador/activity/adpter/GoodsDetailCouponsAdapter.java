/*
 * Shows coupon offers as list rows, each with a price, a name, a threshold or type marker, a claim
 * window and a claim state taken from a Coupon_item. getView first splits on type 5 for styling.
 * Type 5 gets an icon-prefixed title in blue; other types get a plain title with a threshold line.
 * It then splits on getIsGet to pick which claim control shows, and finally lets getIsRobbedAll
 * override that control. Taps on the claim control go to the OnclickLister given through
 * setOnclickLister, which must be set before a row with isGet 0 is tapped. getData swaps the
 * backing list without refreshing the view.
 */
package com.fendador.activity.adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.entity.Coupon_item;
import com.fendador.eshoppinng.utils.ResUtil;
import com.fendador.util.AppTools;
import com.fendador.view.AdaptionSizeTextView;

import java.util.List;

public class GoodsDetailCouponsAdapter extends BaseAdapter {

    private int height;
    private int width;
    private Context mContext;
    private List<Coupon_item> data;
    private GoodsDetailCouponsAdapter.OnclickLister onclickLister;

    public GoodsDetailCouponsAdapter(Context context, List<Coupon_item> data) {
        this.data = data;
        mContext = context;
    }

    /**
     * Only replaces the list reference; the caller must call notifyDataSetChanged for rows to
     * redraw.
     */
    public void getData(List<Coupon_item> list) {
        this.data = list;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is not asked for any position.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data == null ? 0 : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyHodler hodler;
        if (convertView == null) {
            // Inflated with a null root, so the item layout's root layout_* attributes are
            // ignored.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.lincoupons_item, null);
            hodler = new MyHodler(convertView);
            convertView.setTag(hodler);
        } else {
            hodler = (MyHodler) convertView.getTag();
        }

        final Coupon_item coupon_item = data.get(position);
        hodler.how_much.setText(AppTools.getPrice(String.valueOf(coupon_item.getCouponPrice())));
        // Type 5 coupons hide the goods-type label and the threshold line, and colour the price
        // blue.
        if (5 == data.get(position).getType()) {
            hodler.tv_coupongoodstype.setVisibility(View.INVISIBLE);
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_yfq);
            // The two leading spaces give the ImageSpan a character to replace at index 0 and
            // leave one space between the icon and the name.
            String a = "  " + coupon_item.getCouponName();
            SpannableString spannableString = new SpannableString(a);
            // Bounds must be set explicitly or the drawable has zero size inside the span.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ImageSpan imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_CENTER);
            spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(a, 0, a.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            hodler.title.setMaxLines(2);
            hodler.title.setEllipsize(TextUtils.TruncateAt.END);
            hodler.title.setText(spannableString);
            setCouponType(hodler, mContext.getResources().getColor(R.color.blueCoupon));
            hodler.tv_threshold.setVisibility(View.GONE);
        } else {
            hodler.title.setText(coupon_item.getCouponName());
            // Both visibilities are set again in this branch because a recycled row may still
            // carry the hidden state from a type 5 item.
            hodler.tv_coupongoodstype.setVisibility(View.VISIBLE);
            hodler.tv_threshold.setVisibility(View.VISIBLE);
            // The threshold text is the condition value passed through AppTools.changTVsize and
            // inserted into the coupons_threshold_s format string.
            hodler.tv_threshold.setText(ResUtil.getFormatString(R.string.coupons_threshold_s, AppTools.changTVsize(coupon_item.getConditionValue())));
            setCouponType(hodler, mContext.getResources().getColor(R.color.text_decorate));
        }

        // The price text shrinks as the length of String.valueOf(getCouponPrice()) grows: length 1
        // gives 36, length 2 gives 30, length 3 gives 27 and anything longer gives 24, e.g. "1500"
        // is set to 24.
        if (String.valueOf(coupon_item.getCouponPrice()).length() == 1) {
            hodler.how_much.setTextSize(36);
        } else if (String.valueOf(coupon_item.getCouponPrice()).length() == 2) {
            hodler.how_much.setTextSize(30);
        } else if (String.valueOf(coupon_item.getCouponPrice()).length() == 3) {
            hodler.how_much.setTextSize(27);
        } else if (String.valueOf(coupon_item.getCouponPrice()).length() > 3) {
            hodler.how_much.setTextSize(24);
        } else if (String.valueOf(coupon_item.getCouponPrice()).length() > 5) {
            hodler.how_much.setTextSize(20);
        }
        final String startDate = coupon_item.getBeginTime();
        final String endDate = coupon_item.getEndTime();
        // A date range is shown only when both dates are non-empty; otherwise a fixed placeholder
        // text is used.
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            hodler.use_date.setText("领取期限:" + startDate + "-" + endDate);
        } else {
            hodler.use_date.setText("暂无领取期限");
        }

        // For isGet 0 the claim control is shown and clickable, with a background and text colour
        // chosen by coupon type.
        if (coupon_item.getIsGet() == 0) {//0可领取
            hodler.iv_has_lingqu.setVisibility(View.VISIBLE);
            if (5 == data.get(position).getType()) {
                hodler.iv_has_lingqu.setBackgroundResource(R.drawable.icon_linyfq);
                hodler.iv_has_lingqu.setTextColor(mContext.getResources().getColor(R.color.blueCoupon));
            } else {
                hodler.iv_has_lingqu.setBackgroundResource(R.drawable.icon_go);
                hodler.iv_has_lingqu.setTextColor(mContext.getResources().getColor(R.color.text_decorate));
            }
            hodler.iv_lootall.setVisibility(View.GONE);
            hodler.iv_had_lingqu.setVisibility(View.GONE);
            // The listener reads the product ID and coupon code from data at tap time using the
            // captured position, and calls onclickLister directly, so it must be non-null.
            hodler.iv_has_lingqu.setOnClickListener(v -> onclickLister.itemClic(position, data.get(position).getProductID(), data.get(position).getCouponCode()));
        } else if (coupon_item.getIsGet() == 1) {//1已领取
            hodler.iv_had_lingqu.setVisibility(View.VISIBLE);
            if (5 == data.get(position).getType()) {
                hodler.iv_had_lingqu.setBackgroundResource(R.drawable.ic_hadyfq);
                hodler.iv_had_lingqu.setTextColor(mContext.getResources().getColor(R.color.blueCoupon));
            } else {
                hodler.iv_had_lingqu.setBackgroundResource(R.drawable.icon_had);
                hodler.iv_had_lingqu.setTextColor(mContext.getResources().getColor(R.color.text_decorate));
            }
            hodler.iv_lootall.setVisibility(View.GONE);
            hodler.iv_has_lingqu.setVisibility(View.GONE);
        } else {
            hodler.iv_has_lingqu.setVisibility(View.VISIBLE);
            if (5 == data.get(position).getType()) {
                hodler.iv_has_lingqu.setBackgroundResource(R.drawable.icon_linyfq);
            } else {
                hodler.iv_has_lingqu.setBackgroundResource(R.drawable.icon_go);
            }
            hodler.iv_lootall.setVisibility(View.GONE);
            hodler.iv_had_lingqu.setVisibility(View.GONE);
        }

        // Checked last so that a sold-out coupon hides both claim controls whatever isGet said,
        // showing only the sold-out image.
        if (1 == coupon_item.getIsRobbedAll()){//抢完了
            hodler.iv_lootall.setVisibility(View.VISIBLE);
            hodler.iv_had_lingqu.setVisibility(View.GONE);
            hodler.iv_has_lingqu.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Applies one colour to both the currency unit and the price so they always match.
     */
    public void setCouponType(MyHodler hodler, int color) {
        hodler.tv_unit.setTextColor(color);
        hodler.how_much.setTextColor(color);
    }

    public static class MyHodler {
        public TextView tv_coupongoodstype, tv_unit,how_much, title;
        public AdaptionSizeTextView tv_threshold;
        public ImageView iv_overdue;
        public ImageView iv_lootall;
        public TextView iv_had_lingqu,  iv_has_lingqu;
        public TextView use_date;
        public LinearLayout ll_lingqu;

        /**
         * Runs once per inflated row; recycled rows reuse these references through the view tag.
         */
        MyHodler(View mView) {
            tv_threshold = mView.findViewById(R.id.tv_threshold);
            tv_coupongoodstype = mView.findViewById(R.id.tv_coupongoodstype);
            tv_unit = mView.findViewById(R.id.tv_unit);
            how_much = mView.findViewById(R.id.how_much);
            title = mView.findViewById(R.id.title);
            use_date = mView.findViewById(R.id.use_date);
            iv_overdue = mView.findViewById(R.id.iv_overdue);
            iv_lootall = mView.findViewById(R.id.iv_lootall);
            iv_had_lingqu = mView.findViewById(R.id.iv_had_lingqu);
            iv_has_lingqu = mView.findViewById(R.id.iv_has_lingqu);
        }
    }

    public void setOnclickLister(OnclickLister onclickLister) {
        this.onclickLister = onclickLister;
    }

    /**
     * Receives the tapped row position along with that coupon's product ID and coupon code.
     */
    public interface OnclickLister {
        void itemClic(int position, String productId,String couponCode);
    }

}
