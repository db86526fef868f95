/*
 * Binds a list of order coupons into rows of a plain list, one inflated order_coupon_item per
 * entry, with rows reused through ViewHolder tags. How every row looks depends on one adapter-wide
 * flag, isAvaiable, which setisAvaiable stores before rebuilding the list. A value of "1" draws
 * the whole list as selectable coupons, and any other value draws every row as unusable. getView
 * reads the coupon fields to choose texts, font sizes, colors and badges, and hands the shared
 * color and background step to setCouponStyle. setisAvaiable has to run before the first getView,
 * because getView calls equals on the flag.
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
import com.fendador.backbean.PopCouponResultBean;
import com.fendador.util.AppTools;
import com.fendador.view.AdaptionSizeTextView;

import java.util.List;

public class CouponAdapter extends BaseAdapter {
    private Context context;
    private List<PopCouponResultBean.Data.AvailableCoupons> list;
    /**
     * Holds "1" for usable coupons; any other value puts every row in the disabled style.
     */
    private String isAvaiable;
    public void setisAvaiable(String isAvaiable){
        this.isAvaiable = isAvaiable;
        // notifyDataSetInvalidated makes the list drop its current views, so every row is rebuilt
        // with the new flag.
        notifyDataSetInvalidated();
    }

    public CouponAdapter(Context context, List<PopCouponResultBean.Data.AvailableCoupons> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row reuses the holder stored in its tag. Each view state this method relies
        // on therefore has to be set again on every bind.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.order_coupon_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Shop coupons from platform "POP" show the shop name plus whether some or all goods
        // qualify, chosen by isLimitGoods. Coupons from other platforms show the use-range text as
        // it comes.
        if (list.get(position).getPlatform().equalsIgnoreCase("POP")){ //如果是pop店铺优惠券
            if (list.get(position).isLimitGoods()){ //需要显示是否部分商品可用
                holder.tvCouponGoodstype.setText(list.get(position).getShopName()+"部分商品可用");
            }else {
                holder.tvCouponGoodstype.setText(list.get(position).getShopName()+"全部商品可用");
            }
        }else {
            holder.tvCouponGoodstype.setText(list.get(position).getUserange());
        }

        boolean isEnable = isAvaiable.equals("1");
        // The check icon mirrors getChoose. For disabled lists it is hidden entirely just below.
        if (list.get(position).getChoose() == 1){
            holder.ivChoose.setImageResource(R.mipmap.check_agree);
        }else {
            holder.ivChoose.setImageResource(R.mipmap.check_unagree);
        }
        if (!isEnable){
            holder.ivChoose.setVisibility(View.GONE);
            // Disabled rows get the sub-text color and the no-use background first. The
            // description color set further down then replaces the color chosen here.
            setCouponStyle(holder, context.getResources().getColor(R.color.text_sub), R.drawable.corner_nouser);
            holder.tvCouponGoodstitle.setTextColor(context.getResources().getColor(R.color.text_content));
            holder.tvCouponGoodstype.setTextColor(context.getResources().getColor(R.color.text_content));
        }else {
            holder.ivChoose.setVisibility(View.VISIBLE);
        }
        holder.tvCoupon_desp.setText(list.get(position).getRemark());
        holder.tvCouponMoney.setText(AppTools.getPrice(list.get(position).getFaceValue().toString()));
        // Font size steps down with the length of the face value's string form: 1 char gives 36, 2
        // gives 30, 3 gives 27, 4 or 5 give 24, and more than 5 gives 20. The >5 test comes before
        // >3 so that long values reach 20. For example, a 4-char value gets 24. An empty string
        // matches no branch and keeps the row's previous size.
        if (String.valueOf(list.get(position).getFaceValue()).length() == 1) {
            holder.tvCouponMoney.setTextSize(36);
        } else if (String.valueOf(list.get(position).getFaceValue()).length() == 2) {
            holder.tvCouponMoney.setTextSize(30);
        } else if (String.valueOf(list.get(position).getFaceValue()).length() == 3) {
            holder.tvCouponMoney.setTextSize(27);
        } else if (String.valueOf(list.get(position).getFaceValue()).length() > 5) {
            holder.tvCouponMoney.setTextSize(20);
        } else if (String.valueOf(list.get(position).getFaceValue()).length() > 3) {
            holder.tvCouponMoney.setTextSize(24);
        }

        // The start and end times are shown as they come, joined by a dash.
        holder.tvCoupontime.setText("有效期："+list.get(position).getStartTime()+"-"+list.get(position).getEndTime());
        if (TextUtils.isEmpty(list.get(position).getTips())){
            holder.tvThreshold.setVisibility(View.GONE);
        }else {
            holder.tvThreshold.setVisibility(View.VISIBLE);
            holder.tvThreshold.setText(list.get(position).getTips());
        }

        // The description line is hidden once the coupon is chosen.
        holder.tvCoupon_desp.setVisibility(list.get(position).getChoose() == 1 ? View.GONE : View.VISIBLE);
        // In enabled lists, setCouponStyle below replaces this color afterwards. It only survives
        // on disabled rows, which end up dahei whatever the mutex value.
        if (list.get(position).getMutex() == 0) {
            if (!isEnable) {
                holder.tvCoupon_desp.setTextColor(context.getResources().getColor(R.color.dahei));
            } else {
                holder.tvCoupon_desp.setTextColor(context.getResources().getColor(R.color.text_decorate));
            }
        } else {
            holder.tvCoupon_desp.setTextColor(context.getResources().getColor(R.color.dahei));
        }

        if (isEnable) {
            // Coupons whose get-source is "7" get a leading icon, a two-line ellipsized title,
            // their own colors and their own overdue badge. The isEmpty check keeps equals from
            // being called on a null source.
            if (!TextUtils.isEmpty(list.get(position).getGetSource()) && list.get(position).getGetSource().equals("7")) {
                Drawable drawableLeft = context.getResources().getDrawable(R.drawable.icon_title_max_coupon);
                // The two leading spaces give the ImageSpan a character to cover. The span over 0
                // to 1 replaces the first space with the icon, and the second space keeps a gap
                // before the name.
                String s= "  "+list.get(position).getCouponName();
                SpannableString spanString = new SpannableString(s);
                // ImageSpan draws with the drawable's bounds, so the bounds are set to its
                // intrinsic size first.
                drawableLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(),
                        drawableLeft.getIntrinsicHeight());
                ImageSpan span = new ImageSpan(drawableLeft,ImageSpan.ALIGN_BOTTOM);
                spanString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spanString.setSpan(s, 0, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.tvCouponGoodstitle.setMaxLines(2);
                holder.tvCouponGoodstitle.setEllipsize(TextUtils.TruncateAt.END);
                holder.tvCouponGoodstitle.setText(spanString);
                setCouponStyle(holder, context.getResources().getColor(R.color.color_20387B), R.drawable.corner_max_threshold);
                // getFastOverTime of 1 marks a coupon close to expiry, which turns on the overdue
                // badge.
                if (list.get(position).getFastOverTime() ==1 && isEnable) {//即将过期
                    holder.ivOverdue.setVisibility(View.VISIBLE);
                    holder.ivOverdue.setImageResource(R.mipmap.icon_overdue_maxcoupon);
                }else {
                    holder.ivOverdue.setVisibility(View.GONE);
                }
            } else {
                holder.tvCouponGoodstitle.setText(list.get(position).getCouponName());
                holder.tvUnit.setTextColor(context.getResources().getColor(R.color.text_decorate));
                setCouponStyle(holder, context.getResources().getColor(R.color.text_decorate), R.drawable.corner_threshold);
                if (list.get(position).getFastOverTime() ==1 && isEnable) {//即将过期
                    holder.ivOverdue.setVisibility(View.VISIBLE);
                    holder.ivOverdue.setImageResource(R.mipmap.icon_normal_coupon);
                }else {
                    holder.ivOverdue.setVisibility(View.GONE);
                }
            }
        }else {
            holder.tvCouponGoodstitle.setText(list.get(position).getCouponName());
            // In a disabled list, getUnAvailableState of 2 marks a coupon that has not started
            // yet. Its badge again depends on whether the source is "7".
            if (list.get(position).getUnAvailableState() == 2) {//未开始
                holder.ivOverdue.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(list.get(position).getGetSource()) && list.get(position).getGetSource().equals("7")) {
                    holder.ivOverdue.setImageResource(R.drawable.icon_max_nostart);
                }else {
                    holder.ivOverdue.setImageResource(R.drawable.ic_nostart);
                }
            }else {
                holder.ivOverdue.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * Applies one color to the unit, amount and description texts, and one background to the
     * description, so a caller sets the row theme in a single call.
     */
    public void setCouponStyle(ViewHolder holder, int color, int resid){
        holder.tvUnit.setTextColor(color);
        holder.tvCouponMoney.setTextColor(color);
        holder.tvCoupon_desp.setTextColor(color);
        holder.tvCoupon_desp.setBackgroundResource(resid);
    }

    /**
     * Caches the row's child views so findViewById runs once per inflated row, not on every bind.
     */
    class ViewHolder {
        TextView tvUnit; //单位
        TextView tvThreshold; //门槛
        TextView tvCoupon_desp; //无门槛还是立减
        TextView tvCouponGoodstitle; //名称
        AdaptionSizeTextView tvCouponMoney; //优惠金额
        TextView tvCoupontime; //有效期
        TextView tvCouponGoodstype; //优惠商品
        ImageView ivOverdue;
        ImageView ivChoose;
        ViewHolder(View view) {
            tvUnit = view.findViewById(R.id.tv_unit);
            tvThreshold = view.findViewById(R.id.tv_threshold);
            tvCoupon_desp = view.findViewById(R.id.tv_coupon_desp);
            tvCouponGoodstitle = view.findViewById(R.id.tv_coupongoodstitle);
            tvCouponMoney = (AdaptionSizeTextView) view.findViewById(R.id.tv_couponMoney);
            tvCoupontime = view.findViewById(R.id.tv_coupontime);
            tvCouponGoodstype = view.findViewById(R.id.tv_coupongoodstype);
            ivOverdue = view.findViewById(R.id.iv_overdue);
            ivChoose = view.findViewById(R.id.iv_choose);
        }
    }
}
