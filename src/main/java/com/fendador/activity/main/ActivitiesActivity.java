/*
 * Shows a list of activity entries fetched from the searchDraw service in an XListView that has
 * pull-to-refresh turned off and load-more turned on. onCreate calls initView and then initDate,
 * which attaches the adapter, shows a progress dialog and starts the first getData request. Each
 * successful response is parsed into ActivityItemBean objects, which are appended to
 * entityInfoList, and the adapter then gets the whole list. A response of exactly ten items keeps
 * load-more enabled; a shorter or empty one turns it off with a footer text. onLoadMore advances
 * PageNo and fetches again.
 */
package com.fendador.activity.main;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.ActivitiesAdapter;
import com.fendador.entity.ActivityItemBean;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.util.ToastUtil;
import com.fendador.view.listview.XListView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ActivitiesActivity extends BaseActivity implements XListView.IXListViewListener {
    private TextView title_name;
    private XListView xListView;
    private ActivitiesAdapter adapter;
    private List<ActivityItemBean> entityInfoList;
    /**
     * Starts at 1 and is only advanced by onLoadMore.
     */
    private int PageNo = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumer_order);
        initView();
        initDate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        postUserAccessInfo("活动列表");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the accumulated entries when the screen is destroyed.
        if (entityInfoList != null) {
            entityInfoList.clear();
            entityInfoList = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * 实例化组件
     */
    private void initView() {
        entityInfoList = new ArrayList<>();
        title_name = (TextView) findViewById(R.id.title_name);
        xListView = (XListView) findViewById(R.id.xlistview_near);
        title_name.setText("活动");

    }


    private void onLoad() {
        xListView.stopRefresh();
        xListView.stopLoadMore();
        xListView.setRefreshTime("刚刚");
    }


    private void initDate() {
        xListView.setXListViewListener(this);
        xListView.setPullLoadEnable(true);
        xListView.setPullRefreshEnable(false);
        // The adapter starts with no data and is filled with the list after the first successful
        // response.
        adapter = new ActivitiesAdapter(null, this);
        xListView.setAdapter(adapter);
        xListView.setPullLoadEnable(false, true, null);
        showProDlg("请稍后...");
        getData();

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Adds one to the page counter before fetching again; new items are appended to the
        // existing list rather than replacing it.
        PageNo += 1;
        getData();

    }

    /**
     * 请求数据
     */
    private void getData() {
        // Posts a JSON body built by RequestUtils.prepareReq with the
        // "activityservice.drawContent.searchDraw" method name.
        RequestParams requestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "activityservice/drawContent/searchDraw");

        JSONObject paramObject = new JSONObject();
        try {
            paramObject.put("", "");
            RequestUtils request = new RequestUtils(ActivitiesActivity.this, requestParams);
            String requestParameters = request.prepareReq(paramObject.toString(), "activityservice.drawContent.searchDraw");
            DebugLog.e(requestParameters);
            requestParams.setBodyContent(requestParameters);
            requestParams.setAsJsonContent(true);
        } catch (JSONException e) {

        }
        x.http().post(requestParams, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String message = jsonObject.getString("message");
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        Gson gson = new Gson();
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each array element is converted back to JSON text and mapped by
                                // Gson onto ActivityItemBean, then added after the entries already
                                // loaded.
                                entityInfoList.add(gson.fromJson(jsonArray.get(i).toString(), ActivityItemBean.class));
                            }
                            // Ten items count as a full page, so load-more stays on; fewer than
                            // ten means the last page, so load-more is turned off with a "没有更多"
                            // footer.
                            if (jsonArray.length() == 10) {
                                adapter.getData(entityInfoList);
                                adapter.notifyDataSetChanged();
                                xListView.setPullLoadEnable(true);
                            } else if (jsonArray.length() < 10) {
                                adapter.getData(entityInfoList);
                                adapter.notifyDataSetChanged();
                                xListView.setPullLoadEnable(false, false, "没有更多");
                            }
                        } else {
                            // An empty or missing data array turns load-more off with a footer
                            // text and leaves the list unchanged.
                            xListView.setPullLoadEnable(false, false, "数据");
                        }

                    } else {
                        // When the code is not 200, the server's message is shown as a toast and
                        // the list is left as it was.
                        ToastUtil.showMsg(getApplicationContext(), message);
                    }
                } catch (JSONException e) {
                    DebugLog.e(e.toString());
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failures are only logged; the list and the load-more state are not
                // changed.
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });

    }

    public void back(View v) {
        finish();
    }

}
