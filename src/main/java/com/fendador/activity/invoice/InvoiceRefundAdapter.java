/*
 * Binds a list of refund records into rows of item_goodsinvoice_refund, each showing the refunded
 * amount after a minus sign and currency symbol, plus the record's creation time. The constructor
 * keeps the caller's list object itself, so later changes to that list show up on the next bind.
 */
package com.fendador.activity.invoice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.invoice.model.GiftCardInvoiceBackBean;
import com.fendador.util.PriceUtil;

import java.util.List;

public class InvoiceRefundAdapter extends RecyclerView.Adapter<InvoiceRefundAdapter.ViewHolder> {
    private List<GiftCardInvoiceBackBean.DataBean.OrderRefundInfo> orderItemListBeans;
    private String time;
    private int type;
    private Context mContext;

    public InvoiceRefundAdapter(List<GiftCardInvoiceBackBean.DataBean.OrderRefundInfo> orderItemListBeans) {
        this.orderItemListBeans = orderItemListBeans;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_refundPrice,tv_refundTime;

        public ViewHolder(@NonNull View view) {
            super(view);
            tv_refundPrice = view.findViewById(R.id.tv_refundPrice);
            tv_refundTime = view.findViewById(R.id.tv_refundTime);
        }
    }

    @NonNull
    @Override

    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goodsinvoice_refund, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
       // The amount comes from getRefundAmt() as a double, formatted by PriceUtil.parseDouble,
       // then placed after the fixed "-¥" prefix.
       holder.tv_refundPrice.setText("售后金额:  -¥"+ PriceUtil.parseDouble(orderItemListBeans.get(position).getRefundAmt().doubleValue()));
       // The creation time string is shown exactly as the record holds it.
       holder.tv_refundTime.setText(orderItemListBeans.get(position).getCreateTime());
    }

    @Override
    public int getItemCount() {
        // One row per refund record; an empty list gives 0 rows.
        return orderItemListBeans.size() > 0 ? orderItemListBeans.size() : 0;
    }
}
