/*
 * Lists coupons in a RecyclerView, binding each PopCoupons use range text into the txtTitle view
 * of one inflated row; a null list yields zero rows.
 */
package com.fendador.eshoppinng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.eshoppinng.bean.PopCoupons;

import java.util.ArrayList;

public class POPProductDetailCouponsAdapter extends RecyclerView.Adapter<POPProductDetailCouponsAdapter.ViewHolder> {

    private Context mContext;
    private ArrayList<PopCoupons> mList;

    public POPProductDetailCouponsAdapter(Context context, ArrayList<PopCoupons> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row layout params from
        // the parent while leaving attachment to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product_detail_coupons_item,parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PopCoupons coupons = mList.get(position);
        // Only the use range is bound; no other coupon field is shown.
        holder.txtTitle.setText(coupons.getUseRange());
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    /**
     * Caches the title view of one row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            txtTitle = itemView.findViewById(R.id.txtTitle);
        }
    }
}
