/*
 * Shows the signed-in member's prizes for one activity as a paged list. On every resume, initData
 * builds a new empty list and adapter, resets to page 1 and starts getData. getData posts the
 * member ID, activity ID, page number and page size. Its callback turns the returned prizeItem
 * array into PrizeItemBean objects and appends them to the entityInfoList the adapter displays.
 * Pulling up at the end of the list raises PageNo and fetches the next page, and a failed later
 * page puts the number back.
 */
package com.fendador.activity.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.MyPrizeAdapter;
import com.fendador.cache.MyPreference;
import com.fendador.entity.PrizeItemBean;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 我的奖品列表
 */
public class MyPrizeActivity extends BaseActivity implements XListView.IXListViewListener,ANSAutoPageTracker {
    private XListView xListView;
    /**
     * 1-based page index sent as pageNo; reset to 1 on every resume, raised by onLoadMore and
     * lowered again when a later page fails.
     */
    private int PageNo = 1;
    /**
     * Also serves as the fullness test: a page that returns exactly this many items means more may
     * follow.
     */
    private static final int PageSize = 100;
    /**
     * Shared with the adapter by reference, so appended results show after notifyDataSetChanged;
     * onDestroy nulls it, and onError checks that before its toast.
     */
    private List<PrizeItemBean> entityInfoList;
    private MyPrizeAdapter adapter;
    private LinearLayout linNoData;
    /**
     * Read from the intent extra "id" in initData, 0 when absent, and sent as id in each request.
     */
    private int actId;//活动ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumer_order);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageNo = 1;
        // initData runs on every resume, not only the first, so coming back to the screen discards
        // the old list and reloads page 1.
        initData();
        postUserAccessInfo("中奖记录");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(entityInfoList!=null){
            entityInfoList.clear();
            // Once this is null, onError can tell the screen is gone and skips its toast.
            entityInfoList = null;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initView() {
        TextView tvTitle = ((TextView) findViewById(R.id.title_name));
        TextView ok_text = ((TextView) findViewById(R.id.ok_text));
        linNoData = (LinearLayout) findViewById(R.id.empty_layout);
        // The right-hand header text is made visible but left blank.
        ok_text.setVisibility(View.VISIBLE);
        ok_text.setText("");
        xListView = (XListView) findViewById(R.id.xlistview_near);
        tvTitle.setText("我的奖品");
        //为linearlayout中的控件赋值
        ImageView imgNoData = (ImageView) findViewById(R.id.imgNoData);
        imgNoData.setImageResource(R.drawable.ic_no_activity);
        TextView txtNoData = (TextView) findViewById(R.id.txtNoData);
        txtNoData.setText(R.string.default_page_no_prize);
    }

    /**
     * Ends both pull states of the list; called at the start of the success and error callbacks so
     * a finished request does not leave the list indicator running.
     */
    private void onLoad() {
        xListView.stopRefresh();
        xListView.stopLoadMore();
        xListView.setRefreshTime("刚刚");
    }

    private void initData() {
        actId = getIntent().getIntExtra("id", 0);
        // A new list and adapter replace the old ones, so the reloaded page 1 does not duplicate
        // items from an earlier visit.
        entityInfoList = new ArrayList<>();
        xListView.setXListViewListener(this);
        xListView.setPullLoadEnable(true);
        // Only pulling up is used; pull-down refresh stays off, which leaves onRefresh with
        // nothing to do.
        xListView.setPullRefreshEnable(false);
        adapter = new MyPrizeAdapter(entityInfoList, this);
        xListView.setAdapter(adapter);
        xListView.setPullLoadEnable(false, true, null);

        showProDlg("请稍后...");
        getData();
    }

    @Override
    public void onLoadMore() {
        // 上拉加载更多
        ++PageNo;
        // Requests the next page; if it fails, onError puts PageNo back so the next pull retries
        // the same page.
        getData();
    }

    @Override
    public void onRefresh() {
        //下拉刷新的时候
    }


    /**
     * id	活动id
     * memberId	会员Id
     * pageNo	页码
     * pageSize	分页大小
     */
    private void getData() {
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "activityservice/drawContent/myPrize");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", MyPreference.getInstance(getApplicationContext()).getMemberID());
            jsonObject.put("pageSize", PageSize + "");
            // pageSize and pageNo are sent as strings, while id is sent as a number.
            jsonObject.put("pageNo", PageNo + "");
            jsonObject.put("id", actId);
            RequestUtils requestUtils = new RequestUtils(this, params);
            // RequestUtils combines the JSON payload and the service method name into the final
            // request body.
            String requestParams = requestUtils.prepareReq(jsonObject.toString(), "activityservice.drawContent.myPrize");
            DebugLog.d("requestParams==>>" + requestParams);
            params.setBodyContent(requestParams);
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
                    // A missing message, code, data or prizeItem key throws JSONException, which
                    // is only logged and leaves the list as it was.
                    JSONObject resObj = new JSONObject(result);
                    String message = resObj.getString("message");
                    int code = resObj.getInt("code");
                    if (code == 200) {
                        JSONObject data = resObj.getJSONObject("data");
                        JSONArray prizeDetailArray = data.getJSONArray("prizeItem");
                        Gson gson = new Gson();
                        //获取到最新的数据
                        int size = 0;
                        if (prizeDetailArray != null && prizeDetailArray.length() > 0) {
                            size = prizeDetailArray.length();
                            xListView.setVisibility(View.VISIBLE);
                            linNoData.setVisibility(View.GONE);
                            for (int i = 0; i < size; i++) {
                                Object o = prizeDetailArray.get(i);
                                PrizeItemBean entityInfo = gson.fromJson(o.toString(), PrizeItemBean.class);
                                entityInfoList.add(entityInfo);
                            }
                            // Example: page 1 returns 100 items, so pulling up stays enabled; page
                            // 2 returns 37, which are appended, and the footer switches to its end
                            // message.
                            if (size == MyPrizeActivity.PageSize) {
                                adapter.notifyDataSetChanged();
                                xListView.setPullLoadEnable(true);
                            } else if (size < MyPrizeActivity.PageSize) {
                                adapter.notifyDataSetChanged();
                                xListView.setPullLoadEnable(false, false, "没有更多奖品了");
                            }
                        } else {
                            // An empty first page swaps the list for the no-data layout; an empty
                            // later page only marks the end of the list.
                            if (PageNo == 1) {
                                xListView.setVisibility(View.GONE);
                                linNoData.setVisibility(View.VISIBLE);
                            } else {
                                xListView.setPullLoadEnable(false, false, "没有更多奖品了");
                            }
                        }
                    } else {
                        ToastUtil.showMsg(MyPrizeActivity.this, message);
                    }
                } catch (JSONException e) {
                    DebugLog.e(e.toString());
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
                onLoad();
                // Page 1 is never decremented, so PageNo stays at least 1.
                if (PageNo > 1) {
                    PageNo--;
                }
                if (entityInfoList != null) {
                    ToastUtil.showMsg(MyPrizeActivity.this, "网络异常，请稍后重试");
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }


            @Override
            public void onFinished() {
                // Dismisses the progress dialog opened in initData; xUtils calls this after
                // success, error or cancellation alike.
                cancelProDlg();

            }
        });

    }

    /**
     * Closes the screen; the View parameter lets it serve as a click handler.
     */
    public void back(View v) {
        finish();
    }

    @Override
    public Map<String, Object> registerPageProperties() {
        Map<String ,Object> properties = new HashMap<>();
        properties.put("$title","中奖记录");
        return properties;
    }

    @Override
    public String registerPageUrl() {
        // The class name serves as the tracked page identifier.
        return MyPrizeActivity.class.getName();
    }
}
