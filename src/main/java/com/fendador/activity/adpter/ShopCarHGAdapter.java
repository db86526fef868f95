/*
 * Shows one row per trade-in gift group, each with a nested list of that group's gifts, and keeps
 * a map from a "groupId-skuId-price" key to the count chosen for each gift. setData must run
 * before the list is shown. It stores the groups, drops cached inner adapters and seeds the map
 * from each gift's starting chosen count through initMap. On bind, a row's inner adapter reports
 * plus and minus taps in two ways: an item-click callback writes the new count into the map, and a
 * count listener is forwarded to the listener given at construction. getData hands out that live
 * map.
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
import com.fendador.entity.shopcarbean.AddGifts;
import com.fendador.eshoppinng.utils.LogUtils;
import com.fendador.listen.HgInner_Listener;
import com.fendador.listen.hgprice_Listener;
import com.fendador.util.DebugLog;
import com.fendador.util.PriceUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopCarHGAdapter extends RecyclerView.Adapter {

    /**
     * Holds only the inner adapter of the row bound most recently, because each bind overwrites
     * it.
     */
    private ShopCarHGInnerAdapter zpAdapter;
    /**
     * The inner adapter of each group, by position, so a rebound row keeps the counts chosen in it.
     */
    private final Map<Integer, ShopCarHGInnerAdapter> innerAdapters = new HashMap<>();
    private List<AddGifts> mData;
    private Context context;
    private hgprice_Listener listener;
    /**
     * Maps "groupId-skuId-formattedPayPrice" to a chosen count. For group "7", sku "A1" and pay
     * price 9.9, the key is "7-A1-" plus PriceUtil.parseDouble(9.9). Two gifts in one group with
     * the same sku and price share a key, and the later one wins.
     */
    private Map<String, Integer> hMap;

    //刷新数据
    public void setData(List<AddGifts> mData) {
        this.mData = mData;
        // A fresh map is made rather than the old one cleared, so a map returned earlier by
        // getData keeps its old entries.
        hMap = new HashMap<>();
        // Cached inner adapters hold the previous list, so they are dropped and rebuilt from the
        // new groups on their next bind.
        innerAdapters.clear();
        initMap();
    }

    public Map<String, Integer> getData() {
        // The caller gets the live map, so taps made later still change what it sees.
        LogUtils.json("hMap========>", new Gson().toJson(hMap));
        return hMap;
    }

    /**
     * Needs mData, each group's gift list and hMap to be non-null, so calling it before setData
     * throws a NullPointerException.
     */
    public void initMap() {
        for (int i = 0; i < mData.size(); i++) {
            for (int j = 0; j < mData.get(i).getGifts().size(); j++) {
                Double zp_payprice = mData.get(i).getGifts().get(j).getPayPrice();
                String zp_id = mData.get(i).getGifts().get(j).getSkuId();
                hMap.put(mData.get(i).getGroupId() + "-" + zp_id + "-" + PriceUtil.parseDouble(zp_payprice), mData.get(i).getGifts().get(j).getChooseQty());
            }
        }

    }

    public ShopCarHGAdapter(Context context, hgprice_Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pop_list_sec, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {


        ViewHolder mHolder = (ViewHolder) holder;
        if (mData.get(i).getDescription() != null && !mData.get(i).getDescription().equals("")) {
            mHolder.mTextView.setVisibility(View.VISIBLE);
            mHolder.mTextView.setText(mData.get(i).getDescription());
        } else {
            mHolder.mTextView.setVisibility(View.GONE);
        }
        // Each group's inner adapter is made on its first bind and kept, so its quantities match
        // hMap when the row is bound again.
        zpAdapter = innerAdapters.get(i);
        if (zpAdapter == null) {
            // The group's qty becomes the inner adapter's cap on the sum of all its gifts' counts.
            zpAdapter = new ShopCarHGInnerAdapter(context, mData, mData.get(i).getGifts(), mData.get(i).getQty(), new HgInner_Listener() {
                //内层RecycleView的回调，转发给外层监听
                @Override
                public void getNum(int qty, String price) {
                    listener.getNum(qty, price);
                }
            });
            innerAdapters.put(i, zpAdapter);
        }
        mHolder.recyclerView_sec.setAdapter(zpAdapter);
        // Forces the nested rows to rebind, so they show the counts stored in the inner adapter.
        zpAdapter.notifyDataSetChanged();

        //赠品控制
        zpAdapter.setOnItemClickListener((code, position, qty, price) -> {
            switch (code) {
                case -55:
                    DebugLog.e("position---" + i + "----aaaaaa---" + position + "-------price" + price + "---num===" + qty);
                    Double zp_payprice = mData.get(i).getGifts().get(position).getPayPrice();
                    String zp_id = mData.get(i).getGifts().get(position).getSkuId();
                    hMap.put(mData.get(i).getGroupId() + "-" + zp_id + "-" + PriceUtil.parseDouble(zp_payprice), qty);
                    break;
                case -66:
                    DebugLog.e("position---" + i + "-----bbbbbb" + position + "-------price" + price + "---num===" + qty);
                    Double zp_payprice_ = mData.get(i).getGifts().get(position).getPayPrice();
                    String zp_id_ = mData.get(i).getGifts().get(position).getSkuId();
                    hMap.put(mData.get(i).getGroupId() + "-" + zp_id_ + "-" + PriceUtil.parseDouble(zp_payprice_), qty);
                    break;
            }

        });
    }

    @Override
    public int getItemCount() {
        // A null list reads as empty, so the adapter can be attached before setData.
        return mData == null ? 0 : mData.size();
    }

    //自定义ViewHolder
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTextView;
        public RecyclerView recyclerView_sec;

        public ViewHolder(View view) {
            super(view);
            mTextView = (TextView) view.findViewById(R.id.text_content);
            recyclerView_sec = (RecyclerView) view.findViewById(R.id.recyclerView_sec);
            // Each holder gets its own vertical layout manager because a layout manager serves
            // only one RecyclerView.
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(RecyclerView.VERTICAL);
            recyclerView_sec.setLayoutManager(manager);
        }
    }

}
