/*
 * Shows free-gift groups as RecyclerView rows, each with an optional description and a nested list
 * run by a ShopCarZPInnerAdapter. setData replaces the groups, rebuilds hMap with every gift's
 * chosen quantity keyed by groupId-skuId, drops the cached inner adapters and redraws. The inner
 * adapters report each plus or minus step back through a click listener, which writes the new
 * count into hMap. getData therefore returns the current choices for all groups. Before setData
 * runs, mData is null and the list shows no rows.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.entity.shopcarbean.FreeGifts;
import com.fendador.entity.shopcarbean.Gifts;
import com.fendador.util.DebugLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopCarZPAdapter extends RecyclerView.Adapter{
    private Context context;

    private List<FreeGifts> mData;
    /**
     * Key is groupId + "-" + skuId and value is the chosen count. Example: group 7, sku 1001, qty
     * 2 gives "7-1001" → 2.
     */
    private Map<String,Integer> hMap;

    public void setData(List<FreeGifts> mData) {
        this.mData = mData;
        // A new map replaces the old one, so a map got earlier from getData keeps its old values.
        hMap = new HashMap<>();
        // Cached adapters are keyed by position, and the positions now refer to the new groups.
        innerAdapters.clear();
        initMap();
        notifyDataSetChanged();
    }
    public Map<String,Integer> getData() {
        // Returns the live map, not a copy; later step clicks change what the caller holds.
        return hMap;
    }

    public void initMap(){
        // Every gift goes in, including those with a chosen quantity of 0.
        for (int i = 0; i < mData.size(); i++) {
            for (int j = 0; j < mData.get(i).getGifts().size(); j++) {
                hMap.put(mData.get(i).getGroupId()+"-"+mData.get(i).getGifts().get(j).getSkuId(), mData.get(i).getGifts().get(j).getChooseQty());
            }
        }
    }

    public ShopCarZPAdapter(Context context, String MerchantCode) {
        this.context = context;
        this.MerchantCode = MerchantCode;
    }

    private String MerchantCode;

    private ShopCarZPInnerAdapter zpAdapter;
    /**
     * The inner adapter of each group, by position, so a rebound row keeps the counts chosen in it.
     */
    private final Map<Integer, ShopCarZPInnerAdapter> innerAdapters = new HashMap<>();


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.pop_list_sec, parent, false);
        // 创建一个ViewHolder
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // 绑定数据到ViewHolder上
        ViewHolder vh = (ViewHolder) holder;
        // The description view is made visible only when the text is non-null and non-empty.
        if(mData.get(position).getDescription()!=null&&!mData.get(position).getDescription().equals("")) {
            vh.mTextView.setVisibility(View.VISIBLE);
            vh.mTextView.setText(mData.get(position).getDescription());
        }
        // Each group's inner adapter is made on its first bind and kept, so its counts match hMap
        // when the row is bound again; the group's qty is its total cap. zpAdapter holds only the
        // adapter bound last.
        zpAdapter = innerAdapters.get(position);
        if (zpAdapter == null) {
            zpAdapter = new ShopCarZPInnerAdapter(context,mData.get(position).getGifts(),mData.get(position).getQty(),MerchantCode);
            innerAdapters.put(position, zpAdapter);
        }
        vh.recyclerView_sec.setAdapter(zpAdapter);
        // Redraws the nested list because the same inner adapter may be set again on a rebound
        // row.
        zpAdapter.notifyDataSetChanged();
        // Set again on every bind, so the lambda captures this row's outer position. Both actions
        // store the reported count the same way; e.g. a plus on gift 1 of group "7" with sku 1001
        // gives "7-1001" → num.
        zpAdapter.setOnItemClickListener((action, position1, num) -> {
            // -66: 数量减少, -55: 数量增加
            switch (action){
                case -66:
                    DebugLog.e("position---"+position+"-----bbbbbb"+position1+"---num==="+num);
                    hMap.put(mData.get(position).getGroupId()+"-"+mData.get(position).getGifts().get(position1).getSkuId(), num);
                    break;
                case -55:
                    DebugLog.e("position---"+position+"----aaaaaa---"+position1+"---num==="+num);
                    hMap.put(mData.get(position).getGroupId()+"-"+mData.get(position).getGifts().get(position1).getSkuId(), num);
                    break;

            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTextView;
        public RecyclerView recyclerView_sec;

        public ViewHolder(View v) {
            super(v);
            mTextView = (TextView) v.findViewById(R.id.text_content);
            recyclerView_sec = (RecyclerView) v.findViewById(R.id.recyclerView_sec);
            // Each row's nested list gets its own vertical LinearLayoutManager, built from the
            // outer adapter's context.
            final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView_sec.setLayoutManager(layoutManager);
        }
    }
}
