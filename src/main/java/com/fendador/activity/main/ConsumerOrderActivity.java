/*
 * Shows the member's store orders as a paged list that grows when the user pulls to load more.
 * Each resume restarts from page 1 with an empty list and a new adapter, then getData posts
 * memberId, pageSize and pageIndex and appends the returned orders. A page that comes back full
 * keeps loading enabled, and a shorter page marks the end. When nothing has been collected, the
 * list is hidden and a no-data view is shown. PageNo and entityInfoList are shared between the
 * request and its callback, so one request should finish before the next begins.
 */
package com.fendador.activity.main;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.MyConsumerAdapter;
import com.fendador.cache.MyPreference;
import com.fendador.entity.MyOrderEntityInfo;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.util.ToastUtil;
import com.fendador.view.listview.XListView;
import com.analysys.ANSAutoPageTracker;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

//门店订单
public class ConsumerOrderActivity extends BaseActivity implements XListView.IXListViewListener, ANSAutoPageTracker {

    /**
     * Sent as the page size and also used to spot the last page: fewer than 10 orders means no
     * more pages.
     */
    private static final int PageSize = 10;//一页几条数据
    /**
     * 1-based index of the page to request; onLoadMore increases it before fetching.
     */
    private int PageNo = 1;//当前第几页
    private XListView xListView;
    private MyConsumerAdapter adapter;
    private List<MyOrderEntityInfo.OfflineOrders> entityInfoList;
    private LinearLayout linNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumer_order);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset on every resume, so returning to the screen reloads from the first page instead of
        // appending to the old list.
        PageNo = 1;
        entityInfoList = new ArrayList<>();
        initDate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the collected orders; the list is rebuilt in onResume.
        if (entityInfoList != null) {
            entityInfoList.clear();
            entityInfoList = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initView() {
        TextView title_name = (TextView) findViewById(R.id.title_name);
        xListView = (XListView) findViewById(R.id.xlistview_near);
        linNoData = (LinearLayout) findViewById(R.id.lin_no_data);
        title_name.setText("门店订单");
    }

    /**
     * Stops both the refresh and load-more indicators and sets the refresh time label, after
     * success or error.
     */
    private void onLoad() {
        xListView.stopRefresh();
        xListView.stopLoadMore();
        xListView.setRefreshTime("刚刚");
    }

    /**
     * Wires the listener, turns pull-to-refresh off and load-more on, and attaches a fresh adapter
     * before the first request.
     */
    private void initDate() {
        xListView.setXListViewListener(this);
        xListView.setPullLoadEnable(true);
        xListView.setPullRefreshEnable(false);
        adapter = new MyConsumerAdapter(null, this);
        xListView.setAdapter(adapter);
        xListView.setPullLoadEnable(false, true, null);
        // The progress dialog is dismissed in onFinished.
        showProDlg("请稍后...");
        getData();
    }

    /**
     * Left empty because pull-to-refresh is disabled in initDate.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page and fetches it; the results are appended in onSuccess.
        PageNo = PageNo + 1;
        getData();
    }

    private void getData() {
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "sehService/searchService/offlineOrder/getOfflineOrder");
        String MemberID = MyPreference.getInstance(getApplicationContext()).getMemberID();

        JSONObject reqBody = new JSONObject();
        try {
            reqBody.put("memberId", MemberID);
            // Page size and index are sent as strings.
            reqBody.put("pageSize", PageSize + "");
            reqBody.put("pageIndex", PageNo + "");

            String params11 = new RequestUtils(ConsumerOrderActivity.this, params).prepareReq(reqBody.toString(), "searchService.offlineOrder.getOfflineOrder");
            DebugLog.e(params11);
            params.setBodyContent(params11);
            params.setAsJsonContent(true);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                onLoad();
                try {
                    JSONObject jo = new JSONObject(result);
                    String message = jo.getString("message");
                    int code = jo.getInt("code");
                    if (code == 200) {
                        JSONObject data = jo.getJSONObject("data");
                        Gson gson = new Gson();
                        MyOrderEntityInfo orderListEntity = gson.fromJson(data.toString(), MyOrderEntityInfo.class);
                        if (orderListEntity != null && orderListEntity.getOfflineOrders() != null && orderListEntity.getOfflineOrders().size() != 0) {
                            linNoData.setVisibility(View.GONE);
                            xListView.setVisibility(View.VISIBLE);
                            // With PageSize 10, a page of 10 orders keeps loading enabled, and a
                            // page of 7 is appended and then shows "no more".
                            if (orderListEntity.getOfflineOrders().size() == PageSize) {
                                entityInfoList.addAll(orderListEntity.getOfflineOrders());
                                adapter.getData(entityInfoList);
                                adapter.notifyDataSetChanged();
                                xListView.setPullLoadEnable(true);
                            } else if (orderListEntity.getOfflineOrders().size() < PageSize) {
                                entityInfoList.addAll(orderListEntity.getOfflineOrders());
                                adapter.getData(entityInfoList);
                                adapter.notifyDataSetChanged();
                                xListView.setPullLoadEnable(false, false, "没有更多");
                            }
                        }
                        // Checked after any append, so an empty first page, or a data object with
                        // no orders, shows the no-data view.
                        if (entityInfoList.size() == 0) {
                            linNoData.setVisibility(View.VISIBLE);
                            xListView.setVisibility(View.GONE);
                            xListView.setPullLoadEnable(false, false, "没有订单");
                        }
                    } else {
                        ToastUtil.showMsg(getApplicationContext(), message);
                    }
                } catch (JSONException e) {
                    DebugLog.e(e.toString());
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
                // On error the indicators stop but PageNo keeps the value that failed.
                onLoad();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                ConsumerOrderActivity.this.cancelProDlg();
            }
        });
    }

    public void back(View v) {
        ConsumerOrderActivity.this.finish();
    }

    /**
     * Page title reported to the auto page tracker.
     */
    private static final String PAGE_TITLE = "门店订单";

    @Override
    public Map<String, Object> registerPageProperties() {
        Map<String, Object> map = new HashMap<>();
        map.put("$title", PAGE_TITLE);
        return map;
    }

    @Override
    public String registerPageUrl() {
        return ConsumerOrderActivity.class.getName();
    }
}
