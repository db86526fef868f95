/*
 * Groups YourLike items into sections by launch date, showing each section as a row with a date
 * title above a nested two-column grid. refreshData rewrites each item's launch time into display
 * form and buckets the items by that string into map. It also keeps the keys in timeList. Binding
 * indexes timeList by position and then uses the same key to look up map. Until the first non-null
 * refresh, timeList is null, so the item count is 0.
 */
package com.fendador.activity.thirdshop;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.YourLikeAdapter;
import com.fendador.entity.ProductList;
import com.fendador.entity.YourLike;
import com.fendador.util.DebugLog;
import com.fendador.view.CallbkRecyclerView;
import com.fendador.view.FullyGridLayoutManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.image.ImageOptions;

public class Adapter extends RecyclerView.Adapter{


    private List<YourLike> models;
    private Context mContext;
    private ImageOptions imageOptions;
    private  Map<String,List<YourLike>> map = new HashMap<>();
    private  List<String> timeList;
    private FullyGridLayoutManager manager;
    private YourLikeAdapter adapter;
    private List<ProductList> cuXiaoList;

    public Adapter(List<YourLike> models,Context context){
        this.models = models;
        mContext = context;
    }

    /**
     * A null list leaves timeList and map as they were, so the sections shown do not change. This
     * method does not notify the RecyclerView, so the rows update only when the adapter is
     * notified.
     */
    public void refreshData(List<YourLike> models){
        this.models = models;
        if (models != null){
             changeBeans(models);
        }
    }

    /**
     * 分类集合
     * @param models
     */
    private void changeBeans(List<YourLike> models){
        // The parser is local to each call, because SimpleDateFormat keeps mutable state.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        for (YourLike like :models){
            Date date = null;//将字符串转换成date类型
            try {
                // This writes back into the caller's items. If the same items are refreshed again,
                // their text is already in the yyyy年MM月dd日 form and fails the dash pattern. The
                // ParseException is caught and the text is kept, so the grouping keys stay the
                // same.
                date = simpleDateFormat.parse(like.getLaunchTime());
                SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy年MM月dd日");
                String launchTime = displayFormat.format(date);
                DebugLog.e(launchTime);
                like.setLaunchTime(launchTime);
            } catch (ParseException e) {
                DebugLog.e(e.toString());
            }
        }

        // Items whose launch-time strings are equal share one list, in input order. For example,
        // three items where two share a day give two keys, holding lists of size 2 and 1.
        Map<String,List<YourLike>> mapList = new HashMap<>();
        for (YourLike like :models){
            String time = like.getLaunchTime();
            DebugLog.e(time);
            if (mapList.containsKey(time)){
                DebugLog.e(time+"cccc");
                mapList.get(time).add(like);
            }else {
                DebugLog.e(time+"notcccc");
                List<YourLike> list = new ArrayList<>();
                list.add(like);
                mapList.put(time,list);
            }
        }
        // Section order is the HashMap key iteration order, reversed.
        timeList = new ArrayList<>();
        for (String string :mapList.keySet()) {
            DebugLog.e(string);
            timeList.add(string);
        }
        Collections.reverse(timeList);
        for (String str :timeList) {
            DebugLog.e(str+"-----");
        }
        // map is replaced only after timeList is built from it, so every key in timeList is
        // present in map.
        map = mapList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_third_shop_new_goods,null));
            return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Each bind creates a new two-column grid manager and a new nested YourLikeAdapter over
        // the items filed under this row's key.
        if (timeList != null && timeList.size() > 0){
                viewHolder.title_time.setText(timeList.get(position));
            DebugLog.e(timeList.get(position));
                manager = new FullyGridLayoutManager(mContext,2);
                viewHolder.recler_view.setLayoutManager(manager);
                adapter = new YourLikeAdapter(map.get(timeList.get(position)),mContext,"第三方店铺");
                viewHolder.recler_view.setAdapter(adapter);
        }
    }



    @Override
    public int getItemCount() {
        return timeList == null ? 0 : timeList.size();
    }


    /**
     * Holds the date title and the nested grid for one section row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title_time;
        public CallbkRecyclerView recler_view;

        public ViewHolder(View itemView) {
            super(itemView);
            title_time = (TextView) itemView.findViewById(R.id.title_time);
            recler_view = (CallbkRecyclerView) itemView.findViewById(R.id.recler_view);
        }
    }

}
