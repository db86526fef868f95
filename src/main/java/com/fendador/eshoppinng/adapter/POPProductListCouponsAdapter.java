/*
 * Shows product labels as chips that share the goods_lable background and app_goods_zp_lable text
 * color; labels containing "coupon" also show a coupon flag and lose their first six characters.
 * The list is used as passed, and a null list yields zero items.
 */
package com.fendador.eshoppinng.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;

import java.util.List;

public class POPProductListCouponsAdapter extends RecyclerView.Adapter<POPProductListCouponsAdapter.ViewHolder> {

    private Context mContext;
    private List<String>autoLableList;

    public POPProductListCouponsAdapter(Context context, List<String>autoLableList) {
        mContext = context;
        this.autoLableList = autoLableList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_coupons_item,parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // Flag visibility is set in both branches so a recycled chip does not keep the previous
        // label's flag.
        if (isCoupontype(position)) {
            holder.tv_couponFlag.setVisibility(View.VISIBLE);
        } else {
            holder.tv_couponFlag.setVisibility(View.GONE);
        }

        // Color and background are the same for every label, unlike the flag.
        holder.tv_label.setTextColor(mContext.getResources().getColor(R.color.app_goods_zp_lable));
        holder.rl_couponLable.setBackgroundResource(R.drawable.goods_lable);

        // Text is set only for non-empty labels.
        if (!TextUtils.isEmpty(autoLableList.get(position))) {

            if (isCoupontype(position)) {
                // Drops six characters, the length of "coupon", e.g. "couponSAVE10" shows as
                // "SAVE10".
                holder.tv_label.setText(autoLableList.get(position).substring(6));
            }else {
                holder.tv_label.setText(autoLableList.get(position));
            }
        }
    }

    /**
     * Matches "coupon" anywhere in the label, not only as a prefix.
     */
    private boolean isCoupontype(int position) {

        if (autoLableList.get(position).contains("coupon")) {
            return true;
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return autoLableList != null? autoLableList.size():0;
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        TextView tv_label;
        RelativeLayout rl_couponLable;
        TextView tv_couponFlag;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            rl_couponLable = itemView.findViewById(R.id.rl_couponLable);
            tv_couponFlag = itemView.findViewById(R.id.tv_couponFlag);
            tv_label = itemView.findViewById(R.id.tv_label);
        }
    }
}
