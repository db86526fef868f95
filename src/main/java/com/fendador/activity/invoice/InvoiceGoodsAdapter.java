/*
 * Shows a one-row summary of an online order. That row shows the first entry of the order's item
 * list, with the order-level paid amount minus transport fee and the order creation time. The
 * order number, amounts and time are fixed in the constructor and shared by the row; the item list
 * supplies only the image and name. Tapping the row opens NewOrderDetailActivity for the order
 * number.
 */
package com.fendador.activity.invoice;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.invoice.model.OnlineInvoiceBackBean;
import com.fendador.activity.orderpay.NewOrderDetailActivity;
import com.fendador.util.ImageLoadUtil;
import com.fendador.util.PriceUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class InvoiceGoodsAdapter extends RecyclerView.Adapter<InvoiceGoodsAdapter.ViewHolder> {

    private List<OnlineInvoiceBackBean.DataBean.ListBean.OrderItemListBean> orderItemListBeans;
    private Context mContext;
    private String OrderNo;
    private Double totalPayAmount;
    private Double transportFee;
    /**
     * Creation time in epoch milliseconds, as java.util.Date expects.
     */
    private long time;

    /**
     * payAmount and transport are boxed Doubles that bind subtracts after unboxing, so a null in
     * either would throw. For example, 58.5 and 8.0 give "50.5", which is then passed to
     * PriceUtil.
     */
    public InvoiceGoodsAdapter(long createTime, String orderNo, Double payAmount, Double transport, List<OnlineInvoiceBackBean.DataBean.ListBean.OrderItemListBean> orderItemList) {
        this.time = createTime;
        this.OrderNo = orderNo;
        this.totalPayAmount = payAmount;
        this.transportFee = transport;
        this.orderItemListBeans = orderItemList;
    }

    @NonNull
    @Override
    public InvoiceGoodsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent's context is kept for image loading and for starting the detail activity from
        // the row click.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_goodsinvoice, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InvoiceGoodsAdapter.ViewHolder holder, final int position) {
        //订单第一件商品商品图片
        ImageLoadUtil.loadImage(mContext, holder.iv_pro, orderItemListBeans.get(position).getSkuImage());

        //订单第一件商品商品名称
        holder.tv_proName.setText(orderItemListBeans.get(position).getSkuName());

        //支付金额（不含运费）
        holder.tv_proPrice.setText("¥" + PriceUtil.subZeroAndDot(totalPayAmount - transportFee + ""));

        // Formats with the device's default time zone, so the same timestamp can read differently
        // on other devices; 0 shows as "1970-01-01 00:00:00" only in UTC.
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        sdf.format(date);
        holder.tv_time.setText(sdf.format(date));

        // The click uses the order number from the constructor, not anything from the item, so
        // every row of this adapter opens the same order.
        holder.rl.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, NewOrderDetailActivity.class);
            intent.putExtra("orderNo", OrderNo);
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // Returns at most 1, so only position 0 is ever bound. An order with three items still
        // shows one row, built from its first item. An empty list shows nothing.
        return orderItemListBeans.size() > 0 ? 1 : 0;
    }

    /**
     * Holds the row views found once at creation; rl is the clickable container.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rl;
        RoundedImageView iv_pro;
        TextView tv_proName;
        TextView tv_proPrice;
        TextView tv_time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rl = itemView.findViewById(R.id.rl);
            iv_pro = itemView.findViewById(R.id.iv_pro);
            tv_proName = itemView.findViewById(R.id.tv_proName);
            tv_proPrice = itemView.findViewById(R.id.tv_proPrice);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }
}
