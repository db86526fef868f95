/*
 * Shows one image per LayoutBean in a RecyclerView, loading each bean's image URL with Glide into
 * the single ImageView of the item layout.
 */
package com.fendador.activity.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.entity.LayoutBean;
import com.bumptech.glide.Glide;

import java.util.List;

public class Bdadpter extends RecyclerView.Adapter<Bdadpter.BannerViewHolder> {
    /**
     * Not copied; the adapter reads the caller's list directly, so changes need a notify call.
     */
    private List<LayoutBean> mDataList;

    public Bdadpter( List<LayoutBean> dataList) {
        this.mDataList = dataList;
    }

    @NonNull
    @Override
    public BannerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 加载布局文件
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bangdan, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {
        // 使用Glide加载图片
        Glide.with(holder.itemView.getContext())
                .load(mDataList.get(position).getImg())
                .into(holder.ivProduct);
    }

    @Override
    public int getItemCount() {
        // Counts from the live list size, so an empty list gives no rows.
        return mDataList.size();
    }

    // ViewHolder类：持有列表项视图的引用，避免重复查找，提升性能
    static class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView ivProduct;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            // 初始化视图组件
            ivProduct = itemView.findViewById(R.id.iv_product);
        }
    }
}
