/*
 * Lists an order's shipments, one row per LogisticsItemBean: status, carrier, tracking number,
 * description, item count and a horizontal strip of item images. Each bind builds a new
 * LogisticsHorAdapter over that shipment's item list and sets it on the row's nested
 * CallbkRecyclerView. Tapping a row opens LogisticsInfoActivity with the shipment's tracking
 * number.
 */
package com.fendador.activity.adpter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fendador.activity.R;
import com.fendador.activity.main.LogisticsInfoActivity;
import com.fendador.entity.LogisticsItemBean;
import com.fendador.util.CenterLayoutManager;
import com.fendador.view.CallbkRecyclerView;

import java.util.List;

/**
 *
 *物流列表
 */

public class LogisticsAdapter extends BaseAdapter {

    private Activity mContext;
    private List<LogisticsItemBean> logisticsList = null;
    private onItemDelListener onItemDelListener;
    /**
     * Holds only the nested adapter of the row bound last, since each getView replaces it.
     */
    private LogisticsHorAdapter logisticsHorAdapter;
    public LogisticsAdapter(Activity context, List<LogisticsItemBean> list) {
        this.mContext = context;
        logisticsList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested.
        if (logisticsList == null) {
            return 0;
        }
        return logisticsList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // View lookups run only for a newly inflated row; a recycled view returns its ViewHolder
        // from the tag.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_logistics, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.rootView = (LinearLayout) view.findViewById(R.id.activity_main);
            viewHolder.status = (TextView) view.findViewById(R.id.status);
            viewHolder.merchantName = (TextView) view.findViewById(R.id.merchantName);
            viewHolder.logisticsNo = (TextView) view.findViewById(R.id.logisticsNo);
            viewHolder.logisticsDesc = (TextView) view.findViewById(R.id.logisticsDesc);
            viewHolder.goods_num = (TextView) view.findViewById(R.id.goods_num);
            viewHolder.recler_sort = (CallbkRecyclerView) view.findViewById(R.id.recler_sort);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.status.setText(logisticsList.get(i).getLogisticsStatusName());//	物流状态名称
        // The carrier name is followed by two spaces and a colon, before the tracking number.
        viewHolder.merchantName.setText(logisticsList.get(i).getDeliveryMerchantName()+"  :");
        viewHolder.logisticsNo.setText(logisticsList.get(i).getLogisticsNo());
        viewHolder.logisticsDesc.setText(logisticsList.get(i).getLogisticsDesc());
        // The count is the size of the shipment's item list, e.g. three items give 共3件商品; the list
        // has to be non-null here.
        viewHolder.goods_num.setText("共"+logisticsList.get(i).getOrderItemVOList().size()+"件商品");
        //设置adapter
        viewHolder.recler_sort.setItemAnimator(new DefaultItemAnimator());
        // Disables the nested list view through setEnabled(false).
        viewHolder.recler_sort.setEnabled(false);
        viewHolder.recler_sort.setLayoutManager(new CenterLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        logisticsHorAdapter = new LogisticsHorAdapter(mContext, logisticsList.get(i).getOrderItemVOList());
        viewHolder.recler_sort.setAdapter(logisticsHorAdapter);
        logisticsHorAdapter.notifyDataSetChanged();

        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The tracking number of the tapped row is the only extra the info page receives.
                intent.putExtra("logisticsNo",logisticsList.get(i).getLogisticsNo());
                intent.setClass(mContext,LogisticsInfoActivity.class);
                mContext.startActivity(intent);
            }
        });
        return view;
    }

    public void setOnItemDelClickListener(onItemDelListener onItemDelListener) {
        this.onItemDelListener = onItemDelListener;
    }

    public interface onItemDelListener {
        void onDelClick(String id);
    }

    class ViewHolder {

        LinearLayout rootView;
        TextView status;//状态
        TextView merchantName;//物流公司
        TextView logisticsNo;//物流单号
        TextView logisticsDesc;//物流描述
        TextView goods_num;//商品总数量
        CallbkRecyclerView recler_sort;//商品列表
    }

}
