/*
 * ListView adapter for the user's payment coupons. Each row shows the name, validity range, scope,
 * price and threshold text, a used or usable label, and a check mark. The check mark comes from
 * the public isChose map, keyed by row position. The constructor fills isChose with false for each
 * index, so it needs a non-null list.
 */
package com.fendador.activity.adpter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.entity.UserPayCouponData;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

public class UserPayCouponAdapter extends BaseAdapter {
    /**
     * Public so outside code can change the selection. Each position shown must have an entry,
     * because getView unboxes it and a missing key throws NullPointerException.
     */
    public HashMap<Integer, Boolean> isChose = new HashMap<Integer, Boolean>();
    private Activity mContext;
    private List<UserPayCouponData.UserPayCouponInfo> couponList;

    public UserPayCouponAdapter(Activity context, List<UserPayCouponData.UserPayCouponInfo> list) {

        this.mContext = context;
        this.couponList = list;
        setHashMap();
    }

    /**
     * Puts false for indices 0 to size-1, so calling it again clears every check mark. Keys past
     * the end of a shorter list are left in place.
     */
    public void setHashMap() {
        for (int i = 0; i < couponList.size(); i++) {
            isChose.put(i, false);
        }
    }

    @Override
    public int getCount() {
        if (couponList == null) {
            return 0;
        } else {
            return couponList.size();
        }
    }

    @Override
    public Object getItem(int position) {

        // Returns the position itself, not the coupon at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.user_pay_coupon_item, parent, false);
            holder = new ViewHolder();
            holder.checkBox = (ImageView) convertView.findViewById(R.id.baby_checkbox);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.user_fw = (TextView) convertView.findViewById(R.id.user_fw);
            holder.price_text = (TextView) convertView.findViewById(R.id.price_text);
            holder.lj_text = (TextView) convertView.findViewById(R.id.lj_text);
            holder.isUsed = (TextView) convertView.findViewById(R.id.isUsed);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //先判断优惠券是否使用过 若使用过则显示红色标记
        if (couponList.get(position).getCUS().equals("1")) {
            holder.isUsed.setText("已使用");
            holder.isUsed.setTextColor(Color.RED);
        } else {
            holder.isUsed.setText("可使用");
            holder.isUsed.setTextColor(Color.GRAY);
        }
        if (isChose.get(position)) {
            holder.checkBox.setBackgroundResource(R.drawable.agree);
        } else {
            holder.checkBox.setBackgroundResource(R.drawable.unagree);
        }
        //配置Listview信息
        holder.title.setText(couponList.get(position).getCNM());
        // The begin and end values are joined with "-" after the 有效期: prefix.
        holder.time.setText("有效期:" + couponList.get(position).getCBT() + "-" + couponList.get(position).getCET());
        holder.user_fw.setText("使用范围：" + couponList.get(position).getCST());
        // parseDouble throws on a null or non-numeric CPR. Example: "5" gives 5.0, which formats
        // as "5.00" and shows as "¥5.00".
        Double couponPrice = Double.parseDouble(couponList.get(position).getCPR());
        DecimalFormat df = new DecimalFormat("0.00");
        String priceText = df.format(couponPrice);
        // For a zero or negative price the text is not set here, so the view keeps whatever it
        // showed before.
        if (couponPrice > 0) {
            holder.price_text.setText("\u00a5" + priceText);
        }

        //满减金额显示
        String t1 = couponList.get(position).getCTL();
        holder.lj_text.setText(t1);

        return convertView;
    }

    class ViewHolder {
        ImageView checkBox;
        TextView time;
        TextView title;
        TextView user_fw;
        TextView price_text;
        TextView lj_text;
        TextView isUsed;//是否已经使用


    }
}
