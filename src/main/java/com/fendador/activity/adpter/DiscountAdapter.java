/*
 * Shows a list of promotions, one row each with its type and description, and makes some rows
 * clickable. Rows whose showSkuList is 1 get an arrow and a click handler. Rows flagged with
 * limitGoods "1" report the click to the listener set through setOnItemClickListener; other
 * clickable rows open ThirdStoreActivity for the shop code given to the constructor.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.thirdStore.ThirdStoreActivity;
import com.fendador.entity.ProductPromotion;

import java.util.List;

public class DiscountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference as passed in, so adapter positions index straight into this list.
     */
    private List<ProductPromotion.PromotionList> discountBeanList;
    private Context mContext;
    /**
     * Sent to ThirdStoreActivity as the "merchantCode" extra when a clickable row without
     * limitGoods "1" is tapped.
     */
    private String shopCode;


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    private OnItemClickListener mListener;

    /**
     * 监听回调接口
     */
    public interface OnItemClickListener {

        //点击
        void onItemClick(int position, String mUuid, String mProType);

    }

    public DiscountAdapter(Context mContext, List<ProductPromotion.PromotionList> discountBeanList,String shopCode) {
        this.mContext = mContext;
        this.shopCode = shopCode;
        this.discountBeanList = discountBeanList;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DiscountAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discount, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).tv_discount_type.setText(discountBeanList.get(position).getProType());
        ((ViewHolder) holder).tv_discountInfo.setText(discountBeanList.get(position).getProDesc());
        // Only the value 1 makes a row clickable; any other value hides the arrow and clears the
        // click handler, so a recycled holder keeps no handler from an earlier row.
        if (discountBeanList.get(position).getShowSkuList() == 1) {
            ((ViewHolder) holder).iv_disarrow.setVisibility(View.VISIBLE);
            ((ViewHolder) holder).rl_discount.setOnClickListener(v -> {
                // The isEmpty check covers null before equals is called. For "1" the listener gets
                // the item's uuid and, in the mProType slot, its proDesc.
                if (!TextUtils.isEmpty(discountBeanList.get(position).getLimitGoods()) && discountBeanList.get(position).getLimitGoods().equals("1")) {
                    mListener.onItemClick(position, discountBeanList.get(position).getItemUuid(), discountBeanList.get(position).getProDesc());
                } else {
                    // For any other limitGoods value, including null or empty, the store page
                    // opens with the adapter's shop code.
                    Intent intent = new Intent();
                    intent.setClass(mContext, ThirdStoreActivity.class);
                    intent.putExtra("merchantCode", shopCode);
                    mContext.startActivity(intent);
                }
            });
        } else {
            ((ViewHolder) holder).iv_disarrow.setVisibility(View.GONE);
            ((ViewHolder) holder).rl_discount.setOnClickListener(null);
        }

    }


    @Override
    public int getItemCount() {
        // The row count follows the list's current size, so the list must be non-null.
        return discountBeanList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_discountInfo;
        TextView tv_discount_type;
        ImageView iv_disarrow;
        RelativeLayout rl_discount;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_discount_type = itemView.findViewById(R.id.tv_discount_type);
            tv_discountInfo = itemView.findViewById(R.id.tv_discountInfo);
            rl_discount = itemView.findViewById(R.id.rl_discount);
            iv_disarrow = itemView.findViewById(R.id.iv_disarrow);

        }
    }


}
