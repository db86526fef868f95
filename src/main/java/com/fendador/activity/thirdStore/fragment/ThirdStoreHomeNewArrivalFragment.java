/*
 * Shows a store's new-arrival goods as a paged, pull-to-refresh list grouped by launch day. The
 * store id comes from the fragment arguments on first visibility. getGoodList fetches one page at
 * a time using the shared pageNo, which refresh resets to 1 and load-more increments. Each
 * successful page goes to getWantData, which drops goods without a launch time, reformats the day
 * and merges the goods into per-day groups in dataList, the list the adapter displays. Afterwards
 * dataList is resorted newest day first, the footer's no-more-data state is set from the page
 * size, and an empty-state panel is shown or hidden.
 */
package com.fendador.activity.thirdStore.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.thirdStore.adapter.ThirdStoreNewArrivalAdapter;
import com.fendador.activity.thirdStore.bean.ThirdStoreHomeGoodsBean;
import com.fendador.activity.thirdStore.bean.ThirdStoreHomeGoodsListBean;
import com.fendador.activity.thirdStore.bean.ThirdStoreNewArrivalBean;
import com.fendador.base.BaseLazyFragment;
import com.fendador.cache.MyPreference;
import com.fendador.entity.EventMessage;
import com.fendador.entity.EventType;
import com.fendador.entity.ResponseBean;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 第三方店铺 ->->-> 新品页面
 */
public class ThirdStoreHomeNewArrivalFragment extends BaseLazyFragment {

    private SmartRefreshLayout srlGoodsList;
    private TextView txtNoData;
    private ImageView ivNoData;
    private LinearLayout linNoNetwork;
    
    /**
     * Page size sent as the size parameter; a response with fewer goods than this marks the list
     * as having no more data.
     */
    private static final int pageSize = 10;
    /**
     * One-based page to request next; refresh, load-more and the error path all change it, and the
     * error path steps it back.
     */
    private int pageNo = 1;
    private String storeId;
    
    /**
     * Per-day groups backing the adapter; it is changed in place and the adapter notified, because
     * the adapter was built on this same list.
     */
    private final List<ThirdStoreNewArrivalBean> dataList = new ArrayList<>();
    private ThirdStoreNewArrivalAdapter arrivalAdapter;
    
    /**
     * Display form of a launch day, written back into each goods bean by getWantData; its
     * fixed-width digits make string comparison follow day order.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
    /**
     * Form the server's launch time is parsed from; SimpleDateFormat.parse reads only the leading
     * day part matching this pattern.
     */
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_third_store_new_arrival;
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onFirstUserVisible() {
        // Falls back to a fixed default id when the arguments carry no store id, then loads the
        // first page.
        storeId = getArguments().getString("storeId");
        if (TextUtils.isEmpty(storeId)) {
            storeId = "8";
        }
        getGoodList();
    }

