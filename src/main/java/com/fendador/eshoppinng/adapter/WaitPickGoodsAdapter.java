/*
 * Renders the goods of one pickup order inside a WaitPickAdapter row: name, image loaded by
 * ImageLoadUtil, attribute text and an "x"-prefixed sale count. A status label appears only when
 * the order's delivery status equals the picked-up text. One status string is stored per adapter,
 * so every item in the list shows the same label.
 */
package com.fendador.eshoppinng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.eshoppinng.bean.response.PickUpResponse;
import com.fendador.util.ImageLoadUtil;

import java.util.ArrayList;

public class WaitPickGoodsAdapter extends RecyclerView.Adapter<WaitPickGoodsAdapter.ViewHolder> {
    private Context mContext;
    private ArrayList<PickUpResponse.ListBean.OrderItemListBean> mPickList;
    /**
     * Shared by all rows; it must be non-null because onBindViewHolder calls equals on it.
     */
    private String mDeliveryStatus;

    public WaitPickGoodsAdapter(String deliveryStatus, ArrayList<PickUpResponse.ListBean.OrderItemListBean> pickUpList) {
        this.mPickList = pickUpList;
        this.mDeliveryStatus = deliveryStatus;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pickgoods, parent, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        holder.sku_name.setText(mPickList.get(position).getSkuName());
        ImageLoadUtil.loadImage(mContext, holder.image_pic, mPickList.get(position).getSkuImage());
        holder.tv_pick_attr.setText(mPickList.get(position).getSkuAttrValue());
        // A sale count of 2 shows as "x2".
        holder.tv_pick_num.setText("x" + mPickList.get(position).getSaleNum());

        // Requires an exact match of the literal status text. Any other value hides the label, and
        // the else branch resets visibility so recycled rows do not keep it.
        if (mDeliveryStatus.equals("已提货")) {
            holder.tv_pickStatus.setVisibility(View.VISIBLE);
            holder.tv_pickStatus.setText(mDeliveryStatus);
            holder.tv_pickStatus.setBackgroundResource(R.drawable.corner_pickfinish_lable);
        } else {
            holder.tv_pickStatus.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // One row per order item; the list passed in must be non-null.
        return mPickList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image_pic;
        TextView sku_name, tv_pick_attr, tv_pick_num, tv_pickStatus;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            image_pic = itemView.findViewById(R.id.image_pic);
            tv_pickStatus = itemView.findViewById(R.id.tv_pickStatus);
            sku_name = itemView.findViewById(R.id.sku_name);
            tv_pick_attr = itemView.findViewById(R.id.tv_pick_attr);
            tv_pick_num = itemView.findViewById(R.id.tv_pick_num);


        }
    }
}
