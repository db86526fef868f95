/*
 * Shows gift groups in an outer RecyclerView, where each group has its own inner ZPInnerAdapter
 * list of gifts, and tracks chosen quantities in hMap keyed by group id and SKU id. setData must
 * be called first: it stores the groups, resets hMap and the cached inner adapters, and seeds hMap
 * from each gift's chooseQty. Clicks in an inner adapter then write new counts into hMap, which
 * getData hands out for the caller to read. Only groups with more than one gift get an inner list
 * and a description bound.
 */
package com.fendador.activity.adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.entity.GoodZP;
import com.fendador.util.DebugLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZPAdapter extends RecyclerView.Adapter {

    private List<GoodZP> mData;
    /**
     * Static so that the static ViewHolder can build its layout manager. It is set by the
     * constructor, so a ZPAdapter must exist before any ViewHolder is created.
     */
    private static Context context;
    private ZPInnerAdapter zpAdapter;
    /**
     * The inner adapter of each group, by position, so a rebound row keeps the counts chosen in it.
     */
    private final Map<Integer, ZPInnerAdapter> innerAdapters = new HashMap<>();

    /**
     * Maps "groupId-skuId" to the chosen count; null until setData runs.
     */
    private Map<String, Integer> hMap;

    public void setData(List<GoodZP> mData) {
        this.mData = mData;
        hMap = new HashMap<>();
        // Positions refer to the new list, so adapters cached for the old list are dropped.
        innerAdapters.clear();
        initMap();
    }

    /**
     * Returns the live map, so later clicks are visible through a reference taken earlier.
     */
    public Map<String, Integer> getData() {
        return hMap;
    }

    /**
     * Needs mData and hMap to be set, as setData ensures. For example, a gift with group id 7, SKU
     * id 12 and chooseQty 1 adds the entry "7-12" mapped to 1; a repeated SKU in the same group
     * overwrites the earlier count.
     */
    public void initMap() {
        for (int i = 0; i < mData.size(); i++) {
            for (int j = 0; j < mData.get(i).getGifts().size(); j++) {
                hMap.put(mData.get(i).getGroupId() + "-" + mData.get(i).getGifts().get(j).getSkuId(), mData.get(i).getGifts().get(j).getChooseQty());
            }
        }
    }


    public ZPAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pop_list_sec,
                parent, false);
        RecyclerView.ViewHolder holder = new ViewHolder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ViewHolder mHolder = (ViewHolder) holder;

        // Groups with one gift or none only have their description hidden.
        if (mData.get(position).getGifts().size() > 1) {

            if(!TextUtils.isEmpty(mData.get(position).getDescription())){
                mHolder.mTextView.setVisibility(View.VISIBLE);
                mHolder.mTextView.setText(mData.get(position).getDescription());
            }else{
                mHolder.mTextView.setVisibility(View.GONE);
            }

            // Each group's inner adapter is made on its first bind and kept, so its counts and
            // group cap match hMap when the row is bound again. The field holds only the last one.
            zpAdapter = innerAdapters.get(position);
            if (zpAdapter == null) {
                zpAdapter = new ZPInnerAdapter(mData.get(position).getGifts(), mData.get(position).getQty());
                innerAdapters.put(position, zpAdapter);
            }
            mHolder.recyclerView_sec.setAdapter(zpAdapter);
            zpAdapter.notifyDataSetChanged();

            // The listener is replaced on each bind and captures this bind's position, so counts
            // are written under the group currently shown in this row.
            zpAdapter.setOnItemClickListener(new ZPInnerAdapter.onItemClick() {
                @Override
                public void onItemClick(int code, int theposition, int num) {

                    switch (code) {
                        // Codes -55 and -66 both store num as the new count for the clicked gift;
                        // any other code changes nothing.
                        case -55:
                            DebugLog.e("position---" + position + "----aaaaaa" + "---" + theposition + "---num===" + num);
                            hMap.put(mData.get(position).getGroupId() + "-" + mData.get(position).getGifts().get(theposition).getSkuId(), num);
                            break;
                        case -66:
                            DebugLog.e("position---" + position + "-----bbbbbb" + theposition + "---num===" + num);
                            hMap.put(mData.get(position).getGroupId() + "-" + mData.get(position).getGifts().get(theposition).getSkuId(), num);
                            break;
                        default:
                            break;
                    }
                }
            });

        } else {
            mHolder.mTextView.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // Zero before setData, so onBindViewHolder never reads a null list.
        return mData == null ? 0 : mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mTextView;
        public RecyclerView recyclerView_sec;

        public ViewHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.text_content);
            recyclerView_sec = itemView.findViewById(R.id.recyclerView_sec);
            // Each inner list stacks its gifts vertically, built with the static context.
            LinearLayoutManager linearLayout = new LinearLayoutManager(context);
            linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView_sec.setLayoutManager(linearLayout);
        }
    }

}
