/*
 * Backs a ListView-style widget with a list of coupons, inflating one coupon_list_item row per
 * MyCouponList entry and filling it with the price, titles, password, date range, a status badge
 * and a tinted icon box. getData swaps the list reference, but nothing here notifies observers, so
 * the rows redraw only when notifyDataSetChanged is called elsewhere. getView reuses row views
 * through a holder kept in the view's tag, then sets every field from the entry at that position.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.entity.MyCouponList;

import java.text.DecimalFormat;
import java.util.List;

public class CouponAdpter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private List<MyCouponList> data;

    public CouponAdpter(Context mContext, List<MyCouponList> data) {
        this.mContext = mContext;
        this.data = data;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the backing list reference without notifying observers; the caller must trigger the
     * redraw.
     */
    public void getData(List<MyCouponList> data) {
        this.data = data;
    }

    ;

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget shows no rows instead of failing.
        if (data == null) {
            return 0;
        } else {
            return data.size();
        }
    }

    @Override
    public Object getItem(int i) {
        if (data == null) {
            return 0;
        } else {
            return data.get(i);
        }
    }

    @Override
    public long getItemId(int i) {
        // Row ids are plain positions, so they do not stay with a coupon when the list changes.
        return i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        MyHodler holder = null;
        // A new row is inflated and its child views looked up once; a recycled row gets the same
        // holder back from its tag, which avoids repeated findViewById calls.
        if (view == null) {
            holder = new MyHodler();
            view = inflater.inflate(R.layout.coupon_list_item, null);
            holder.how_much = (TextView) view.findViewById(R.id.how_much);
            holder.title = (TextView) view.findViewById(R.id.title);
            holder.sub_title = (TextView) view.findViewById(R.id.sub_title);
            holder.password_text = (TextView) view.findViewById(R.id.password_text);
            holder.use_date = (TextView) view.findViewById(R.id.use_date);
            holder.use_fw = (TextView) view.findViewById(R.id.use_fw);
            holder.content_text = (TextView) view.findViewById(R.id.content_text);
            holder.is_invalid = (ImageView) view.findViewById(R.id.is_invalid);
            view.setTag(holder);
        } else {
            holder = (MyHodler) view.getTag();
        }
        // Guards against reading from an empty list; in that case the row is returned still
        // holding whatever it showed before.
        if (data.size() != 0) {
            MyCouponList bean = data.get(i);

            // Only the exact string "0" clears the amount; any other value must parse as a double.
            // Example: "12.5" parses to 12.5 and the 0.00 pattern prints ¥12.50, while "0.0" is
            // not caught here and prints ¥0.00.
            if (bean.getPrice().equals("0")) {
                holder.how_much.setText("");
            } else {
                Double aDouble = Double.parseDouble(bean.getPrice());
                DecimalFormat df = new DecimalFormat("0.00");
                String couponPrice = df.format(aDouble);

                holder.how_much.setText("¥" + couponPrice);
            }


            holder.title.setText(bean.getTitle());
            holder.sub_title.setText(bean.getSubTitle());

            String couponPassWord = bean.getCouponPassWord();
            // An empty password leaves the field blank rather than showing a bare label; a
            // non-empty one follows the label prefix.
            if (!couponPassWord.equals("")) {
                holder.password_text.setText("使用密码：" + couponPassWord);
            } else {
                holder.password_text.setText(couponPassWord);
            }

            String dateDesc = bean.getDateDesc();
            if (!dateDesc.equals("")) {
                holder.use_date.setText("使用期限：" + dateDesc);
            } else {
                holder.use_date.setText(dateDesc);
            }

            // Example: useStatus 1 with status 0 still shows the yxhused badge, while useStatus 0
            // with status 0 shows coupon_outdate and hides the password.
            int status = bean.getStatus();
            int useStatus = bean.getUseStatus();

            // used coupons take precedence over expired ones; valid coupons show no badge
            if (useStatus > 0) {
                holder.is_invalid.setVisibility(View.VISIBLE);
                holder.is_invalid.setImageResource(R.drawable.yxhused);
                // Every branch sets both visibilities, so a recycled row never keeps the badge or
                // hidden password of its previous coupon.
                holder.password_text.setVisibility(View.VISIBLE);
            }  else if (status <= 0) {
                holder.is_invalid.setVisibility(View.VISIBLE);
                holder.is_invalid.setImageResource(R.drawable.coupon_outdate);
                holder.password_text.setVisibility(View.GONE);
            } else {
                holder.is_invalid.setVisibility(View.GONE);
                holder.password_text.setVisibility(View.VISIBLE);
            }

            String iconColor = bean.getIconColor();
            // An empty colour keeps the row's previous background; a string Color.parseColor
            // rejects throws IllegalArgumentException, which is swallowed so the row still
            // renders.
            if (!iconColor.equals("")) {
                try {
                    holder.content_text.setBackgroundColor(Color.parseColor(iconColor));
                } catch (Exception e) {
                }
            }
            holder.content_text.setText(bean.getIconContent());
        }


        return view;
    }


    /**
     * Holds the child views found once per inflated row; an instance is stored as the row's tag.
     */
    public class MyHodler {
        public TextView how_much;
        public TextView title;
        public TextView sub_title;
        public TextView use_fw;
        public TextView use_date;
        public TextView password_text;
        public TextView content_text;
        public ImageView is_invalid;
    }
}
