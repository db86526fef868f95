/*
 * Fills a list of coupons, one row per PopCoupons item with face value, title, validity dates,
 * scope, threshold and an action button whose look comes from the coupon's status string. Rows are
 * recycled through a ViewHolder stored in the convertView tag. Tapping the button forwards the
 * coupon code to the listener set through setOnCouponsReceiveListener, except when the status is
 * "2".
 */
package com.fendador.eshoppinng.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.eshoppinng.bean.PopCoupons;
import com.fendador.eshoppinng.utils.DateUtils;
import com.fendador.eshoppinng.utils.ResUtil;
import com.fendador.util.AppTools;
import com.fendador.view.AdaptionSizeTextView;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.ArrayList;

public class PopReceiveCouponAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<PopCoupons> mList;
    /**
     * Stays null until setOnCouponsReceiveListener is called; while null, a tap only reports the
     * click to analytics.
     */
    private OnCouponsReceiveListener mOnCouponsReceiveListener;

    public PopReceiveCouponAdapter(Context context, ArrayList<PopCoupons> mList) {
        mContext = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public PopCoupons getItem(int position) {
        // No bounds or null check; callers must pass a position below getCount.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id follows the slot, not the coupon, when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // A recycled row brings its holder back through the tag, so lookups run only for newly
        // inflated rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pop_receive_coupon_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        final PopCoupons item = getItem(position);
        viewHolder.txtMoney.setText(AppTools.getPrice(item.getFaceValue().toString()));
        // Text size shrinks as the face value's string form grows: length 1 gets 36, 2 gets 30, 3
        // gets 27 and longer gets 24. For a string form of "50" the length is 2, so the size is
        // 30.
        if (String.valueOf(item.getFaceValue()).length() == 1) {
            viewHolder.txtMoney.setTextSize(36);
        } else if (String.valueOf(item.getFaceValue()).length() == 2) {
            viewHolder.txtMoney.setTextSize(30);
        } else if (String.valueOf(item.getFaceValue()).length() == 3) {
            viewHolder.txtMoney.setTextSize(27);
        } else if (String.valueOf(item.getFaceValue()).length() > 3) {
            viewHolder.txtMoney.setTextSize(24);
        } else if (String.valueOf(item.getFaceValue()).length() > 5) {
            viewHolder.txtMoney.setTextSize(20);
        }
        viewHolder.txtTitle.setText(item.getCouponName());
        // Shows the activity start and end times as year-month-day dates through one format
        // string.
        viewHolder.txtTime.setText(ResUtil.getFormatString(R.string.receive_coupons_time_s_s, DateUtils.getYMDDate(item.getActivityStartTime()), DateUtils.getYMDDate(item.getActivityEndTime())));
        // The scope text is the store name followed by the partial-scope string when getLimitGoods
        // is true, else the all-goods string.
        viewHolder.txtScope.setText(item.getStoreName() + (item.getLimitGoods() ? ResUtil.getString(R.string.coupons_scope_part) : ResUtil.getString(R.string.coupons_scope_all)));
        viewHolder.txtCondition.setText(ResUtil.getFormatString(R.string.coupons_threshold_s, AppTools.changTVsize(item.getThreshold().toString())));

        // Status "1" shows an orange receive button, "2" a white use button, and "3" hides the
        // button and shows imgOver. Any other or empty status changes neither view, so a recycled
        // row keeps the visibility and text of its earlier coupon.
        if (!TextUtils.isEmpty(item.getStatus())) {
            switch (item.getStatus()) {
                case "1":
                    viewHolder.imgOver.setVisibility(View.GONE);
                    viewHolder.txtReceiveCoupon.setVisibility(View.VISIBLE);
                    viewHolder.txtReceiveCoupon.setBackgroundResource(R.drawable.ic_coupon_orange_bg);
                    viewHolder.txtReceiveCoupon.setText(R.string.btn_receive_coupon);
                    break;
                case "2":
                    viewHolder.imgOver.setVisibility(View.GONE);
                    viewHolder.txtReceiveCoupon.setVisibility(View.VISIBLE);
                    viewHolder.txtReceiveCoupon.setBackgroundResource(R.drawable.ic_coupon_white_bg);
                    viewHolder.txtReceiveCoupon.setText(R.string.btn_use_coupon);
                    break;
                case "3":
                    viewHolder.txtReceiveCoupon.setVisibility(View.GONE);
                    viewHolder.imgOver.setVisibility(View.VISIBLE);
                    break;
            }
        }

        // Captures this row's item, so a recycled row sends the code of the coupon it now shows.
        viewHolder.txtReceiveCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCouponsReceiveListener != null) {
                    // Status "2" is the only value that skips onReceive; empty, "1", "3" and any
                    // other value call it.
                    if (TextUtils.isEmpty(item.getStatus()) || !item.getStatus().equals("2")){
                        mOnCouponsReceiveListener.onReceive(item.getCouponCode());
                    }
                }
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });
        return convertView;
    }


    public void setOnCouponsReceiveListener(OnCouponsReceiveListener onCouponsReceiveListener) {
        mOnCouponsReceiveListener = onCouponsReceiveListener;
    }

    /**
     * onReceive gets the coupon code of the tapped row.
     */
    public interface OnCouponsReceiveListener {
        void onReceive(String couponCode);
        void onUse();
    }

    class ViewHolder {
        LinearLayout linMoney;
        AdaptionSizeTextView txtMoney;
        AdaptionSizeTextView txtCondition;
        TextView txtTitle;
        TextView txtTime;
        TextView txtScope;
        ImageView imgOver;
        TextView txtReceiveCoupon;

        public ViewHolder(View itemView) {
            linMoney = itemView.findViewById(R.id.linMoney);
            txtMoney = itemView.findViewById(R.id.txtMoney);
            txtCondition = itemView.findViewById(R.id.txtCondition);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtTime = itemView.findViewById(R.id.txtTime);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtScope = itemView.findViewById(R.id.txtScope);
            imgOver = itemView.findViewById(R.id.imgOver);
            txtReceiveCoupon = itemView.findViewById(R.id.txtReceiveCoupon);
        }
    }
}
