/*
 * A RecyclerView adapter for the shipping packages of an order. Each row shows the package status,
 * the shipping message, the total quantity, and the merchant with its logistics number, plus a
 * horizontal nested list of products from MultiLogisticsProductAdapter. The Context is taken from
 * the parent in onCreateViewHolder and is then used by the ViewHolder constructor and the "show
 * detail" click, which opens LogisticsInfoActivity for the package's logistics number.
 */
package com.fendador.eshoppinng.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.main.LogisticsInfoActivity;
import com.fendador.eshoppinng.bean.ShippedInfo;
import com.fendador.eshoppinng.utils.ResUtil;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.ArrayList;

public class ShippedAdapter extends RecyclerView.Adapter<ShippedAdapter.ViewHolder> {
    /**
     * Stays null until the first onCreateViewHolder call. Binding always follows creation, so the
     * click handler sees it set.
     */
    private Context mContext;
    private ArrayList<ShippedInfo> mList;

    public ShippedAdapter(ArrayList<ShippedInfo> mList) {
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // This must run before the ViewHolder is built below, because its constructor passes
        // mContext to the LinearLayoutManager.
        mContext = viewGroup.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_multi_shipped, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ShippedInfo item = mList.get(position);
        holder.txtStatus.setText(item.getPkgStatusDes());
        holder.txtDetail.setText(item.getPkgShipMsg());
        // Sums the quantities of the package's items. For example, items with quantities 2, 1 and
        // 3 show 6. A null item list leaves count at 0, so the check at 288 gives 0 either way.
        int count = 0;
        if (item.getItems() != null) {
            for (int j = 0; j < item.getItems().size(); j++) {
                count = count + item.getItems().get(j).getQty();
            }
        }
        holder.txtTotalCount.setText(ResUtil.getFormatString(R.string.logistics_product_total_count_s, item.getItems() == null ? 0 : count));
        holder.txtLogisticsNo.setText(item.getMerchantName() + ": " + item.getLogisticsNo());
        // A product adapter is attached only when the package has at least one item; otherwise
        // a recycled row drops the previous package's adapter.
        if (item.getItems() != null && item.getItems().size() > 0) {
            // Passes the label text that was just set, that is the merchant name, ": " and the
            // logistics number, so this line must stay after the setText above.
            holder.recyGoods.setAdapter(new MultiLogisticsProductAdapter(item.getItems(), holder.txtLogisticsNo.getText().toString()));
        } else {
            holder.recyGoods.setAdapter(null);
        }
        holder.showDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("logisticsNo", item.getLogisticsNo());
                intent.setClass(mContext, LogisticsInfoActivity.class);
                // Uses plain startActivity, so no result comes back. The Context comes from the
                // parent view.
                mContext.startActivity(intent);
                ASMProbeHelp.getInstance().trackViewOnClick(view,false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtStatus;
        private TextView txtDetail;
        private TextView txtTotalCount;
        private TextView txtLogisticsNo;
        private TextView showDetail;
        private RecyclerView recyGoods;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtStatus = itemView.findViewById(R.id.txtStatus);
            txtDetail = itemView.findViewById(R.id.txtDetail);
            txtTotalCount = itemView.findViewById(R.id.txtTotalCount);
            txtLogisticsNo = itemView.findViewById(R.id.txtLogisticsNo);
            showDetail = itemView.findViewById(R.id.showDetail);
            recyGoods = itemView.findViewById(R.id.recyGoods);
            // Products scroll horizontally inside each package row.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            recyGoods.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // Adds right spacing to every product except the last, so spacing only falls
                    // between items. With 3 products, positions 0 and 1 get padding and position 2
                    // gets none. The decoration is added once per holder, in the constructor, so
                    // rebinding does not stack offsets.
                    if (parent.getChildLayoutPosition(view) != state.getItemCount() - 1) {
                        outRect.right = ResUtil.getDimens(R.dimen.page_padding);
                    }
                }
            });
            recyGoods.setLayoutManager(linearLayoutManager);
        }
    }
}
