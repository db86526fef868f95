/*
 * Binds MAX order invoice rows from the same ListBean records used for gift cards. Each row shows
 * the order number, grade name, paid amount and time, plus an invoice block and a nested refund
 * list. invoiceState from -1 to 6 picks the amount text, status label, colour and the action
 * button. The button calls CheckInvoiceModel.canInvoice with order type 1 or opens
 * E_InvoiceDetailActivity with orderType 1. mContext is captured in onCreateViewHolder and is used
 * by both click handlers and the colour lookups.
 */
package com.fendador.activity.invoice;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.invoice.model.CheckInvoiceModel;
import com.fendador.activity.invoice.model.GiftCardInvoiceBackBean;
import com.fendador.activity.main.E_InvoiceDetailActivity;
import com.fendador.util.PriceUtil;

import java.util.List;

public class InvoiceMaxAdapter extends RecyclerView.Adapter<InvoiceMaxAdapter.ViewHolder> {

    /**
     * Kept by reference from the constructor and read by position on every bind and click.
     */
    private List<GiftCardInvoiceBackBean.DataBean.ListBean> giftCardInvoiceList;
    private Context mContext;
    private boolean mHasPick;
    private Dialog dialog;

    public InvoiceMaxAdapter(List<GiftCardInvoiceBackBean.DataBean.ListBean> giftCardInvoiceList) {
        this.giftCardInvoiceList = giftCardInvoiceList;
    }

