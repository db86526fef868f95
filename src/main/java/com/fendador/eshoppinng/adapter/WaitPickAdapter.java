/*
 * Lists pickup orders, each row nesting a vertical WaitPickGoodsAdapter for that order's items.
 * mHasPick switches every row between a picked-up record showing time and store, and a waiting
 * layout whose overdue hint compares the current time with the order creation time plus mDay days.
 * Both order links open NewOrderDetailActivity with the row's orderNo. Tapping the code view
 * fetches a pickup code through GoPickModel and shows it in a dialog.
 */
package com.fendador.eshoppinng.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.orderpay.NewOrderDetailActivity;
import com.fendador.eshoppinng.bean.response.PickUpResponse;
import com.fendador.model.GoPickModel;
import com.fendador.util.AppTools;
import com.fendador.util.DialogUtils;

import java.util.ArrayList;

public class WaitPickAdapter extends RecyclerView.Adapter<WaitPickAdapter.ViewHolder> {
    private Context mContext;
    private boolean mHasPick;
    private ArrayList<PickUpResponse.ListBean> mPickUpList;
    /**
     * Number of days after order creation before a waiting order shows the overdue hint.
     */
    private int mDay;

    public WaitPickAdapter(boolean hasPick, ArrayList<PickUpResponse.ListBean> pickUpList, int day) {
        this.mHasPick = hasPick;
        this.mDay = day;
        this.mPickUpList = pickUpList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_waitpickup, parent, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A fresh layout manager and goods adapter are set on each bind, carrying this order's
        // delivery status and item list into the nested list.
        holder.recyGoods.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        WaitPickGoodsAdapter adapter = new WaitPickGoodsAdapter(mPickUpList.get(position).getDeliveryStatus(), mPickUpList.get(position).getOrderItemList());
        holder.recyGoods.setAdapter(adapter);

        //是否已提货
        if(mHasPick){
            // Picked-up rows hide the waiting block and always hide the overdue hint, so a
            // recycled row never keeps a hint from a waiting order.
            holder.rl_pickrecord.setVisibility(View.VISIBLE);
            holder.rl_waitpick.setVisibility(View.GONE);
            holder.tv_OverDueHint.setVisibility(View.GONE);

            holder.tv_pickTime.setText("提货时间: "+mPickUpList.get(position).getDeliveryCreateTime());
            holder.tv_pickStore.setText("提货门店: "+mPickUpList.get(position).getDeliveryMchName());
        }else{
            holder.rl_pickrecord.setVisibility(View.GONE);
            holder.rl_waitpick.setVisibility(View.VISIBLE);
            // The creation time is parsed as epoch milliseconds, and a non-numeric string makes
            // parseLong throw. The deadline adds mDay × 86,400,000 ms; for example, mDay 7 adds
            // 604,800,000. The 24L keeps the product in long arithmetic.
            if(System.currentTimeMillis() > Long.parseLong(mPickUpList.get(position).getOrderCreatedTime())
                    + mDay*24L*60*60*1000){
                holder.tv_OverDueHint.setVisibility(View.VISIBLE);//超过限期
            }else{
                holder.tv_OverDueHint.setVisibility(View.GONE);
            }
        }


        // Both links perform the same navigation; each lambda captures the position passed to this
        // bind.
        holder.tvOrderLink.setOnClickListener(v -> {
            Intent orderDetailIntent = new Intent(mContext, NewOrderDetailActivity.class);
            orderDetailIntent.putExtra("orderNo", mPickUpList.get(position).getOrderNo());
            mContext.startActivity(orderDetailIntent);
        });

        holder.tvOrderLink1.setOnClickListener((v) -> {
            Intent orderDetailIntent = new Intent(mContext, NewOrderDetailActivity.class);
            orderDetailIntent.putExtra("orderNo", mPickUpList.get(position).getOrderNo());
            mContext.startActivity(orderDetailIntent);
        });
        holder.iv_Code.setOnClickListener(v -> {
            // Triggers a network request for the pickup code on every tap.
            getorderDeliveryNo(mPickUpList.get(position).getOrderNo());//获取配送码
        });

    }

    @Override
    public int getItemCount() {
        // One row per pickup order; the list must be non-null because size() is called directly.
        return mPickUpList.size();
    }

    /**
     * 获取配送码
     *
     * @param orderNo
     */
    private void getorderDeliveryNo(String orderNo) {
        // A response code of 200 opens a dialog built from the response; any other code shows the
        // response message as a toast.
        new GoPickModel(mContext).getPickCode(orderNo, response -> {
            if (200 == response.getCode()) {
                new DialogUtils().getPickCodeDialog(mContext, response).show();
            } else {
                AppTools.showToast(response.getMessage());
            }
        });

    }


    /**
     * Only looks up views; the nested list's layout manager is assigned in onBindViewHolder
     * instead.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_pickTime;
        private TextView tv_pickStore;
        private RecyclerView recyGoods;
        private TextView tvOrderLink;
        private TextView tvOrderLink1;
        private TextView tv_OverDueHint;
        private TextView iv_Code;
        private RelativeLayout rl_pickrecord;
        private RelativeLayout rl_waitpick;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_pickTime = itemView.findViewById(R.id.tv_pickTime);
            tv_pickStore = itemView.findViewById(R.id.tv_pickStore);
            tvOrderLink = itemView.findViewById(R.id.tvOrderLink);
            tvOrderLink1 = itemView.findViewById(R.id.tvOrderLink1);
            recyGoods = itemView.findViewById(R.id.recyGoods);
            iv_Code = itemView.findViewById(R.id.iv_Code);
            tv_OverDueHint = itemView.findViewById(R.id.tv_OverDueHint);
            rl_pickrecord = itemView.findViewById(R.id.rl_pickrecord);
            rl_waitpick = itemView.findViewById(R.id.rl_waitpick);

        }
    }
}
