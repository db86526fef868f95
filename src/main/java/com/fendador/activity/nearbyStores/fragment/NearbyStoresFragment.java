/*
 * Shows a searchable list of nearby stores under two tabs, one for all stores and one for the swim
 * category, with data from DbNearbyStores. getData loads both full lists and fills the shown list.
 * Each change in the search box runs fuzzy queries for both tabs, updates the counts in the tab
 * labels and refills the shown list for the current tab. A tab click sets currType, bolds the
 * chosen label and refills the shown list from that tab's cached list, querying again only when
 * that cache is null or empty. The single nearbyStoresList backs the adapter, so every refill
 * changes it in place and then notifies the adapter; tapping a row opens a detail screen for that
 * store.
 */
package com.fendador.activity.nearbyStores.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.nearbyStores.NearbyStoresActivity;
import com.fendador.activity.nearbyStores.NearbyStoresDetailActivity;
import com.fendador.activity.nearbyStores.adapter.NearbyStoresAdapter;
import com.fendador.activity.nearbyStores.utils.AysTextWatcher;
import com.fendador.base.BaseLazyFragment;
import com.fendador.db.nearyby.DbNearbyStores;
import com.fendador.entity.NearBy;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NearbyStoresFragment extends BaseLazyFragment implements View.OnClickListener {

    private EditText etSearch;
    private TextView tvNearbyStoresAll;
    private TextView tvNearbyStoresSwim;
    private LinearLayoutManager layoutManager;
    /**
     * Holds the trimmed key of the last search that ran; it starts empty, so the first search
     * always queries.
     */
    private String lastSearchKey = "";
    private NearbyStoresAdapter nearbyStoresAdapter;
    /**
     * This same instance is handed to the adapter, so it is only cleared and refilled, never
     * reassigned, or the adapter would keep showing the old list.
     */
    private final List<NearBy> nearbyStoresList = new ArrayList<>();
    /**
     * Cached results for each tab, set by getData, by every search, and by a tab click when the
     * cache is empty; either may be null.
     */
    private List<NearBy> nearbyStoresAllList;
    private List<NearBy> nearbyStoresSwimList;
    /**
     * Selected tab; a search copies only this tab's results into the shown list.
     */
    private NearbyStores currType = NearbyStores.ALL;
    private static final String PAGE_TITLE = "附近门店";
    public enum NearbyStores {
        ALL, SWIM
    }

    @Override
    protected void initView(View rootView) {
        //搜索框
        etSearch = rootView.findViewById(R.id.et_search);
        // Fires on every text change, but searches only when the host is NearbyStoresActivity and
        // it reports permission; under any other host nothing is searched.
        etSearch.addTextChangedListener(new AysTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 搜索门店数据
                FragmentActivity activity = getActivity();
                if (activity instanceof NearbyStoresActivity){
                    boolean havePermission = ((NearbyStoresActivity) activity).isHavePermission();
                    if (havePermission) {
                        searchNearbyStores();
                    }
                }
            }
        });
        //ALL
        tvNearbyStoresAll = rootView.findViewById(R.id.tv_nearby_stores_all);
        tvNearbyStoresAll.setOnClickListener(this);
        //SWIM
        tvNearbyStoresSwim = rootView.findViewById(R.id.tv_nearby_stores_swim);
        tvNearbyStoresSwim.setOnClickListener(this);
        //列表
        RecyclerView rvNearbyStores = rootView.findViewById(R.id.rv_nearby_stores);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvNearbyStores.setLayoutManager(layoutManager);
        nearbyStoresAdapter = new NearbyStoresAdapter(R.layout.item_nearby_stores, nearbyStoresList);
        rvNearbyStores.setAdapter(nearbyStoresAdapter);
        //设置点击事件
        nearbyStoresAdapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // Guards against a position outside the shown list; the tapped store is passed under
            // the "storesDetail" key, which the detail screen must read.
            if (position>=0 && position < nearbyStoresList.size()) {
                NearBy nearBy = nearbyStoresList.get(position);
                Intent intent = new Intent(context, NearbyStoresDetailActivity.class);
                intent.putExtra("storesDetail",nearBy);
                context.startActivity(intent);
            }
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_nearby_stores;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_nearby_stores_all){
            // A click on the tab that is already selected only records the click and returns, so
            // the list is not reloaded.
            if (currType == NearbyStores.ALL){
                ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                return;
            }
            // 全部
            clickNearbyStoresAll();
        }else if (id == R.id.tv_nearby_stores_swim){
            if (currType == NearbyStores.SWIM){
                ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                return;
            }
            //SWIM
            clickNearbyStoresSwim();
        }
        // Records the click after any tab switch, and also for ids not matched above.
        ASMProbeHelp.getInstance().trackViewOnClick(v,false);
    }

    /**
     * SWIM
     */
    private void clickNearbyStoresSwim() {
        currType = NearbyStores.SWIM;
        tvNearbyStoresAll.setTypeface(Typeface.DEFAULT);
        tvNearbyStoresSwim.setTypeface(Typeface.DEFAULT_BOLD);
        // 搜索门店数据
        FragmentActivity activity = getActivity();
        if (activity instanceof NearbyStoresActivity){
            boolean havePermission = ((NearbyStoresActivity) activity).isHavePermission();
            // Returns only when the host is NearbyStoresActivity without permission; by then
            // currType and the bold label are already set, so the tab looks chosen while the list
            // is left as it was.
            if (!havePermission)return;
        }
        nearbyStoresList.clear();
        // Reuses cached swim results when present; otherwise queries with the trimmed search text
        // and caches the result for later clicks.
        if (nearbyStoresSwimList!=null && nearbyStoresSwimList.size() != 0){
            nearbyStoresList.addAll(nearbyStoresSwimList);
        }else {
            nearbyStoresSwimList = DbNearbyStores.fuzzyQueryNearbyStoresOfSwim(etSearch.getText().toString().trim());
            if (nearbyStoresSwimList!=null && nearbyStoresSwimList.size() != 0){
                nearbyStoresList.addAll(nearbyStoresSwimList);
            }
        }
        nearbyStoresAdapter.notifyDataSetChanged();

    }

    /**
     * 全部
     */
    private void clickNearbyStoresAll() {
        currType = NearbyStores.ALL;
        tvNearbyStoresAll.setTypeface(Typeface.DEFAULT_BOLD);
        tvNearbyStoresSwim.setTypeface(Typeface.DEFAULT);
        // 搜索门店数据
        FragmentActivity activity = getActivity();
        if (activity instanceof NearbyStoresActivity){
            boolean havePermission = ((NearbyStoresActivity) activity).isHavePermission();
            if (!havePermission)return;
        }
        nearbyStoresList.clear();
        // Same rule as the swim tab: cached all-stores results first, else a fuzzy query with the
        // current search text.
        if (nearbyStoresAllList!=null && nearbyStoresAllList.size() != 0){
            nearbyStoresList.addAll(nearbyStoresAllList);
        }else {
            nearbyStoresAllList = DbNearbyStores.fuzzyQueryNearbyStoresOfAll(etSearch.getText().toString().trim());
            if (nearbyStoresAllList!=null && nearbyStoresAllList.size() != 0){
                nearbyStoresList.addAll(nearbyStoresAllList);
            }
        }
        nearbyStoresAdapter.notifyDataSetChanged();

    }

    /**
     * 搜索门店信息
     */
    private void searchNearbyStores(){
        String key = etSearch.getText().toString().trim();
        // Skips only a repeat of a non-empty key: typing a trailing space after "abc" trims back
        // to "abc" and runs no query. An empty key never matches this test, so clearing the box
        // queries on each change.
        if (!TextUtils.isEmpty(lastSearchKey) && lastSearchKey.equals(key)) {
            return;
        }
        lastSearchKey = key;
        nearbyStoresAllList = DbNearbyStores.fuzzyQueryNearbyStoresOfAll(lastSearchKey);
        nearbyStoresSwimList = DbNearbyStores.fuzzyQueryNearbyStoresOfSwim(lastSearchKey);
        // The counts fall back to 0 when a query returns null, so the labels always reflect the
        // latest search.
        tvNearbyStoresAll.setText(String.format(Locale.CHINA,"全部(%d)", nearbyStoresAllList == null ? 0:nearbyStoresAllList.size()));
        tvNearbyStoresSwim.setText(String.format(Locale.CHINA,"抚触馆(%d)", nearbyStoresSwimList == null ? 0:nearbyStoresSwimList.size()));
        nearbyStoresList.clear();
        if (currType == NearbyStores.ALL){
            if (nearbyStoresAllList !=null){
                nearbyStoresList.addAll(nearbyStoresAllList);
            }
        }else if (currType == NearbyStores.SWIM){
            if (nearbyStoresSwimList !=null){
                nearbyStoresList.addAll(nearbyStoresSwimList);
            }
        }
        nearbyStoresAdapter.notifyDataSetChanged();
    }


    /**
     * Maps the layout manager's first visible position onto the shown list; returns null when
     * nothing is visible (position -1) or the position lies past the end of the list.
     */
    public NearBy getFirstVisibleItem(){
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        if (nearbyStoresList!=null && firstVisibleItemPosition >= 0 && firstVisibleItemPosition < nearbyStoresList.size()){
            return nearbyStoresList.get(firstVisibleItemPosition);
        }
        return null;
    }
    /**
     * Loads both full lists with no search key and must run after initView, since it uses the
     * views and the adapter. Labels change only for non-empty lists. The all-stores list is added
     * to the shown list without clearing it first.
     */
    public void getData(){

        nearbyStoresAllList = DbNearbyStores.getNearbyStoresOfAll();
        nearbyStoresSwimList = DbNearbyStores.getNearbyStoresOfSwim();
        if (nearbyStoresAllList != null && nearbyStoresAllList.size() != 0) {
            tvNearbyStoresAll.setText(String.format(Locale.CHINA, "全部(%d)", nearbyStoresAllList.size()));
        }
        if (nearbyStoresSwimList != null && nearbyStoresSwimList.size() != 0) {
            tvNearbyStoresSwim.setText(String.format(Locale.CHINA, "抚触馆(%d)", nearbyStoresSwimList.size()));
        }
        if (nearbyStoresAllList != null && nearbyStoresAllList.size() != 0) {
            nearbyStoresList.addAll(nearbyStoresAllList);
            nearbyStoresAdapter.notifyDataSetChanged();
        }
    }

    public List<NearBy> getCurrentNearbyStoresList(){
        // Returns the live backing list itself, so any change to it shows in the adapter once it
        // is notified.
        return nearbyStoresList;
    }

}
