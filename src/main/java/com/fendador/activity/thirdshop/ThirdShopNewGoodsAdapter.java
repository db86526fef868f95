/*
 * Lists one row per key of a map from a title string to goods. Each row shows the key as its
 * heading and, below it, a nested two-column grid of that key's goods built with YourLikeAdapter.
 * The keys are copied into timeList once in the constructor, so rows follow the map's iteration
 * order at that moment, while getCount reads the map's current size.
 */
package com.fendador.activity.thirdshop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.YourLikeAdapter;
import com.fendador.entity.ProductList;
import com.fendador.entity.YourLike;
import com.fendador.util.DebugLog;
import com.fendador.view.CallbkRecyclerView;
import com.fendador.view.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.image.ImageOptions;

/***
 * 新品上市适配器
 */
public class ThirdShopNewGoodsAdapter extends BaseAdapter {
    private Context mContext;
    private Map<String, List<YourLike>> models;
    private FullyGridLayoutManager manager;
    private YourLikeAdapter adapter;
    private List<String> timeList;
    private ImageOptions imageOptions;
    private List<ProductList> cuXiaoList;

    /**
     * A null map leaves timeList null, and getCount then returns 0.
     */
    public ThirdShopNewGoodsAdapter(Map<String, List<YourLike>> models, Context mContext) {
        this.models = models;
        this.mContext = mContext;
        DebugLog.e("ThirdShopNewGoodsAdapter");
        if (models != null) {
            timeList = new ArrayList<>();
            for (String key : models.keySet()) {
                DebugLog.e(key);
                timeList.add(key);
            }
            DebugLog.e(timeList.size() + "-----");
        }
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public int getCount() {
        if (models == null) {
            return 0;
        } else {
            return models.size();
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Inflates the row and caches its two views only for a new row; recycled rows reuse the
        // holder stored in the tag.
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_third_shop_new_goods, parent, false);
            holder = new ViewHolder();
            holder.title_time = convertView.findViewById(R.id.title_time);
            holder.recler_view = convertView.findViewById(R.id.recler_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (timeList != null && timeList.size() != 0) {
            holder.title_time.setText(timeList.get(position));
            DebugLog.e(timeList.get(position));

            // A new manager and a new adapter are made on every bind. Vertical scrolling and
            // nested scrolling are turned off so scroll gestures stay with the outer list rather
            // than the grid.
            manager = new FullyGridLayoutManager(mContext, 2) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            holder.recler_view.setFocusable(false);
            holder.recler_view.setLayoutManager(manager);
            holder.recler_view.setNestedScrollingEnabled(false);
            adapter = new YourLikeAdapter(models.get(timeList.get(position)), mContext,"第三方店铺");
            holder.recler_view.setAdapter(adapter);
        }
        return convertView;
    }

    class ViewHolder {
        public TextView title_time;
        public CallbkRecyclerView recler_view;
    }
}
