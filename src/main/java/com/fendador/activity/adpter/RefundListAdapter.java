/*
 * Binds each refund record into a card that shows the shop name and icon, order number, refund
 * type, item count, estimated refund and status text. Each card's own RecyclerView gets a nested
 * RefundListProAdapter that lists the returned products. A click on any nested product goes to the
 * listener set through setOnItemViewClickListener, with the card's position. The
 * DeleteRefundOrderListen given to the constructor is reached only through the btn_5 click
 * handler.
 */
package com.fendador.activity.adpter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.entity.RefundInfo;
import com.fendador.listen.DeleteRefundOrderListen;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Locale;

/**
 * 退货列表适配器
 */
public class RefundListAdapter extends BaseQuickAdapter<RefundInfo.Records, BaseViewHolder> {
    /**
     * Optional. It is null until setOnItemViewClickListener is called, and while it is null,
     * clicks on nested products are ignored.
     */
    private OnItemViewClickListener onItemViewClickListener;
    private DeleteRefundOrderListen deleteRefundOrderListen;

    public RefundListAdapter(int layoutResId, @Nullable List<RefundInfo.Records> data, DeleteRefundOrderListen deleteRefundOrderListen) {
        super(layoutResId, data);
        this.deleteRefundOrderListen = deleteRefundOrderListen;
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, RefundInfo.Records item) {
        TextView tv_line = helper.getView(R.id.tv_line);
        ImageView iv_store_icon = helper.getView(R.id.iv_store_icon);
        TextView tv_store_name = helper.getView(R.id.tv_store_name);
        TextView orderNo = helper.getView(R.id.orderNo);
        TextView count_goods_bottom = helper.getView(R.id.count_goods_bottom);
        TextView pay = helper.getView(R.id.pay);
        TextView order_status = helper.getView(R.id.order_status);
        TextView order_mes = helper.getView(R.id.order_mes);
        ImageView ivRefundStatus = helper.getView(R.id.iv_refundstatus);
        RecyclerView rv_goods = helper.getView(R.id.rv_goods);
        // Row views are recycled across records, so every bind attaches a fresh vertical layout
        // manager and adapter. Nested scrolling is off so the inner list does not scroll apart
        // from the outer list.
        LinearLayoutManager orderManager = new LinearLayoutManager(mContext);
        orderManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_goods.setLayoutManager(orderManager);
        rv_goods.setNestedScrollingEnabled(false);

        // Only this exact shop number selects the ic_shop_ays icon; every other value, null
        // included, gets ic_shop_pop.
        if ("99999999".equals(item.getOrderShopNo()))
            iv_store_icon.setImageResource(R.drawable.ic_shop_ays);
        else
            iv_store_icon.setImageResource(R.drawable.ic_shop_pop);
        RefundListProAdapter orderProAdapter = new RefundListProAdapter(R.layout.refund_item, item.getOrderItemList());
        rv_goods.setAdapter(orderProAdapter);

        orderProAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (onItemViewClickListener != null) {
                    // Reports the outer card position, not the inner product position, so tapping
                    // any product of the second refund card yields 1.
                    onItemViewClickListener.onItemClick(helper.getAdapterPosition());
                }

            }
        });

        TextView btn_1 = helper.getView(R.id.btn_1);
        TextView btn_2 = helper.getView(R.id.btn_2);
        TextView btn_3 = helper.getView(R.id.btn_3);
        TextView btn_4 = helper.getView(R.id.btn_4);
        TextView btn_5 = helper.getView(R.id.btn_5);
        TextView btn_6 = helper.getView(R.id.btn_6);

        tv_store_name.setText(item.getOrderShopName() != null ? item.getOrderShopName() : "");
        orderNo.setText(String.format("订单:%s", item.getOrderNo() != null ? item.getOrderNo() : ""));
        // Only "cancel" and "return" set the label and icon; any other value leaves whatever the
        // recycled row showed before.
        if (item.getApplyType().equals("cancel")){
            order_status.setText("退款");
            ivRefundStatus.setImageResource(R.mipmap.icon_backmoney);
        }else if (item.getApplyType().equals("return")){
            order_status.setText("退货退款");
            ivRefundStatus.setImageResource(R.mipmap.icon_backgoods);
        }
        // Counts product entries in the list, not their quantities: two entries of three units
        // each show "共2件".
        count_goods_bottom.setText(String.format(Locale.CHINA, "共%d件", item.getOrderItemList().size()));
        pay.setText(String.format("预估退款:¥ %s", item.getTotalPayAmount()));

        // The status line is set to GONE when the description is null or empty, so it takes no
        // space.
        if (!TextUtils.isEmpty(item.getRetStatusDesc())) {
            order_mes.setVisibility(View.VISIBLE);
            order_mes.setText(item.getRetStatusDesc());
        } else
            order_mes.setVisibility(View.GONE);

        // Rows are reused, so every bind resets all action buttons; only btn_6, labelled "查看详情",
        // stays visible.
        btn_1.setVisibility(View.GONE);
        btn_2.setVisibility(View.GONE);
        btn_3.setVisibility(View.GONE);
        btn_4.setVisibility(View.GONE);
        btn_5.setVisibility(View.GONE);
        btn_6.setVisibility(View.VISIBLE);
        btn_6.setText("查看详情");


        btn_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteRefundOrderListen.DeleteOrder("aaa");
            }
        });


    }


    /**
     * Replaces any earlier listener; passing null stops forwarding product clicks.
     */
    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }

    /**
     * Callback that receives the adapter position of the refund card whose product was tapped.
     */
    public interface OnItemViewClickListener {
        void onItemClick(int position);
    }
}