    @Override
    protected void initView(View view) {

        srlGoodsList = view.findViewById(R.id.srl_goods_list);
        // Pull-to-refresh posts a refresh event on the default EventBus for other subscribers,
        // then reloads from page 1; the first-page branch in onSuccess clears the old groups.
        srlGoodsList.setOnRefreshListener(refreshLayout -> {
            EventMessage eventMessage = new EventMessage(EventType.EVENT_THIRD_STORE_REFRESH_INFO, "刷新");
            EventBus.getDefault().post(eventMessage);
            pageNo = 1;
            getGoodList();
        });
        // Load-more advances the page before requesting; onError undoes this if the request fails.
        srlGoodsList.setOnLoadMoreListener(refreshLayout -> {
            pageNo++;
            getGoodList();
        });

        linNoNetwork = view.findViewById(R.id.linNoNetwork);
        txtNoData = view.findViewById(R.id.txtNoData);
        ivNoData = view.findViewById(R.id.iv_no_data);

        RecyclerView rvGoodsList = view.findViewById(R.id.rv_goods_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvGoodsList.setLayoutManager(linearLayoutManager);
        // The adapter is given dataList itself, so later changes only need a notify call.
        arrivalAdapter = new ThirdStoreNewArrivalAdapter(R.layout.item_third_store_new_arrival, dataList);
        rvGoodsList.setAdapter(arrivalAdapter);
    }

    /**
     * 商品列表
     */
    private void getGoodList() {
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "stkservice/newsku/find/newskus/list/merchantid");
        JSONObject jsonObject = new JSONObject();
        try {
            // The GET's query is prepared by RequestUtils from this JSON and the service method
            // name, with page and size sent as strings; if building the JSON fails, the GET below
            // still runs with params as they are.
            jsonObject.put("user_id", MyPreference.getInstance(getActivity()).getMemberID());
            jsonObject.put("merchantid", storeId);
            jsonObject.put("page", String.valueOf(pageNo));
            jsonObject.put("size", String.valueOf(pageSize));
            RequestUtils requestUtils = new RequestUtils(getActivity(), params);
            requestUtils.prepareReq_Get(jsonObject.toString(), "newsku.find.newskus.list.merchantid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Records which page this call asked for, because pageNo can change before the callbacks
        // run, for example when onError steps it back or another pull resets it.
        final int requestPage = pageNo;
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                try {
                    Type type = new TypeToken<ResponseBean<ThirdStoreHomeGoodsListBean>>() {}.getType();
                    ResponseBean<ThirdStoreHomeGoodsListBean> responseBean = gson.fromJson(result, type);

                    // On page 1 the old groups are cleared before merging, so a refresh replaces
                    // rather than appends; this also happens when the code is not 200, leaving an
                    // empty list.
                    if (pageNo == 1) {
                        dataList.clear();
                    }

                    if (responseBean != null && responseBean.getCode() == 200) {
                        ThirdStoreHomeGoodsListBean data = responseBean.getData();
                        // Counted before getWantData removes goods lacking a launch time: a page
                        // of 10 with 2 such goods still counts as 10 and keeps load-more enabled.
                        int receivedCount = (data != null && data.getList() != null) ? data.getList().size() : 0;
                        if (data != null) {
                            List<ThirdStoreHomeGoodsBean> list = data.getList();
                            getWantData(list);

                            // All groups, including ones from earlier pages, are reordered newest
                            // day first by comparing the formatted strings.
                            Collections.sort(dataList, (o1, o2) -> o2.getLaunchTime().compareTo(o1.getLaunchTime()));
                        }

                        // 返回数量达到每页条数时，可能还有更多数据可加载
                        if (receivedCount >= pageSize) {
                            srlGoodsList.setNoMoreData(false);
                            srlGoodsList.closeHeaderOrFooter();
                            srlGoodsList.setEnableFooterFollowWhenNoMoreData(false);
                        }
                        else {
                            srlGoodsList.setNoMoreData(true);
                            srlGoodsList.finishLoadMoreWithNoMoreData();
                            srlGoodsList.setEnableFooterFollowWhenNoMoreData(true);
                        }
                    }

                    // Notified even when the response was not a success, so a cleared first page
                    // shows as empty.
                    arrivalAdapter.notifyDataSetChanged();

                    // The same panel serves as the no-data view here and as the no-network view in
                    // onError; only its image and text differ.
                    if (dataList == null || dataList.size() == 0) {
                        linNoNetwork.setVisibility(View.VISIBLE);
                        ivNoData.setImageResource(R.drawable.ic_no_product);
                        txtNoData.setText(R.string.default_page_no_product);
                    }
                    else {
                        linNoNetwork.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    DebugLog.e(e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e("thirdStore" + ex.toString());
                // Shows the no-network state on any page; a first-page failure also empties the
                // list, while a later-page failure steps pageNo back so the next load-more asks
                // for the same page again, e.g. a failing page 3 leaves pageNo at 2.
                linNoNetwork.setVisibility(View.VISIBLE);
                ivNoData.setImageResource(R.drawable.ic_no_network);
                txtNoData.setText(R.string.default_page_no_network);

                if (pageNo == 1) {
                    dataList.clear();
                    arrivalAdapter.notifyDataSetChanged();
                } else {
                    pageNo--;
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // requestPage tells which indicator is running. Refresh resets pageNo to 1 before
                // requesting, and load-more increments it. A failed load-more was stepped back in
                // onError, so its footer shows the failure.
                if (requestPage == 1) {
                    srlGoodsList.finishRefresh();
                } else {
                    srlGoodsList.finishLoadMore(pageNo == requestPage);
                }
            }
        });
    }

    /**
     * 对数据进行处理
     *
     * @param list - list
     */
    private void getWantData(List<ThirdStoreHomeGoodsBean> list) {
        // A null or empty page returns without touching dataList, so it adds no groups.
        if (list == null || list.size() == 0) {
            return;
        }

        Iterator<ThirdStoreHomeGoodsBean> iterator = list.iterator();

        while (iterator.hasNext()) {
            ThirdStoreHomeGoodsBean next = iterator.next();
            // Goods without a launch time are removed from the response list itself. The page-size
            // check in getGoodList counts the size received before this removal.
            if (next.getLaunchTime() == null) {
                iterator.remove();
            } else {
                try {
                    // Rewrites the launch time into display form in place; if parsing fails, the
                    // original string is kept and the goods stays in the list.
                    Date date = format.parse(next.getLaunchTime());
                    next.setLaunchTime(dateFormat.format(date));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        DebugLog.d("排序之前的数据==>>" + list);

        // Sorting this page newest first means new groups are appended to dataList in descending
        // order; getGoodList resorts the whole list afterwards as well.
        Collections.sort(list, (o1, o2) -> o2.getLaunchTime().compareTo(o1.getLaunchTime()));

        DebugLog.d("排序之后的数据==>>" + list);

        for (int i = 0; i < list.size(); i++) {

            ThirdStoreNewArrivalBean bean= null;
            ThirdStoreHomeGoodsBean homeGoodsBean = list.get(i);
            // Linear search for an existing group with the same display day, which may come from
            // an earlier page; e.g. three goods of one day at the end of page 1 and two of that
            // day at the start of page 2 all end up in one group.
            for (ThirdStoreNewArrivalBean arrivalBean : dataList) {
                if (arrivalBean.getLaunchTime().equals(homeGoodsBean.getLaunchTime())) {
                    bean = arrivalBean;
                }
            }

            // No group for this day yet, so a new one is started holding just this goods.
            if (bean == null) {
                bean = new ThirdStoreNewArrivalBean();
                bean.setLaunchTime(homeGoodsBean.getLaunchTime());
                List<ThirdStoreHomeGoodsBean> goodsList = new ArrayList<>();
                goodsList.add(homeGoodsBean);
                bean.setGoodsList(goodsList);
                dataList.add(bean);
            }
            else {
                List<ThirdStoreHomeGoodsBean> goodsList = bean.getGoodsList();
                // A group without a goods list gets a fresh one, which is set back on the bean.
                if (goodsList == null) {
                    goodsList = new ArrayList<>();
                }
                goodsList.add(homeGoodsBean);
                bean.setGoodsList(goodsList);
            }
        }
    }

}
