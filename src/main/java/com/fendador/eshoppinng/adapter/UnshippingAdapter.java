/*
 * Shows an order's unshipped goods in one of two modes chosen at construction. With refunds, there
 * is one row per refund group; without, a single row covers the whole unshipped list. Each row
 * shows a total quantity and a horizontal strip of goods drawn by a nested
 * MultiLogisticsProductAdapter. onCreateViewHolder stores the parent's context in mContext before
 * building the holder, because the holder's constructor uses it for the strip's layout manager.
 */
package com.fendador.eshoppinng.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.eshoppinng.bean.LogistisProduct;
import com.fendador.eshoppinng.bean.MultiShippingInfo;
import com.fendador.eshoppinng.utils.ResUtil;

import java.util.ArrayList;

public class UnshippingAdapter extends RecyclerView.Adapter<UnshippingAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Decides which list drives both getItemCount and onBindViewHolder; the other list is never
     * read.
     */
    private boolean mHasRefund;
    private ArrayList<LogistisProduct> mUnShippingList;
    private ArrayList<MultiShippingInfo.UnshippedRefunds> mUnShippingRefundList;

    public UnshippingAdapter(boolean hasRefund,
                             ArrayList<LogistisProduct> unShippingList,
                             ArrayList<MultiShippingInfo.UnshippedRefunds> unShippingRefundList) {

        this.mHasRefund = hasRefund;
        this.mUnShippingList = unShippingList;
        this.mUnShippingRefundList = unShippingRefundList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Assigned before the ViewHolder is constructed, so the constructor's LinearLayoutManager
        // gets a non-null context.
        mContext = parent.getContext();

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_multi_unshipping, parent, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (mHasRefund) {
            // In refund mode each position maps to one refund group, so the position must be below
            // the refund list's size.
            MultiShippingInfo.UnshippedRefunds itemData = mUnShippingRefundList.get(position);
            // The total is the sum of every refund item's quantity; for example, items with
            // quantities 2 and 3 show 5.
            int totalCount = 0;
            if (itemData.getRefundItems() != null) {
                for (int i = 0; i < itemData.getRefundItems().size(); i++) {
                    totalCount += itemData.getRefundItems().get(i).getQty();
                }
            }
            holder.txtTotalCount.setText(ResUtil.getFormatString(R.string.logistics_product_total_count_s,
                    itemData.getRefundItems() == null ? 0 : totalCount));
            // The goods strip is only given an adapter when the group has at least one item; a
            // recycled row of an empty group drops the previous group's adapter.
            if (itemData.getRefundItems() != null && itemData.getRefundItems().size() > 0) {
                MultiLogisticsProductAdapter adapter = new MultiLogisticsProductAdapter(itemData.getRefundItems());
                holder.recyGoods.setAdapter(adapter);
            } else {
                holder.recyGoods.setAdapter(null);
            }
        } else {
            // Position is ignored here because getItemCount returns at most 1, so this single row
            // sums the quantity of every unshipped product.
            int totalCount = 0;
            if (mUnShippingList != null) {
                for (int i = 0; i < mUnShippingList.size(); i++) {
                    totalCount += mUnShippingList.get(i).getQty();
                }
            }
            holder.txtTotalCount.setText(ResUtil.getFormatString(R.string.logistics_product_total_count_s,
                    mUnShippingList == null ? 0 : totalCount));
            // An empty list leaves the strip without a new adapter, so the row shows only the
            // total of 0.
            if (mUnShippingList != null && mUnShippingList.size() > 0) {
                MultiLogisticsProductAdapter adapter = new MultiLogisticsProductAdapter(mUnShippingList);
                holder.recyGoods.setAdapter(adapter);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (mHasRefund) {
            return mUnShippingRefundList == null ? 0 : mUnShippingRefundList.size();
        } else {
            // A null list gives no rows; a non-null list, even an empty one, gives exactly one
            // row.
            return mUnShippingList == null ? 0 : 1;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyGoods;
        private TextView txtStatus;
        private TextView txtRefundStatus;
        private TextView txtTotalCount;
        private TextView txtContact;
        private TextView txtRefund;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            txtStatus = itemView.findViewById(R.id.txtStatus);
            txtRefundStatus = itemView.findViewById(R.id.txtRefundStatus);
            txtTotalCount = itemView.findViewById(R.id.txtTotalCount);
            txtContact = itemView.findViewById(R.id.txtContact);
            txtRefund = itemView.findViewById(R.id.txtRefund);
            recyGoods = itemView.findViewById(R.id.recyGoods);

            // The layout manager and decoration are installed once per holder here, so rebinding a
            // recycled row does not stack extra decorations.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
            recyGoods.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Adds page_padding to the right of every goods item except the last, so three
                    // items get two gaps and nothing trails the end of the strip.
                    if (parent.getChildLayoutPosition(view) != state.getItemCount() - 1) {
                        outRect.right = ResUtil.getDimens(R.dimen.page_padding);
                    }
                }
            });
            recyGoods.setLayoutManager(layoutManager);
        }
    }
}
