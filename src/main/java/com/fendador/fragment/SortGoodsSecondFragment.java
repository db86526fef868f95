/*
 * Shows the second-level content for one first-level category as a single vertical RecyclerView
 * list built from two separate server requests. On creation it registers with EventBus, reads the
 * category id and name from its arguments, and fills second-level rows from the JSON cache in
 * SortGoodsFragment.cacheData when it holds a non-empty list; otherwise it requests them. The
 * promotion list is requested on every path. Both responses write into the one contentList that
 * backs the adapter, and each clears only its own rows through removeRows, so the two requests can
 * finish in either order. Reload clicks and later network-available events repeat both requests,
 * and item clicks are reported as an analytics event.
 */
package com.fendador.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.SortGoodsContentAdapter;
import com.fendador.activity.main.SortGridDetailActivity;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.entity.EventMessage;
import com.fendador.entity.EventType;
import com.fendador.entity.ResponseBean;
import com.fendador.entity.SortGoodsPromotion;
import com.fendador.entity.SortGoodsPromotionBean;
import com.fendador.entity.SortGoodsSecondBean;
import com.fendador.entity.SortGoodsTypeBean;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.util.activityutils.ActivityUtils;
import com.analysys.AnalysysAgent;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SortGoodsSecondFragment extends AYSFragment implements View.OnClickListener {
    /**
     * Argument keys for the first-level category id and name. initData reads both through
     * getArguments(), so the fragment must be created with a Bundle that holds them.
     */
    public static final String ARGUMENTS_FIRST_SYSNO = "ARGUMENTS_FIRST_SYSNO";
    public static final String ARGUMENTS_FIRST_SYSNO_NAME = "ARGUMENTS_FIRST_SYSNO_NAME";
    private Context context;
    private final Gson gson = new Gson();
    
    private RecyclerView rvSortContent;
    /**
     * Mutated in place and followed by notifyDataSetChanged. It is the list handed to the adapter
     * in initView, which is why the field is final and never reassigned.
     */
    private final List<SortGoodsTypeBean> contentList = new ArrayList<>();
    private SortGoodsContentAdapter sortGoodsContentAdapter;
    
    private LinearLayout llNoNetworkSecond;
    private ImageView ivLoading;
    private String sysno;
    
    private String sysnoName;
    /**
     * While this is true, the first EVENT_NETWORK_AVAILABLE is ignored. It is also cleared when
     * the first second-level request finishes, whether it succeeds or fails, so that later network
     * events can trigger a reload.
     */
    private boolean isFirstNetWord = true;
    
    
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_sort_goods_sencond, container, false);
        // Set before initView and initData, because both use it to build the adapter, Glide loads
        // and requests.
        context = getActivity();
        // Must run before initData, because the cache path calls the adapter and views that
        // initView creates.
        initView(view);
        initData();
        return view;
    }
    
    private void initData() {
        // The guard stops a second registration when onCreateView runs again for the same fragment
        // instance. Registering twice makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        sysno = getArguments().getString(ARGUMENTS_FIRST_SYSNO);
        sysnoName = getArguments().getString(ARGUMENTS_FIRST_SYSNO_NAME);
        // On a cache hit no second-level request is sent, and the list shows at once.
        if (SortGoodsFragment.cacheData.containsKey(sysno)) {
            String cacheDataStr = SortGoodsFragment.cacheData.get(sysno);
            try {
                final List<SortGoodsSecondBean> cacheList = gson.fromJson(cacheDataStr, new TypeToken<List<SortGoodsSecondBean>>() {
                }.getType());
                if (null != cacheList && cacheList.size() != 0) {
                    DebugLog.d("cacheList==>>" + cacheList);
                    // Clears earlier second-level rows before adding the cached ones. Promotion
                    // rows are left in place.
                    removeRows(0);
                    for (int i = 0; i < cacheList.size(); i++) {
                        contentList.add(new SortGoodsTypeBean(0, 0, cacheList.get(i)));
                    }
                    sortGoodsContentAdapter.notifyDataSetChanged();
                    llNoNetworkSecond.setVisibility(View.GONE);
                    rvSortContent.setVisibility(View.VISIBLE);
                    rvSortContent.scrollToPosition(0);
                } else {
                    getSortSecondData();
                }
                // Promotion data is never cached, so it is fetched even when the second-level rows
                // came from the cache.
                getSortPromotionData();
            } catch (Exception e) {
                e.printStackTrace();
                getSortSecondData();
                getSortPromotionData();
            }
        } else {
            getSortSecondData();
            getSortPromotionData();
        }
    }
    
    protected void initView(final View view) {
        ActivityUtils activityUtils = new ActivityUtils(getActivity(), 1);
        ivLoading = (ImageView) view.findViewById(R.id.iv_loading);
        llNoNetworkSecond = (LinearLayout) view.findViewById(R.id.ll_no_network);
        view.findViewById(R.id.tv_reload).setOnClickListener(this);
        rvSortContent = (RecyclerView) view.findViewById(R.id.rv_sort_content);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSortContent.setLayoutManager(linearLayoutManager);
        sortGoodsContentAdapter = new SortGoodsContentAdapter(activityUtils, contentList);
        rvSortContent.setAdapter(sortGoodsContentAdapter);
        // Builds the analytics properties for the item click by combining this fragment's
        // first-level id and name with the second- and third-level values the adapter passes in.
        sortGoodsContentAdapter.setOnSortGoodsClickListener(new SortGoodsContentAdapter.OnSortGoodsClickListener() {
            @Override
            public void onSortGoodsClick(String second_category_name, String second_category_sysno,
                                         String third_category_name, String third_category_sysno) {
                Map<String, Object> properties = new HashMap<>();
                properties.put("$url", SortGoodsFragment.class.getName());
                properties.put("$title", "分类页");
                AnalysysUtils.putData(properties, "nav_first_category", sysnoName);
                AnalysysUtils.putData(properties, "nav_first_category_id", sysno);
                AnalysysUtils.putData(properties, "nav_second_category", second_category_name);
                AnalysysUtils.putData(properties, "nav_second_category_id", second_category_sysno);
                AnalysysUtils.putData(properties, "nav_third_category", third_category_name);
                AnalysysUtils.putData(properties, "nav_third_category_id", third_category_sysno);
                properties.put("link_page_type", "商品列表");
                properties.put("link_page_url", SortGridDetailActivity.class.getName());
                AnalysysAgent.track(context, "nav_content_click", properties);
            }
        });
    }
    
    @Override
    public void onClick(View v) {
        // Only the reload button in the no-network view is handled. It re-runs both requests.
        switch (v.getId()) {
            case R.id.tv_reload:
                getSortPromotionData();
                getSortSecondData();
                break;
        }
        // Runs for every click, whatever the view id.
        ASMProbeHelp.getInstance().trackViewOnClick(v,false);
    }
    
    /**
     * Delivered on the main thread, so the handler can read and change view visibility directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage eventMessage) {
        DebugLog.d("==>>onReceiveMsg:" + eventMessage.toString());
        if (eventMessage.getType() == EventType.EVENT_NETWORK_AVAILABLE) {
            if (isFirstNetWord) {
                isFirstNetWord = false;
                return;
            }
            // The list is visible after any successful second-level load. A reload therefore
            // happens only when an earlier failure has left the error view showing.
            if (rvSortContent.getVisibility() == View.VISIBLE) {
                return;
            }
            getSortPromotionData();
            getSortSecondData();
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData, so the bus holds no reference to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }
    
    private void getSortSecondData() {
        // The loading GIF belongs only to this request. The promotion request shows no indicator.
        ivLoading.setVisibility(View.VISIBLE);
        Glide.with(context).asGif().load(R.drawable.ic_loading).diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(750, 400).into(ivLoading);
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER +
                "commonsaleservice/category/get/secondlist");
        JSONObject jsonObject = new JSONObject();
        // If building the body throws, the exception is only printed, and the post below is still
        // sent without that body.
        try {
            jsonObject.put("sysno", sysno);
            String req = new RequestUtils(context, params).prepareReq(jsonObject.toString(),
                    "commonsaleservice.category.get.secondlist");
            params.setBodyContent(req);
            params.setAsJsonContent(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                try {
                    ResponseBean<List<SortGoodsSecondBean>> responseBean =
                            gson.fromJson(result, new TypeToken<ResponseBean<List<SortGoodsSecondBean>>>() {
                            }.getType());
                    // Second-level rows are cleared before the response code is checked. A non-200
                    // response therefore leaves only promotion rows, yet the list is still shown
                    // below.
                    removeRows(0);
                    if (responseBean != null && responseBean.getCode() == 200) {
                        List<SortGoodsSecondBean> dataList = responseBean.getData();
                        if (null != dataList && dataList.size() != 0) {
                            for (int i = 0; i < dataList.size(); i++) {
                                contentList.add(new SortGoodsTypeBean(0, 0, dataList.get(i)));
                            }
                        }
                        // Caches the data even when it is null or empty. Gson writes null as
                        // "null", which the cache path reads back as null and then answers with a
                        // fresh request.
                        SortGoodsFragment.cacheData.put(sysno, gson.toJson(dataList));
                        rvSortContent.scrollToPosition(0);
                    }
                    sortGoodsContentAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // These visibility changes run after every success callback, even when parsing
                // threw. The error view is hidden and the loading GIF stopped in all such cases.
                llNoNetworkSecond.setVisibility(View.GONE);
                rvSortContent.setVisibility(View.VISIBLE);
                ivLoading.setVisibility(View.GONE);
            }
            
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
                // Shows the no-network view and its reload button in place of the list. This is
                // also the state that lets onReceiveMsg reload.
                llNoNetworkSecond.setVisibility(View.VISIBLE);
                rvSortContent.setVisibility(View.GONE);
                ivLoading.setVisibility(View.GONE);
            }
            
            @Override
            public void onCancelled(CancelledException cex) {
            
            }
            
            @Override
            public void onFinished() {
                // Clearing the flag here means a network-available event that arrives after this
                // first request is acted on.
                if (isFirstNetWord) {
                    isFirstNetWord = false;
                }
            }
        });
    }
    
    private void getSortPromotionData() {
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER +
                "commonsaleservice/category/get/promotionlist");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sysno", sysno);
            String prepareReq = new RequestUtils(context, params)
                    .prepareReq(jsonObject.toString(), "commonsaleservice.category.get.promotionlist");
            params.setBodyContent(prepareReq);
            params.setAsJsonContent(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                try {
                    ResponseBean<SortGoodsPromotionBean> responseBean =
                            gson.fromJson(result, new TypeToken<ResponseBean<SortGoodsPromotionBean>>() {
                            }.getType());
                    if (responseBean != null && responseBean.getCode() == 200) {
                        // Promotion rows are replaced only on a 200 response. A failed or non-200
                        // promotion request keeps the rows already shown.
                        removeRows(1);
                        SortGoodsPromotionBean promotionData = responseBean.getData();
                        if (null != promotionData) {
                            if (null != promotionData.getSecondlist()) {
                                List<SortGoodsSecondBean> secondlist = promotionData.getSecondlist();
                                // Walks backwards while inserting at index 0, so the list keeps
                                // its server order at the top. For example, with [A, B, C],
                                // inserting C, then B, then A at 0 gives A, B, C.
                                for (int i = secondlist.size() - 1; i >= 0; i--) {
                                    contentList.add(0, new SortGoodsTypeBean(0, 1, secondlist.get(i)));
                                }
                            }
                            final List<SortGoodsPromotion> promotionList = promotionData.getPromotionlist();
                            if (null != promotionList && promotionList.size() != 0) {
                                // Inserted after the second list, so this single row holding the
                                // whole promotion list sits above them. The final order is this
                                // row, then the promotion second list, then the rows from
                                // getSortSecondData.
                                contentList.add(0, new SortGoodsTypeBean(1, 1, promotionList));
                            }
                        }
                        // The adapter is refreshed only on a 200 response, since only that branch
                        // changes contentList.
                        sortGoodsContentAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Promotion failures are only logged. Visibility is controlled entirely by the
                // second-level request.
                DebugLog.e(ex.toString());
            }
            
            @Override
            public void onCancelled(CancelledException cex) {
            
            }
            
            @Override
            public void onFinished() {
            
            }
        });
    }

    // Drops every row of the given promotion type: 0 for second-level rows, 1 for promotion rows.
    private void removeRows(int promotionType) {
        // Removes through the iterator so the list can shrink during the walk without a
        // ConcurrentModificationException. Rows of the other type keep their relative order.
        Iterator<SortGoodsTypeBean> iterator = contentList.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getPromotionType() == promotionType) {
                iterator.remove();
            }
        }
    }
}