    @NonNull
    @Override
    public InvoiceMaxAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent context is stored for the click handlers and resource lookups.
        mContext = parent.getContext();
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_invoice_gift, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull InvoiceMaxAdapter.ViewHolder holder, final int position) {

        // The label prefix is the order-number wording, and the name comes from getGradeName
        // instead of a card name.
        holder.tv_number.setText("订单号：" + giftCardInvoiceList.get(position).getOrderNo());
        holder.name.setText(giftCardInvoiceList.get(position).getGradeName());
        holder.tv_price.setText("¥" + PriceUtil.subZeroAndDot(giftCardInvoiceList.get(position).getPayAmt() + ""));
        holder.tv_orderTime.setText(giftCardInvoiceList.get(position).getCreateTime());
        // The invoice block is shown only for an applied state (not -1) with a non-empty type, and
        // only then is the bare type written.
        if (giftCardInvoiceList.get(position).getInvoiceState() != -1
                && !TextUtils.isEmpty(giftCardInvoiceList.get(position).getInvoiceType())) {
            holder.tv_invoicetype.setText(giftCardInvoiceList.get(position).getInvoiceType());
            holder.ll_invoice.setVisibility(View.VISIBLE);
        } else {
            holder.ll_invoice.setVisibility(View.GONE);
        }
        // Whenever a title type is present, the text is replaced with type + "-" + title type
        // regardless of state. For example, "A" and "B" give "A-B", even on rows where the block
        // above was hidden.
        if (!TextUtils.isEmpty(giftCardInvoiceList.get(position).getInvoiceTitleType())) {
            holder.tv_invoicetype.setText(
                    giftCardInvoiceList.get(position).getInvoiceType()+"-"+
                    giftCardInvoiceList.get(position).getInvoiceTitleType());
        }
        // Writes the title behind its label prefix only when a title exists.
        if (!TextUtils.isEmpty(giftCardInvoiceList.get(position).getInvoiceTitle())) {
            holder.tv_InvoiceName.setText("抬头名称:" + giftCardInvoiceList.get(position).getInvoiceTitle());
        }
        // The amount text, status label, button and colour below all follow from one invoiceState
        // value.
        if (giftCardInvoiceList != null && giftCardInvoiceList.size() > 0) {
            int invoiceState = giftCardInvoiceList.get(position).getInvoiceState();
            // States 0, 1 and 4 show a fixed note at size 11. States 2 and 5 show the invoiced
            // amount at size 13 when it is positive. For example, state 5 with amount 120 shows
            // "¥" followed by PriceUtil's text for "120.0"; anything else is blank.
            if (0 == invoiceState || 1 == invoiceState || 4 == invoiceState) {
                holder.tv_invoicePrice.setText("以实际开票金额为准");
                holder.tv_invoicePrice.setTextSize(11);
            } else if ((2 == invoiceState || 5 == invoiceState) && giftCardInvoiceList.get(position).getInvoiceAmt() > 0) {
                holder.tv_invoicePrice.setText("¥" + PriceUtil.subZeroAndDot(giftCardInvoiceList.get(position).getInvoiceAmt() + ""));
                holder.tv_invoicePrice.setTextSize(13);
            } else {
                holder.tv_invoicePrice.setText("");
            }
            // Maps -1 through 6 to labels, with 0 and 1 sharing one; other values keep whatever
            // the label already showed.
            switch (invoiceState) {
                case -1:
                    holder.tv_status.setText("未申请");
                    break;
                case 0:
                    holder.tv_status.setText("开票中");
                    break;
                case 1:
                    holder.tv_status.setText("开票中");
                    break;
                case 2:
                    holder.tv_status.setText("已开票");
                    break;
                case 3:
                    holder.tv_status.setText("开票失败");
                    break;
                case 4:
                    holder.tv_status.setText("换开中");
                    break;
                case 5:
                    holder.tv_status.setText("已换开");
                    break;
                case 6:
                    holder.tv_status.setText("换开失败");
                    break;
            }

            // Made visible on every bind before its label and listener are chosen.
            holder.txtInvoice.setVisibility(View.VISIBLE);
            // States -1 and 0 lead to applying; all others lead to viewing. The lambda is replaced
            // per bind, so it always uses this bind's position.
            if (invoiceState == -1 || invoiceState == 0) {
                holder.txtInvoice.setText("申请发票");
                holder.txtInvoice.setOnClickListener(v -> GoApplyInvoice(position));
            } else {
                holder.txtInvoice.setText("查看发票");
                holder.txtInvoice.setOnClickListener(v -> CheckInvoice(position));
            }

            // The failure states 3 and 6 get the alarm colour; every other state gets the normal
            // colour.
            if (invoiceState == 3 || invoiceState == 6) {
                holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.text_alarm));
            } else {
                holder.tv_status.setTextColor(mContext.getResources().getColor(R.color.dahei));
            }
        }


        // Builds a new refund adapter and layout manager on each bind; a null or empty refund list
        // hides the section.
        if (giftCardInvoiceList.get(position).getRefundList() != null && giftCardInvoiceList.get(position).getRefundList().size() > 0) {
            holder.ll_refund.setVisibility(View.VISIBLE);
            InvoiceRefundAdapter adapter = new InvoiceRefundAdapter(giftCardInvoiceList.get(position).getRefundList());
            holder.rv_refund.setLayoutManager(new LinearLayoutManager(mContext));
            holder.rv_refund.setAdapter(adapter);
        } else {
            holder.ll_refund.setVisibility(View.GONE);
        }
    }

    /**
     * Creates a CheckInvoiceModel on each tap and calls canInvoice with the order number, type 1
     * and an empty string.
     */
    private void GoApplyInvoice(int position){
        CheckInvoiceModel model = new CheckInvoiceModel(mContext);
        model.canInvoice(giftCardInvoiceList.get(position).getOrderNo(),1,"");
    }

    /**
     * Opens the invoice detail screen keyed by order number with orderType 1, started from the
     * stored parent context.
     */
    private void CheckInvoice(int position){
        Intent intent = new Intent(mContext, E_InvoiceDetailActivity.class);
        intent.putExtra("orderId",giftCardInvoiceList.get(position).getOrderNo());
        intent.putExtra("orderType", 1);
        mContext.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // Equals size() in both branches, so every list entry becomes one row.
        return giftCardInvoiceList.size() > 0 ? giftCardInvoiceList.size() : 0;
    }

    /**
     * Finds the row views once so onBindViewHolder only assigns values and listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_invoice;
        private TextView tv_invoicetype;
        private TextView tv_InvoiceName;
        private TextView tv_invoicePrice;
        private TextView txtInvoice;
        private TextView tv_number;
        private TextView tv_status;
        private TextView name;
        private TextView tv_price;
        private TextView tv_orderTime;
        private LinearLayout ll_refund;
        private RecyclerView rv_refund;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_invoice = itemView.findViewById(R.id.ll_invoice);
            tv_invoicetype = itemView.findViewById(R.id.tv_invoicetype);
            tv_InvoiceName = itemView.findViewById(R.id.tv_InvoiceName);
            tv_invoicePrice = itemView.findViewById(R.id.tv_invoicePrice);
            tv_number = itemView.findViewById(R.id.tv_number);
            tv_status = itemView.findViewById(R.id.tv_status);
            name = itemView.findViewById(R.id.name);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_orderTime = itemView.findViewById(R.id.tv_orderTime);
            txtInvoice = itemView.findViewById(R.id.txtInvoice);
            ll_refund = itemView.findViewById(R.id.ll_refund);
            rv_refund = itemView.findViewById(R.id.rv_refund);
        }
    }
}
