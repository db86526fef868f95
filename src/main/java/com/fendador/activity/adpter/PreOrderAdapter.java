/*
 * Shows a vertical list of pre-orders. Each row holds the order's flow number, a pick-up time
 * formatted by AppTools.getPrePickTime, and a nested list of its goods lines drawn by
 * PreGoodsAdapter. The adapter reads the caller's list directly on every bind and count, so the
 * caller must notify it after changing that list. Tapping the record label opens PickUpRecordAct
 * for the flow number. Tapping the rest of the row opens PreOrderDetailActivity with the order's
 * uuid, flow number, shop and shop name.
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
import com.fendador.activity.backorder.PickUpRecordAct;
import com.fendador.activity.orderpay.PreOrderDetailActivity;
import com.fendador.backbean.PreOrderBeanModel;
import com.fendador.util.AppTools;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PreOrderAdapter extends RecyclerView.Adapter<PreOrderAdapter.ViewHolder> {
    private Context context;
    private List<PreOrderBeanModel.DataBean> preOrderBeanModelList;

    public boolean isclick;
    private boolean isRadio;

    /**
     * Passed unchanged to every nested PreGoodsAdapter so the goods rows know they are shown
     * inside the pre-order list.
     */
    private String scenario = "preOrderList";
    private Map<Integer, Boolean> map = new HashMap<>();

    /**
     * Keeps a reference to the caller's list rather than a copy; getItemCount and each bind read
     * from it directly.
     */
    public PreOrderAdapter(Context context, List<PreOrderBeanModel.DataBean> data) {
        this.context = context;
        this.preOrderBeanModelList = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params without
        // attaching the view, which RecyclerView does itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_preorder, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.tv_preOrder.setText("订单号: " + preOrderBeanModelList.get(position).getFlowNo());
        holder.tv_preTime.setText(AppTools.getPrePickTime(preOrderBeanModelList.get(position).getCreated()));
        // A new layout manager is built on each bind because a layout manager can belong to only
        // one RecyclerView, so one instance cannot be shared across rows.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.VERTICAL);
        holder.rv_cx.setLayoutManager(manager);
        // Hands this order's lines and identifying fields to a fresh nested adapter. This replaces
        // whatever adapter a recycled holder kept from the row it showed before.
        PreGoodsAdapter adapter = new PreGoodsAdapter(context, preOrderBeanModelList.get(position).getLines(),
                preOrderBeanModelList.get(position).getUuid(),
                preOrderBeanModelList.get(position).getShop(),
                preOrderBeanModelList.get(position).getFlowNo(),
                scenario,
                preOrderBeanModelList.get(position).getState(),
                preOrderBeanModelList.get(position).getShopName(),
                ""
        );
        holder.rv_cx.setAdapter(adapter);

        // Listeners are set again on every bind, so a recycled holder opens screens for the row it
        // now shows, using the position given to this bind.
        holder.tv_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PickUpRecordAct.class);
                // The record screen receives only the flow number, under the lower-case key
                // flowNo.
                intent.putExtra("flowNo", preOrderBeanModelList.get(position).getFlowNo());
                context.startActivity(intent);
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {//跳转到详情
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PreOrderDetailActivity.class);
                // Each extra falls back to an empty string when the field is null or empty, so the
                // detail screen gets a non-null value for all four keys. Note the key FlowNo here
                // is capitalised, unlike flowNo above.
                intent.putExtra("orderNo", !TextUtils.isEmpty(preOrderBeanModelList.get(position).getUuid()) ? preOrderBeanModelList.get(position).getUuid() : "");
                intent.putExtra("FlowNo", !TextUtils.isEmpty(preOrderBeanModelList.get(position).getFlowNo()) ? preOrderBeanModelList.get(position).getFlowNo() : "");
                intent.putExtra("shop", !TextUtils.isEmpty(preOrderBeanModelList.get(position).getShop()) ? preOrderBeanModelList.get(position).getShop() : "");
                intent.putExtra("shopName", !TextUtils.isEmpty(preOrderBeanModelList.get(position).getShopName()) ? preOrderBeanModelList.get(position).getShopName() : "");
                context.startActivity(intent);
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows; the list given to the constructor is read as is.
        return preOrderBeanModelList.size();
    }

    /**
     * Caches the row's views once per inflated layout so that binds skip findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout ll_preOrder;
        public TextView tv_preOrder;
        public TextView tv_preTime;
        public TextView tv_record;
        public RecyclerView rv_cx;


        public ViewHolder(View itemView) {
            super(itemView);
            ll_preOrder = (LinearLayout) itemView.findViewById(R.id.ll_preOrder);
            tv_preOrder = (TextView) itemView.findViewById(R.id.tv_preOrder);
            tv_preTime = (TextView) itemView.findViewById(R.id.tv_preTime);
            tv_record = (TextView) itemView.findViewById(R.id.tv_record);
            rv_cx = (RecyclerView) itemView.findViewById(R.id.rv_cx);

            // The holder is also stored as the item view's tag, so code holding only the view can
            // get it back.
            itemView.setTag(this);
        }
    }
}
