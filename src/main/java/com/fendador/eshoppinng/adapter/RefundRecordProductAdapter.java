/*
 * A RecyclerView adapter for the products inside one refund record. It binds at most three rows
 * until showAllItem raises the count to the full list size. Every row opens RefundDetailActivity
 * for the parent refund id, not for the product, using startActivityForResult with request code 1.
 */
package com.fendador.eshoppinng.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.orderpay.RefundDetailActivity;
import com.fendador.eshoppinng.bean.RefundRecordDtoList;
import com.fendador.util.ImageCacheUtil;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.List;

public class RefundRecordProductAdapter extends RecyclerView.Adapter<RefundRecordProductAdapter.ViewHolder> {
    private Context mContext;
    private List<RefundRecordDtoList> mList;
    /**
     * The number of rows reported to the RecyclerView. It starts at min(size, 3), so positions
     * past it are never bound.
     */
    private int mItemCount;
    private String refundId;

    public RefundRecordProductAdapter(Context mContext, List<RefundRecordDtoList> mList, String id) {
        this.mContext = mContext;
        this.mList = mList;
        this.refundId = id;
        // mList must not be null, because size() is called without a check. For example, 5
        // products give mItemCount 3, and 2 products give 2.
        if (this.mList.size() > 3) {
            mItemCount = 3;
        } else {
            mItemCount = this.mList.size();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.apply_refund_product_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RefundRecordDtoList item = mList.get(position);
        holder.txtProductName.setText(item.getSkuName());
        // A quantity of 2 is shown as "x2".
        holder.txtCount.setText("x" + item.getQty());
        holder.txtTag.setText(item.getSkuAttrValue());
        ImageCacheUtil.loadImageCenterCrop(mContext, holder.imgProduct, item.getSkuImage());
        holder.linProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Every product row sends the same refund id, so any tap opens the whole record's
                // details.
                intent.putExtra("id", refundId);
                intent.setClass(mContext, RefundDetailActivity.class);
                ((Activity) mContext).startActivityForResult(intent, 1);
                ASMProbeHelp.getInstance().trackViewOnClick(view,false);
            }
        });
        // The status section of the shared item layout is hidden on every bind, so recycled
        // holders never show it.
        holder.linStatus.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return mItemCount;
    }

    public void showAllItem() {
        // With 5 products the count goes from 3 to 5, and the full refresh binds rows 3 and 4.
        // Nothing sets the count back, so collapsing needs a new adapter.
        mItemCount = mList.size();
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtProductName;
        TextView txtTag;
        TextView txtCount;
        TextView txtReturnDesc;
        TextView txtAmount;
        ImageView imgProduct;
        Button btnApplyRefund;
        LinearLayout linAmount;
        LinearLayout linProduct;
        LinearLayout linStatus;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtProductName = itemView.findViewById(R.id.txtProductName);
            txtTag = itemView.findViewById(R.id.txtTag);
            txtAmount = itemView.findViewById(R.id.txtAmount);
            txtReturnDesc = itemView.findViewById(R.id.txtReturnDesc);
            txtCount = itemView.findViewById(R.id.txtCount);
            imgProduct = itemView.findViewById(R.id.imgProduct);
            btnApplyRefund = itemView.findViewById(R.id.btnApplyRefund);
            linAmount = itemView.findViewById(R.id.linAmount);
            linStatus = itemView.findViewById(R.id.linStatus);
            linProduct = itemView.findViewById(R.id.linProduct);
        }
    }
}
