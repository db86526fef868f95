/*
 * Shows one row per logistics package: status, merchant, tracking number, description and the
 * total piece count. The package's items are rendered twice, into two FlowLayouts. Only one layout
 * is visible at a time: flowlayout_single while a row is collapsed and flowlayout_double while it
 * is expanded. The expanded map keeps that choice per position, so recycled rows redraw in the
 * right state. Rows with more than one item show ll_pull, whose tap flips the state, swaps the
 * layouts and animates the arrow. Rows with one item get no toggle. buildLayoutView inflates the
 * small item view that is added to both layouts.
 */
package com.fendador.activity.adpter;

import android.app.Activity;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.entity.LogisticsItemBean;
import com.fendador.view.CallbkRecyclerView;
import com.fendador.view.layouts.FlowLayout;

import java.util.List;

public class PickLogisticsAdapter extends BaseAdapter {

    private List<LogisticsItemBean> logisticsList;

    private Activity mContext;
    private onItemDelListener onItemDelListener;
    private LogisticsHorAdapter logisticsHorAdapter;

    /** Expanded state per position; positions not present are collapsed. */
    private final SparseBooleanArray expanded = new SparseBooleanArray();

    /**
     * The list is kept by reference. getCount returns 0 for a null list.
     */
    public PickLogisticsAdapter(Activity context, List<LogisticsItemBean> logisticsList) {
        this.mContext = context;
        this.logisticsList = logisticsList;
    }

    public int getCount() {
        if (logisticsList == null) {
            return 0;
        } else {
            return logisticsList.size();
        }
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int id) {
        return id;
    }


    /**
     * Work grows with package size: each bind inflates two item views per item, one for each
     * FlowLayout.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.pickitem_logistics, parent,
                    false);
            holder = new ViewHolder();
            holder.rootView = (LinearLayout) convertView.findViewById(R.id.activity_main);
            holder.status = (TextView) convertView.findViewById(R.id.status);
            holder.merchantName = (TextView) convertView.findViewById(R.id.merchantName);
            holder.logisticsNo = (TextView) convertView.findViewById(R.id.logisticsNo);
            holder.flowlayout_single = (FlowLayout) convertView.findViewById(R.id.flowlayout_single);
            holder.flowlayout_double = (FlowLayout) convertView.findViewById(R.id.flowlayout_double);
            holder.ll_pull = (LinearLayout) convertView.findViewById(R.id.ll_pull);
            holder.btn_downup = (ImageView) convertView.findViewById(R.id.btn_downup);
            holder.goods_num = (TextView) convertView.findViewById(R.id.tv_num);
            holder.tv_pickwlstatus = (TextView) convertView.findViewById(R.id.tv_pickwlstatus);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A recycled row still holds the last package's item views, so both layouts are emptied
        // first. Without this, items would pile up on every scroll.
        holder.flowlayout_single.removeAllViews();
        holder.flowlayout_double.removeAllViews();

        // Sums skuNum over all items. A package with items of 2 and 3 pieces shows 5 in the count
        // label, not the 2 item entries.
        int totalNum = 0;
        for (int vol = 0; vol < logisticsList.get(position).getOrderItemVOList().size(); vol++) {
            totalNum = totalNum + logisticsList.get(position).getOrderItemVOList().get(vol).getSkuNum();
        }
        holder.goods_num.setText("共" + totalNum + "件商品");
        // A View can have only one parent, so each item is built twice instead of adding one view
        // to both layouts.
        for (int i = 0; i < logisticsList.get(position).getOrderItemVOList().size(); i++) {
            holder.flowlayout_double.addView(buildLayoutView(logisticsList.get(position).getOrderItemVOList().get(i)));
            holder.flowlayout_single.addView(buildLayoutView(logisticsList.get(position).getOrderItemVOList().get(i)));
        }

        holder.status.setText(logisticsList.get(position).getLogisticsStatusName());

        // SparseBooleanArray.get returns false for positions never toggled, so every row starts
        // collapsed. The state is keyed by position, so it stays with the slot rather than the
        // package if the list changes.
        boolean rowExpanded = expanded.get(position);
        holder.flowlayout_double.setVisibility(rowExpanded ? View.VISIBLE : View.GONE);
        holder.flowlayout_single.setVisibility(rowExpanded ? View.GONE : View.VISIBLE);
        holder.btn_downup.setBackgroundResource(rowExpanded ? R.mipmap.pull_back : R.mipmap.pull_down);

        // With a single item, both layouts would show the same one entry, so the toggle is hidden.
        if (logisticsList.get(position).getOrderItemVOList().size() > 1) {
            holder.ll_pull.setVisibility(View.VISIBLE);
            // The listener is rebuilt on each bind and captures this row's holder and position. It
            // writes the new state into expanded first, so a later rebind of the same position
            // keeps it.
            holder.ll_pull.setOnClickListener(v -> {
                boolean flag = !expanded.get(position);
                expanded.put(position, flag);
                if (flag) {
                    holder.flowlayout_double.setVisibility(View.VISIBLE);
                    holder.flowlayout_single.setVisibility(View.GONE);


                    // On expand, the arrow slides up from one of its own heights below and fades
                    // in over 300 ms. Collapsing swaps the icon without animation.
                    AnimationSet animationset = new AnimationSet(true);
                    TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                            Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
                    AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                    animationset.addAnimation(translateAnimation);
                    animationset.addAnimation(alphaAnimation);
                    animationset.setDuration(300);
                    holder.btn_downup.startAnimation(animationset);
                    holder.btn_downup.setBackgroundResource(R.mipmap.pull_back);
                } else {
                    holder.flowlayout_single.setVisibility(View.VISIBLE);
                    holder.flowlayout_double.setVisibility(View.GONE);


                    holder.btn_downup.setBackgroundResource(R.mipmap.pull_down);
                }

            });

        } else {
            holder.ll_pull.setVisibility(View.GONE);
        }


        holder.tv_pickwlstatus.setText(logisticsList.get(position).getLogisticsDesc());
        // Two spaces and a colon follow the merchant name, so it reads as a label before the
        // tracking number.
        holder.merchantName.setText(logisticsList.get(position).getDeliveryMerchantName() + "  :");
        holder.logisticsNo.setText(logisticsList.get(position).getLogisticsNo());


        return convertView;
    }


    class ViewHolder {
        LinearLayout rootView, ll_pull;
        CallbkRecyclerView recler_sort;
        TextView status, merchantName, logisticsNo, goods_num, tv_pickwlstatus, logisticsDesc;
        FlowLayout flowlayout_single, flowlayout_double;
        ImageView btn_downup;

    }

    public void setOnItemDelClickListener(onItemDelListener onItemDelListener) {
        this.onItemDelListener = onItemDelListener;
    }

    public interface onItemDelListener {
        void onDelClick(String id);
    }


    /**
     * Builds one item view showing the name and an x-prefixed quantity; skuNum 2 shows as x2. It
     * is inflated without a parent, so the caller decides which layout it joins.
     */
    public LinearLayout buildLayoutView(LogisticsItemBean.OrderItemVOList data) {
        LinearLayout moreView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.pickup_item, null);

        TextView tv_title = (TextView) moreView.findViewById(R.id.text);
        TextView tv_price = (TextView) moreView.findViewById(R.id.tv_goodsprice);
        TextView tv_num = (TextView) moreView.findViewById(R.id.tv_num);

        tv_title.setText(data.getSkuName());
        tv_num.setText("x" + data.getSkuNum());

        return moreView;
    }


}
