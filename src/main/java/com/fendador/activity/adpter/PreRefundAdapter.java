/*
 * Lists refund service orders. Each row shows the refund's flow number, a return-type label and a
 * nested list of returned goods drawn by PreRefundGoodsAdapter. The return type RTNRFD maps to the
 * return-and-refund label, and any other non-empty value maps to the refund-only label. Tapping a
 * row opens PreRefundDetailActivity with the refund's uuid as rtnId and its shop. This is the same
 * pair the nested goods rows send when one of them is tapped.
 */
package com.fendador.activity.adpter;

import android.annotation.SuppressLint;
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
import com.fendador.activity.orderpay.PreRefundDetailActivity;
import com.fendador.backbean.RefundBean;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PreRefundAdapter extends RecyclerView.Adapter<PreRefundAdapter.ViewHolder> {
    private Context context;
    private List<RefundBean.DataBean> dataBeanList;

    public boolean isclick;
    private boolean isRadio;

    private Map<Integer, Boolean> map = new HashMap<>();

    /**
     * Holds the caller's list by reference; changes to it show only after the caller notifies the
     * adapter.
     */
    public PreRefundAdapter(Context context, List<RefundBean.DataBean> dataBeanList) {
        this.context = context;
        this.dataBeanList = dataBeanList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.refund_preorder, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.tv_preOrder.setText("服务单号: " + dataBeanList.get(position).getFlowNo());
        // When the return type is null or empty, the status label is not set at all. It keeps
        // whatever text the layout or a previously bound row left in it.
        if (!TextUtils.isEmpty(dataBeanList.get(position).getReturnType())) {
            // Only the exact code RTNRFD picks the return-and-refund label; for example, rtnrfd in
            // lower case falls through to refund only.
            if ("RTNRFD".equals(dataBeanList.get(position).getReturnType())) {
                holder.tv_prerefundStatus.setText("退货退款");
            } else {
                holder.tv_prerefundStatus.setText("仅退款");
            }
        }
        // A new layout manager is needed per bind because one instance cannot be attached to more
        // than one RecyclerView.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        holder.rv_cx.setLayoutManager(manager);
        // Only the refund's uuid and shop go down to the goods rows, which reuse them to open the
        // same detail screen.
        PreRefundGoodsAdapter adapter = new PreRefundGoodsAdapter(context, dataBeanList.get(position).getLines(),
                dataBeanList.get(position).getUuid(), dataBeanList.get(position).getShop());
        holder.rv_cx.setAdapter(adapter);

        holder.itemView.setOnClickListener(new View.OnClickListener() {//跳转到详情
            @Override
            public void onClick(View v) {//跳转到退款详情
                Intent intent = new Intent(context, PreRefundDetailActivity.class);
                // Unlike the pre-order list, these extras are passed as is, with no empty-string
                // fallback.
                intent.putExtra("rtnId", dataBeanList.get(position).getUuid());
                intent.putExtra("shop", dataBeanList.get(position).getShop());
                context.startActivity(intent);
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the list given to the constructor; an empty list shows no rows.
        return dataBeanList.size();
    }

    /**
     * Caches the row's views once per inflated layout and stores itself in the view's tag.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout ll_preOrder;
        public TextView tv_preOrder;
        public TextView tv_prerefundStatus;
        public TextView tv_record;
        public RecyclerView rv_cx;


        public ViewHolder(View itemView) {
            super(itemView);
            ll_preOrder = (LinearLayout) itemView.findViewById(R.id.ll_preOrder);
            tv_preOrder = (TextView) itemView.findViewById(R.id.tv_preOrder);
            tv_prerefundStatus = (TextView) itemView.findViewById(R.id.tv_prerefundStatus);
            tv_record = (TextView) itemView.findViewById(R.id.tv_record);
            rv_cx = (RecyclerView) itemView.findViewById(R.id.rv_cx);

            itemView.setTag(this);
        }
    }
}
