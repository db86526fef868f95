/*
 * Lists shipped parcels, one card per parcel with carrier status, total quantity, a "company:
 * number" label and a horizontal strip of the parcel's lines. Each bind builds a new
 * PickLogisticsProductAdapter for that parcel's lines. The card's detail link starts
 * PickUpLogisticsInfoActivity with the parcel's tracking fields plus the shop given to the
 * constructor.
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
import com.fendador.activity.main.PickUpLogisticsInfoActivity;
import com.fendador.entity.LogisticsResponeseBean;
import com.fendador.eshoppinng.utils.ResUtil;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.ArrayList;

public class PickShippedAdapter extends RecyclerView.Adapter<PickShippedAdapter.ViewHolder> {

    /**
     * Context of the parent list, refreshed on each onCreateViewHolder.
     */
    private Context mContext;
    private ArrayList<LogisticsResponeseBean.DataBean.ParcelListBean> mList;
    /**
     * Passed unchanged as the "shop" extra on every detail launch.
     */
    private String shop;

    public PickShippedAdapter(ArrayList<LogisticsResponeseBean.DataBean.ParcelListBean> mList, String shop) {
        this.mList = mList;
        this.shop = shop;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_multi_shipped, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final LogisticsResponeseBean.DataBean.ParcelListBean info = mList.get(position);
        holder.txtStatus.setText(info.getCarrierStateName());
        holder.txtDetail.setText(info.getCarrierStateDescribe());
        // Sums quantity across all lines, e.g. lines of 2 and 3 give 5; with no lines the label
        // shows 0.
        int count = 0;
        if (info.getLines() != null) {
            for (int i = 0; i < info.getLines().size(); i++) {
                count += info.getLines().get(i).getQty();
            }
        }
        holder.txtTotalCount.setText(ResUtil.getFormatString(R.string.logistics_product_total_count_s, info.getLines() == null ? 0 : count));
        holder.txtLogisticsNo.setText(info.getCompanyName() + ": " + info.getMailno());

        if (info.getLines() != null && info.getLines().size() > 0) {
            // The nested adapter gets this card's label text as its logistics number, so the
            // number it forwards to its dialog is the same "company: number" text. The cast
            // requires getLines to return an ArrayList.
            PickLogisticsProductAdapter adapter = new PickLogisticsProductAdapter((ArrayList<LogisticsResponeseBean.DataBean.ParcelListBean.LinesBean>) info.getLines(), holder.txtLogisticsNo.getText().toString());
            holder.recyGoods.setAdapter(adapter);
        } else {
            // Clearing the adapter keeps a recycled card from showing the previous parcel's lines.
            holder.recyGoods.setAdapter(null);
        }

        // A new listener per bind captures this position's parcel, so a recycled card opens the
        // parcel it currently shows.
        holder.showDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("logisticsNo", info.getMailno());
                intent.putExtra("logistName", info.getCompanyName());
                intent.putExtra("shop", shop);
                intent.putExtra("company", info.getCompany());
                intent.setClass(mContext, PickUpLogisticsInfoActivity.class);
                mContext.startActivity(intent);
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return null == mList ? 0 : mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txtStatus;
        private TextView txtDetail;
        private TextView txtTotalCount;
        private TextView txtLogisticsNo;
        private RecyclerView recyGoods;
        private TextView showDetail;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtStatus = itemView.findViewById(R.id.txtStatus);
            txtDetail = itemView.findViewById(R.id.txtDetail);
            txtTotalCount = itemView.findViewById(R.id.txtTotalCount);
            txtLogisticsNo = itemView.findViewById(R.id.txtLogisticsNo);
            showDetail = itemView.findViewById(R.id.showDetail);
            recyGoods = itemView.findViewById(R.id.recyGoods);

            // mContext is already set here because onCreateViewHolder assigns it before calling
            // this constructor.
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            // The decoration is added once per holder in the constructor; adding it in
            // onBindViewHolder would stack another gap on every rebind.
            recyGoods.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    // Adds a page-padding gap to the right of each tile except the last, whose
                    // position equals the nested adapter's count minus one.
                    if (parent.getChildLayoutPosition(view) != state.getItemCount() - 1) {
                        outRect.right = ResUtil.getDimens(R.dimen.page_padding);
                    }
                }
            });
            recyGoods.setLayoutManager(layoutManager);
        }
    }
}
