/*
 * Shows a store's promotion activities and their goods in a two-column staggered list with a tab
 * bar that is pinned at the top. getStoreActivity fetches the activity titles and rebuilds
 * activityList as a head row, a row holding all titles, a row for the selected title, and then the
 * goods rows; the adapter draws that list. Titles whose promLvl is 2 get their goods page by page
 * through getGoodsList and load-more, while other titles carry their goods inline. Tab selection,
 * refresh and paging all change the shared activityList, pageNo and currTitleIndex, and a scroll
 * listener shows aysTab once the titles row reaches the top.
 */
package com.fendador.activity.thirdStore.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fendador.activity.R;
import com.fendador.activity.thirdStore.adapter.ThirdStoreHomeActivityAdapter;
import com.fendador.activity.thirdStore.bean.ThirdStoreHomeActivityBean;
import com.fendador.activity.thirdStore.bean.ThirdStoreHomeActivityTitleBean;
import com.fendador.activity.thirdStore.bean.ThirdStoreHomeGoodsBean;
import com.fendador.activity.thirdStore.bean.ThirdStoreHomeGoodsListBean;
import com.fendador.base.BaseLazyFragment;
import com.fendador.cache.MyPreference;
import com.fendador.entity.EventMessage;
import com.fendador.entity.EventType;
import com.fendador.entity.ResponseBean;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.view.AysTab;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ThirdStoreHomeActivityFragment extends BaseLazyFragment {

    /**
     * Page size sent to the goods request. A reply with fewer items than this ends paging, so a
     * page with 7 items stops load-more.
     */
    private static final int pageSize = 10;

    private RecyclerView rvGoods;
    private SmartRefreshLayout srlGoods;
    private AysTab aysTab;
    private StaggeredGridLayoutManager layoutManager;
    private ThirdStoreHomeActivityAdapter activityAdapter;

    /**
     * Backing list of the adapter. Item type 0 is the head row, 1 wraps the full title list, 2
     * wraps the selected title, and 3 wraps one goods item. Every change must be followed by a
     * notify call on activityAdapter.
     */
    private final List<ThirdStoreHomeActivityBean> activityList = new ArrayList<>();
    /**
     * Runs parallel to titleList: tab index i in aysTab maps to index i here, so both lists are
     * cleared and refilled together.
     */
    private final List<ThirdStoreHomeActivityTitleBean> activityTitleBeans = new ArrayList<>();
    private final List<String> titleList = new ArrayList<>();
    private LinearLayout linNoNetwork;
    private TextView txtNoData;
    private ImageView ivNoData;

    /**
     * 1-based page for the goods request. It is reset to 1 on a new title or a refresh, and
     * stepped back when a later page fails.
     */
    private int pageNo = 1;
    /**
     * Last visibility the scroll listener applied to aysTab, so setVisibility runs only when the
     * state changes. It also decides whether a rebuilt list is scrolled back to the titles row.
     */
    private boolean isTop = false;
    private int currTitleIndex = 0;

    private final Gson gson = new Gson();

    /**
     * Store id from the fragment arguments, sent as storeCode for activities and as merchantid for
     * goods.
     */
    private String storeId;

    @Override
    protected void onFirstUserVisible() {
        // Falls back to a fixed id when the argument is missing or empty, then loads the activity
        // list once, on first visibility.
        storeId = getArguments().getString("storeId");
        if (TextUtils.isEmpty(storeId)) {
            storeId = "8";
        }
        getStoreActivity();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_third_store_home_activity;
    }

    @Override
    protected void initView(View rootView) {
        aysTab = rootView.findViewById(R.id.ays_tab);
        // Binds the tab bar to titleList while it is still empty; getStoreActivity fills the list
        // and calls setData again.
        aysTab.setData(titleList, 0);
        srlGoods = rootView.findViewById(R.id.srl_goods);
        linNoNetwork = rootView.findViewById(R.id.linNoNetwork);
        txtNoData = rootView.findViewById(R.id.txtNoData);
        ivNoData = rootView.findViewById(R.id.iv_no_data);
        // Pull-to-refresh posts a refresh event on the EventBus for other subscribers and reloads
        // the activities. onFinished of that request ends the spinner.
        srlGoods.setOnRefreshListener(refreshLayout -> {
            EventMessage eventMessage = new EventMessage(EventType.EVENT_THIRD_STORE_REFRESH_INFO, "刷新");
            EventBus.getDefault().post(eventMessage);
            getStoreActivity();
        });
        // pageNo is advanced before the request and getGoodsList's onError steps it back, so after
        // a failed page 3 the next pull asks for page 3 again.
        srlGoods.setOnLoadMoreListener(refreshLayout -> {
            pageNo++;
            getGoodsList();
        });
        //初始化列表，这里使用StaggeredGridLayoutManager，控制两列
        rvGoods = rootView.findViewById(R.id.rv_goods);
        // Two vertical columns. isTop reads the first visible position of each column through this
        // manager.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvGoods.setLayoutManager(layoutManager);
        activityAdapter = new ThirdStoreHomeActivityAdapter(activityList);
        // A selection made inside the adapter's own title row is forwarded to aysTab. The aysTab
        // listener below is the place that updates currTitleIndex and the list.
        activityAdapter.setTabSelectListener(position -> {
            if (currTitleIndex == position) {
                return;
            }
            aysTab.setSelectTab(position);
        });
        // Switching titles: ignore a reselection, remember the index, reset paging, then swap the
        // selected-title row and the goods rows for the new title.
        aysTab.setOnAysTabSelectListener(position -> {
            if (currTitleIndex == position) {
                return;
            }
            currTitleIndex = position;
            activityAdapter.setDefaultIndex(currTitleIndex);
            pageNo = 1;
            ThirdStoreHomeActivityTitleBean current = activityTitleBeans.get(currTitleIndex);
            if (current != null) {
                // Only promLvl 2 titles page from the server, so load-more is turned off for the
                // others.
                srlGoods.setEnableLoadMore(current.getPromLvl() == 2);
                //移除头部item
                for (Iterator<ThirdStoreHomeActivityBean> iterator = activityList.iterator(); iterator.hasNext(); ) {
                    ThirdStoreHomeActivityBean item = iterator.next();
                    if (item.getItemType() == 2) {
                        iterator.remove();
                    }
                }
                activityList.add(new ThirdStoreHomeActivityBean(current, 2));
                //移除列表item
                for (Iterator<ThirdStoreHomeActivityBean> iterator = activityList.iterator(); iterator.hasNext(); ) {
                    ThirdStoreHomeActivityBean item = iterator.next();
                    if (item.getItemType() == 3) {
                        iterator.remove();
                    }
                }
                activityAdapter.notifyDataSetChanged();
                // For promLvl 2 the goods come from getGoodsList page 1, which clears the type-3
                // rows itself. Otherwise they are taken from the title bean's promGoodList, with
                // no paging.
                if (current.getPromLvl() == 2) {
                    getGoodsList();
                } else {
                    List<ThirdStoreHomeGoodsBean> promGoodList = current.getPromGoodList();
                    if (promGoodList != null && promGoodList.size() != 0) {
                        for (ThirdStoreHomeGoodsBean goodsBean : promGoodList) {
                            activityList.add(new ThirdStoreHomeActivityBean(goodsBean, 3));
                        }
                    }
                    activityAdapter.notifyDataSetChanged();
                    // When the tab bar is pinned, jumping to position 1 keeps the titles row at
                    // the top after the content shrinks or grows. With only two rows there is
                    // nothing below it to scroll.
                    if (isTop && activityList.size() > 2) {
                        rvGoods.scrollToPosition(1);
                    }
                }
            }
        });
        rvGoods.setAdapter(activityAdapter);
        rvGoods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //判断是否滑到顶部
                if (isTop()) {
                    if (!isTop) {
                        aysTab.setVisibility(View.VISIBLE);
                        isTop = true;
                    }
                } else {
                    if (isTop) {
                        aysTab.setVisibility(View.INVISIBLE);
                        isTop = false;
                    }
                }
            }
        });
    }

    //判断当前位置是否是活动处的位置
    private boolean isTop() {
        // Finds the last type-1 row and reports true once the first visible position of the first
        // column is at or past it. For example, with the titles row at index 1, a first visible
        // position of 1 or more gives true. With no type-1 row it returns false.
        int[] firstVisibleItemPositions = layoutManager.findFirstVisibleItemPositions(new int[2]);
        int index = -1;
        for (int i = 0; i < activityList.size(); i++) {
            ThirdStoreHomeActivityBean current = activityList.get(i);
            if (current.getItemType() == 1) {
                index = i;
            }
        }
        if (index == -1) {
            return false;
        } else return firstVisibleItemPositions[0] >= index;
    }

    //获取门店活动
    private void getStoreActivity() {
        // Posts storeCode to the activity list service. RequestUtils.prepareReq builds the body
        // from the JSON and the service name.
        RequestParams request = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "poppromservice/promList/findPopHomeProm");
        JSONObject object = new JSONObject();
        try {
            object.put("storeCode", storeId);
            RequestUtils requestUtils = new RequestUtils(this.getActivity(), request);
            String postData = requestUtils.prepareReq(object.toString(), "poppromservice.promList.findPopHomeProm");
            request.setBodyContent(postData);
            request.setAsJsonContent(true);
            DebugLog.d("requestParams==>>" + postData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(request, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                try {
                    ResponseBean<List<ThirdStoreHomeActivityTitleBean>> responseBean = gson.fromJson(result, new TypeToken<ResponseBean<List<ThirdStoreHomeActivityTitleBean>>>() {
                    }.getType());
                    // Only a code-200 reply rebuilds state. Any other reply, or an exception while
                    // parsing, leaves the current list as it is.
                    if (responseBean != null && responseBean.getCode() == 200) {
                        //清空当前数据
                        activityList.clear();
                        activityTitleBeans.clear();
                        titleList.clear();
                        currTitleIndex = 0;

                        List<ThirdStoreHomeActivityTitleBean> data = responseBean.getData();
                        // The head row is added even when no titles arrive, so the list always has
                        // at least one row after a successful reply.
                        activityList.add(new ThirdStoreHomeActivityBean(0));
                        if (data != null && data.size() != 0) {
                            activityTitleBeans.addAll(data);
                            for (ThirdStoreHomeActivityTitleBean titleBean : data) {
                                titleList.add(titleBean.getPromClazzBar());
                            }
                            aysTab.setData(titleList, 0);
                            activityAdapter.setDefaultIndex(0);
                            // Adds the titles row and then the first title's row. The first title
                            // starts selected, matching the index 0 passed to the tab bar and the
                            // adapter.
                            activityList.add(new ThirdStoreHomeActivityBean(data, 1));
                            ThirdStoreHomeActivityTitleBean current = data.get(currTitleIndex);
                            if (current != null) {
                                activityList.add(new ThirdStoreHomeActivityBean(current, 2));
                                //获取列表数据，分为商品和子活动
                                if (current.getPromLvl() == 2) {
                                    // Paged titles enable load-more and fetch page 1; their goods
                                    // rows arrive in that request's callback.
                                    srlGoods.setEnableLoadMore(true);
                                    pageNo = 1;
                                    getGoodsList();
                                } else {
                                    srlGoods.setEnableLoadMore(false);
                                    List<ThirdStoreHomeGoodsBean> promGoodList = current.getPromGoodList();
                                    if (promGoodList != null && promGoodList.size() != 0) {
                                        for (ThirdStoreHomeGoodsBean goodsBean : promGoodList) {
                                            activityList.add(new ThirdStoreHomeActivityBean(goodsBean, 3));
                                        }
                                    }
                                }
                            }
                        }
                        activityAdapter.notifyDataSetChanged();
                        // Fewer than two rows means only the head row is present, so no titles
                        // came back and the no-activity view replaces the list.
                        if (activityList == null || activityList.size() < 2) {
                            linNoNetwork.setVisibility(View.VISIBLE);
                            ivNoData.setImageResource(R.drawable.ic_no_activity);
                            txtNoData.setText(R.string.default_page_no_activity);
                            rvGoods.setVisibility(View.GONE);
                        } else {
                            linNoNetwork.setVisibility(View.GONE);
                            rvGoods.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e("thirdStore==>>" + ex.toString());
                // Any failure shows the no-network view. The list is emptied only while pageNo is
                // still 1.
                linNoNetwork.setVisibility(View.VISIBLE);
                ivNoData.setImageResource(R.drawable.ic_no_network);
                txtNoData.setText(R.string.default_page_no_network);
                if (pageNo == 1) {
                    activityList.clear();
                    activityAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Ends the pull-to-refresh spinner on success, error and cancel alike.
                srlGoods.finishRefresh();
            }
        });
    }

    //获取商品列表
    private void getGoodsList() {
        RequestParams requestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "stkservice/newsku/find/newsku/list/prices/merchantid");
        JSONObject jsonObject = new JSONObject();
        try {
            // Every value is sent as a string, and type is fixed at 0.
            jsonObject.put("user_id", MyPreference.getInstance(getActivity()).getMemberID());
            jsonObject.put("merchantid", storeId);
            jsonObject.put("page", String.valueOf(pageNo));
            jsonObject.put("size", String.valueOf(pageSize));
            jsonObject.put("type", String.valueOf(0));
            RequestUtils requestUtils = new RequestUtils(this.getActivity(), requestParams);
            // Prepares requestParams for a GET with the service name; the same object is then
            // passed to x.http().get.
            requestUtils.prepareReq_Get(jsonObject.toString(), "newsku.find.newsku.list.prices.merchantid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Captured so that onFinished closes the spinner for the page this call started, since
        // pageNo can change in the meantime.
        final int requestPage = pageNo;
        x.http().get(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                try {
                    ResponseBean<ThirdStoreHomeGoodsListBean> responseBean = gson.fromJson(result, new TypeToken<ResponseBean<ThirdStoreHomeGoodsListBean>>() {
                    }.getType());
                    if (responseBean != null && responseBean.getCode() == 200) {
                        // Page 1 replaces the goods rows, while later pages append to them.
                        if (pageNo == 1) {
                            for (Iterator<ThirdStoreHomeActivityBean> iterator = activityList.iterator(); iterator.hasNext(); ) {
                                ThirdStoreHomeActivityBean next = iterator.next();
                                if (next.getItemType() == 3) {
                                    iterator.remove();
                                }
                            }
                        }
                        ThirdStoreHomeGoodsListBean data = responseBean.getData();
                        if (data != null && data.getList() != null) {
                            for (ThirdStoreHomeGoodsBean goodsBean : data.getList()) {
                                activityList.add(new ThirdStoreHomeActivityBean(goodsBean, 3));
                            }
                        }
                        //设置是否能加载完毕
                        if (data != null && data.getList() != null && data.getList().size() >= pageSize) {
                            srlGoods.setNoMoreData(false);
                            srlGoods.closeHeaderOrFooter();
                            srlGoods.setEnableFooterFollowWhenNoMoreData(false);
                        } else {
                            srlGoods.setNoMoreData(true);
                            srlGoods.finishLoadMoreWithNoMoreData();
                            srlGoods.setEnableFooterFollowWhenNoMoreData(true);
                        }
                        activityAdapter.notifyDataSetChanged();
                        // Same rescroll as on a tab switch, applied only to a fresh first page.
                        if (pageNo == 1 && isTop && activityList.size() > 2) {
                            rvGoods.scrollToPosition(1);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e("thirdStore==>>" + ex.toString());
                // Steps back so the failed page is requested again on the next load-more; page 1
                // stays at 1.
                if (pageNo > 1) {
                    pageNo--;
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Matches the spinner that started this request: refresh or tab switch for page 1,
                // load-more otherwise. requestPage is read, as onError may step pageNo back.
                if (requestPage == 1) {
                    srlGoods.finishRefresh();
                } else {
                    srlGoods.finishLoadMore();
                }
            }
        });
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }
}
