/*
 * Binds a list of online-order invoice records to RecyclerView rows. Each row shows the invoice
 * type and title, a nested list of the order's goods, a status label, a price line and one action
 * button. onCreateViewHolder captures the Context from the parent, and binding and both click
 * handlers later use it for colours, the nested layout and starting activities. The item's invoice
 * state drives the label text, label colour, button text and which handler runs. Unapplied orders
 * go through CheckInvoiceModel.canInvoice, pending ones open E_InvoiceActivity, and all other
 * states open E_InvoiceDetailActivity.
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
import com.fendador.activity.invoice.model.OnlineInvoiceBackBean;
import com.fendador.activity.main.E_InvoiceActivity;
import com.fendador.activity.main.E_InvoiceDetailActivity;
import com.fendador.util.PriceUtil;

import java.util.List;

public class InvoiceOnlineAdapter extends RecyclerView.Adapter<InvoiceOnlineAdapter.ViewHolder> {

    /**
     * Set only in onCreateViewHolder from the parent view, so it is null until the first holder is
     * created.
     */
    private Context mContext;
    /**
     * Held by reference, and read again on every bind and every click, so positions index the
     * caller's list as it is at that moment.
     */
    private List<OnlineInvoiceBackBean.DataBean.ListBean> listBean;
    private Dialog dialog;

    /**
     * The list may be null, and getItemCount then reports zero rows.
     */
    public InvoiceOnlineAdapter( List<OnlineInvoiceBackBean.DataBean.ListBean> listBean) {
        this.listBean = listBean;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_invoice_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The type block is hidden when the invoice was never applied for (state -1) or has no
        // type, even if a title type exists.
        if (listBean.get(position).getInvoiceState() == -1 || TextUtils.isEmpty(listBean.get(position).getInvoiceType())) {
            holder.ll_invoice.setVisibility(View.GONE);
        } else {
            holder.tv_invoicetype.setText(listBean.get(position).getInvoiceType());
            holder.ll_invoice.setVisibility(View.VISIBLE);
        }
        // When a title type is present, the type text is overwritten with "type-titleType", so
        // type "A" and title type "B" give "A-B". This runs even when the block above was hidden.
        if (!TextUtils.isEmpty(listBean.get(position).getInvoiceTitleType())) {
            holder.tv_invoicetype.setText(listBean.get(position).getInvoiceType()+"-"+listBean.get(position).getInvoiceTitleType());
        }

        if (!TextUtils.isEmpty(listBean.get(position).getInvoiceTitle())) {
            holder.tv_InvoiceName.setText("抬头名称:" + listBean.get(position).getInvoiceTitle());
        }
        // A fresh layout manager and goods adapter are built on every bind, so a reused row shows
        // only this order's goods. Nested scrolling is off so the inner list moves with the outer
        // one.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        holder.recler_viewGoods.setLayoutManager(layoutManager);
        // The goods adapter receives the order time, order number, total paid, transport fee and
        // item list of this record.
        InvoiceGoodsAdapter invoiceGoodsAdapter = new InvoiceGoodsAdapter(listBean.get(position).getOrderCreatedTime(), listBean.get(position).getOrderNo(), listBean.get(position).getTotalPayAmount(), listBean.get(position).getTransportFee(), listBean.get(position).getOrderItemList());
        holder.recler_viewGoods.setAdapter(invoiceGoodsAdapter);
        holder.recler_viewGoods.setNestedScrollingEnabled(false);
        if (listBean != null && listBean.size() > 0) {
            //接口：开票状态 -1未申请2已开票3开票失败0待开票1开票中4换开中5已换开6换开失败
            int invoiceState = listBean.get(position).getInvoiceState();
            switch (invoiceState) {
                case -1:
                    holder.order_status.setText("未申请");
                    break;
                case 0:
                    holder.order_status.setText("待开票");
                    break;
                case 1:
                    holder.order_status.setText("开票中");
                    break;
                case 2:
                    holder.order_status.setText("已开票");
                    break;
                case 3:
                    holder.order_status.setText("开票失败");
                    break;
                case 4:
                    holder.order_status.setText("换开中");
                    break;
                case 5:
                    holder.order_status.setText("已换开");
                    break;
                case 6:
                    holder.order_status.setText("换开失败");
                    break;
            }
            // The button is shown for every state. States 0 and -1 go to the apply flow with the
            // state captured in the lambda. Any other value, including codes outside the listed
            // ones, gets the view-invoice action.
            holder.txtInvoice.setVisibility(View.VISIBLE);
            switch (invoiceState) {
                case 0:
                    holder.txtInvoice.setText("编辑发票");
                    holder.txtInvoice.setOnClickListener(v -> GoApplyInvoice(position, invoiceState));
                    break;
                case -1:
                    holder.txtInvoice.setText("申请发票");
                    holder.txtInvoice.setOnClickListener(v -> GoApplyInvoice(position, invoiceState));
                    break;
                default:
                    holder.txtInvoice.setText("查看发票");
                    holder.txtInvoice.setOnClickListener(v -> CheckInvoice(position));
                    break;
            }

            //关于价格
            //如果开票失败和换开失败则价格不显示
            //如果开票状态是待开票和开票中和换开中 则价格暂以实际开票数为准
            //如果开票状态是已开票和已换开 则价格以为实际已开票金额
            if ((invoiceState == 0 || 1 == invoiceState || 4 == invoiceState)) {
                holder.tv_invoicePrice.setText("以实际开票金额为准");
                holder.tv_invoicePrice.setTextSize(11f);
            } else if ((2 == invoiceState || 5 == invoiceState)) {
                // Only a non-null positive amount is written. A null or zero amount leaves the
                // view's text and size unchanged.
                if(listBean.get(position).getInvoiceAmount() != null && listBean.get(position).getInvoiceAmount() > 0){
                    holder.tv_invoicePrice.setText("¥" + PriceUtil.subZeroAndDot(listBean.get(position).getInvoiceAmount() + ""));
                    holder.tv_invoicePrice.setTextSize(13f);
                }
            } else {
                holder.tv_invoicePrice.setText("");
            }
            // Failure states 3 and 6 use text_alarm, and every other state sets dahei. Setting the
            // colour in both branches keeps a reused holder from carrying the last row's colour.
            if(invoiceState == 3 || invoiceState == 6){
                holder.order_status.setTextColor(mContext.getResources().getColor(R.color.text_alarm));
            }else {
                holder.order_status.setTextColor(mContext.getResources().getColor(R.color.dahei));
            }
        }
    }

    /**
     * Bind calls this only with state -1 or 0. For -1, CheckInvoiceModel checks whether the order
     * can be invoiced, passing 0 and an empty string. For 0, the invoice form opens directly with
     * channel and order type both 0.
     */
    private void GoApplyInvoice(int position, int invoiceState) {
        if (invoiceState == -1) {
            CheckInvoiceModel checkInvoiceModel = new CheckInvoiceModel(mContext);
            checkInvoiceModel.canInvoice(listBean.get(position).getOrderNo(), 0, "");
        } else {
            Intent intent = new Intent(mContext, E_InvoiceActivity.class);
            intent.putExtra("orderId", listBean.get(position).getOrderNo());
            intent.putExtra("orderchannel", 0);
            intent.putExtra("orderType", 0);
            // The title is chosen by reading the item's current state from the list, not from the
            // invoiceState parameter.
            intent.putExtra("titleName", listBean.get(position).getInvoiceState() == 0 ? "编辑发票" : "申请发票");
            mContext.startActivity(intent);
        }
    }

    /**
     * Opens the detail screen keyed by order number, with order type 0. Bind wires this to every
     * state except -1 and 0.
     */
    private void CheckInvoice(int position) {
        Intent intent = new Intent(mContext, E_InvoiceDetailActivity.class);
        intent.putExtra("orderId", listBean.get(position).getOrderNo());
        intent.putExtra("titleName", listBean.get(position).getInvoiceState() == 0 ? "编辑发票" : "查看发票");
        intent.putExtra("orderType", 0);
        mContext.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return listBean != null && listBean.size() > 0 ? listBean.size() : 0;

    }

    /**
     * Looks up the row's views once per holder, so each bind reuses these references instead of
     * searching the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_invoicetype;
        private TextView tv_InvoiceName;
        private TextView tv_invoicePrice;
        private RecyclerView recler_viewGoods;
        private TextView txtInvoice;
        private TextView order_status;
        private LinearLayout ll_invoice;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_invoicetype = itemView.findViewById(R.id.tv_invoicetype);
            tv_InvoiceName = itemView.findViewById(R.id.tv_InvoiceName);
            tv_invoicePrice = itemView.findViewById(R.id.tv_invoicePrice);
            txtInvoice = itemView.findViewById(R.id.txtInvoice);
            ll_invoice = itemView.findViewById(R.id.ll_invoice);
            recler_viewGoods = itemView.findViewById(R.id.recler_viewGoods);
            order_status = itemView.findViewById(R.id.order_status);
        }
    }
}
