/*
 * Fills a plain list with shipping-fee coupons, one item_yfq row per YFQBean, reusing rows through
 * ViewHolder tags. getView reads each bean's expiry flag, validity dates, name, price and
 * isChecked field. From these it sets the overdue badge, the date line, an icon-prefixed title,
 * the amount text and the check icon. The check icon only mirrors isChecked, so selection is
 * toggled on the beans themselves and appears once the list redraws.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.entity.YFQBean;
import com.fendador.util.AppTools;
import com.fendador.util.PriceUtil;
import com.fendador.view.AdaptionSizeTextView;

import java.util.List;

public class CouponShipAdapter extends BaseAdapter {

    private Context context;
    private List<YFQBean> list;

    /**
     * The list is kept by reference, so getCount and getView always read its current contents.
     */
    public CouponShipAdapter(Context context, List<YFQBean> list) {
        this.context = context;
        this.list = list;
    }

    public void addData(List<YFQBean> data){

    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (null == convertView){
            convertView = View.inflate(context, R.layout.item_yfq,null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getExpiring of 1 marks a coupon close to expiry and shows the overdue badge.
        if (1 == (list.get(position).getExpiring())) {//即将过期
            holder.iv_overdue.setVisibility(View.VISIBLE);
        }else {
            holder.iv_overdue.setVisibility(View.GONE);
        }

        // The date line is hidden when either end of the validity range is null, so a half-filled
        // range is never shown.
        if (null == list.get(position).getValidBeginTime() || null == list.get(position).getValidEndTime()){
            holder.tv_coupontime.setVisibility(View.GONE);
        }else {
            holder.tv_coupontime.setVisibility(View.VISIBLE);
            holder.tv_coupontime.setText("有效期:"+list.get(position).getValidBeginTime()+"-"+list.get(position).getValidEndTime());
        }

            Drawable drawableLeft = context.getResources().getDrawable(R.mipmap.icon_yfq);
            // Two leading spaces: the ImageSpan over index 0 to 1 replaces the first with the
            // coupon icon, and the second leaves a gap before the name.
            String s= "  "+list.get(position).getCouponName();
            SpannableString spanString = new SpannableString(s);
            // The bounds are set to the icon's intrinsic size because ImageSpan draws with the
            // drawable's bounds.
            drawableLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(),
                    drawableLeft.getIntrinsicHeight());
            ImageSpan span = new ImageSpan(drawableLeft,ImageSpan.ALIGN_BOTTOM);
            spanString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spanString.setSpan(s, 0, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            holder.tv_coupongoodstitle.setMaxLines(2);
            holder.tv_coupongoodstitle.setEllipsize(TextUtils.TruncateAt.END);
            holder.tv_coupongoodstitle.setText(spanString);

        // The amount's font size follows the length of the string that PriceUtil.parseDouble
        // returns: 1 char gives 36, 2 give 30, 3 give 27, 4 or 5 give 24, and more than 5 give 20.
        // The >5 test comes before >3 so that long prices reach 20; for example, a 4-char result
        // gets 24.
        if (PriceUtil.parseDouble(list.get(position).getPrice()).length() == 1) {
            holder.tv_couponMoney.setTextSize(36);
        } else if (PriceUtil.parseDouble(list.get(position).getPrice()).length() == 2) {
            holder.tv_couponMoney.setTextSize(30);
        } else if (PriceUtil.parseDouble(list.get(position).getPrice()).length() == 3) {
            holder.tv_couponMoney.setTextSize(27);
        } else if (PriceUtil.parseDouble(list.get(position).getPrice()).length() > 5) {
            holder.tv_couponMoney.setTextSize(20);
        } else if (PriceUtil.parseDouble(list.get(position).getPrice()).length() > 3) {
            holder.tv_couponMoney.setTextSize(24);
        }
        // The same formatted price string is passed through AppTools.changTVsize for display.
        holder.tv_couponMoney.setText(AppTools.changTVsize(PriceUtil.parseDouble(list.get(position).getPrice())));

        // isChecked is read straight from the bean on every bind, so a recycled row always shows
        // the current state.
        holder.cb.setImageResource(list.get(position).isChecked ? R.mipmap.check_agree : R.mipmap.check_unagree);
        return convertView;
    }



    /**
     * Holds the row's views so findViewById runs once per inflated row.
     */
    class ViewHolder{
        TextView tv_coupongoodstitle;
        AdaptionSizeTextView tv_couponMoney;
        TextView tv_coupontime;
        ImageView iv_overdue;
        ImageView cb;


        ViewHolder(View view){

            tv_coupongoodstitle = view.findViewById(R.id.tv_coupongoodstitle);
            tv_couponMoney = (AdaptionSizeTextView) view.findViewById(R.id.tv_couponMoney);
            tv_coupontime = view.findViewById(R.id.tv_coupontime);
            iv_overdue = view.findViewById(R.id.iv_overdue);
            cb = view.findViewById(R.id.scb);
        }
    }

}
