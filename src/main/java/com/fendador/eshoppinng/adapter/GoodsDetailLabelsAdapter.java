/*
 * Shows a list of text labels, where any label containing "coupon" gets coupon styling: its flag
 * view is shown, the text uses the app_goods_zp_lable color and its first six characters are
 * dropped. Other labels hide the flag and use color_FF3031.
 */
package com.fendador.eshoppinng.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;

import java.util.List;

public class GoodsDetailLabelsAdapter extends RecyclerView.Adapter<GoodsDetailLabelsAdapter.ViewHolder> {

    private Context mContext;
    private List<String>autoLableList;

    public GoodsDetailLabelsAdapter(Context context, List<String>autoLableList) {
        mContext = context;
        this.autoLableList = autoLableList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.goodsdetail_coupons_item,parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Visibility and color are set in both branches so a recycled holder never keeps the
        // previous label's coupon style.
        if (isCoupon(position)) {
            holder.ll_CouponFlag.setVisibility(View.VISIBLE);
            holder.tv_label.setTextColor(mContext.getResources().getColor(R.color.app_goods_zp_lable));
        }else {
            holder.ll_CouponFlag.setVisibility(View.GONE);
            holder.tv_label.setTextColor(mContext.getResources().getColor(R.color.color_FF3031));
        }

        // Text is set only for non-empty labels.
        if (!TextUtils.isEmpty(autoLableList.get(position))) {

            if (isCoupon(position)) {
                // substring(6) removes six characters, the length of "coupon", e.g. "couponSAVE10"
                // shows as "SAVE10".
                holder.tv_label.setText(autoLableList.get(position).substring(6));
            }else {
                holder.tv_label.setText(autoLableList.get(position));
            }
        }
    }

    /**
     * True when the label contains "coupon" anywhere, not only at the start.
     */
    private boolean isCoupon(int position) {
        if (autoLableList.get(position).contains("coupon")) {
            return true;
        }
        return false;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero items.
        return autoLableList != null? autoLableList.size():0;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        TextView tv_label;
        LinearLayout ll_CouponFlag;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_CouponFlag = itemView.findViewById(R.id.ll_Coupon);
            tv_label = itemView.findViewById(R.id.tv_label);
        }
    }
}
