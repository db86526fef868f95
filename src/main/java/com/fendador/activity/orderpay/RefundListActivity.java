/*
 * Lists the current member's refund and after-sale records in a paged RecyclerView inside a
 * SmartRefreshLayout. getData posts pageNo and pageSize to the pageRefund endpoint with xUtils,
 * parses each record with Gson, and either replaces (page 1) or extends dataList, which the
 * adapter shares. pageNo is shared state: onResume, pull to refresh and a reload result from
 * RefundDetailActivity reset it to 1, load-more raises it, and onError steps it back. onFinished
 * closes the progress dialog and stops whichever refresh or load-more animation the request
 * belongs to. Tapping a row opens RefundDetailActivity for a result with request code 1.
 */
package com.fendador.activity.orderpay;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.RefundListAdapter;
import com.fendador.activity.main.BaseActivity;
import com.fendador.cache.MyPreference;
import com.fendador.entity.RefundInfo;
import com.fendador.listen.DeleteRefundOrderListen;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.AppTools;
import com.fendador.util.DebugLog;
import com.fendador.util.DialogUtils;
import com.fendador.util.RequestUtils;
import com.analysys.ANSAutoPageTracker;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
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
 * 退款列表
 */
public class RefundListActivity extends BaseActivity implements View.OnClickListener, ANSAutoPageTracker {
    private Context mContext;
    private SmartRefreshLayout srlOrder;//刷新控件
    /**
     * One-based; sent as pageNo, and page 1 means the list is replaced rather than extended.
     */
    private int pageNo = 1;//当前页
    /**
     * Sent as the request's page size; getData compares the returned count with it to detect the
     * last page.
     */
    private static final int pageSize = 10;//每页显示数量
    private Gson gson = new Gson();
    /**
     * The same instance is handed to the adapter, so it is only cleared and appended to, never
     * reassigned.
     */
    private List<RefundInfo.Records> dataList;
    private LinearLayout linNoData;
    private String memberId;
    private RefundListAdapter refundListAdapter;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_refund_list);
        // Read once in onCreate and sent as userId with every page request.
        memberId = MyPreference.getInstance(mContext).getMemberID();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        postUserAccessInfo("退货/售后订单");
        // Reloads on every resume from page 1, which clears the list before adding records.
        pageNo = 1;
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    private void initData() {
        getData();
    }

    private void initView() {
        ((TextView) findViewById(R.id.title_name)).setText("退款/售后");
        srlOrder = (SmartRefreshLayout) findViewById(R.id.srl_order);//刷新控件
        RecyclerView rvOrder = (RecyclerView) findViewById(R.id.rv_order);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvOrder.setLayoutManager(linearLayoutManager);
        srlOrder.setOnRefreshListener(new OnRefreshListener() {//刷新
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                getData();

            }
        });
        srlOrder.setOnLoadMoreListener(new OnLoadMoreListener() {//加载更多
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is raised before the request and is rolled back if the
                // request fails.
                pageNo++;
                getData();

            }
        });
        linNoData = findViewById(R.id.linNoData);
        dataList = new ArrayList<>();
        // Deleting only opens a confirmation dialog. Either button dismisses it, and confirming
        // also shows a toast. The dialog is kept in a field because both listeners close it after
        // it has been created.
        refundListAdapter = new RefundListAdapter(R.layout.item_listview_refund_order, dataList, new DeleteRefundOrderListen() {
            @Override
            public void DeleteOrder(String orderNo) {
                dialog = new DialogUtils().getJoinRegisterDialog(RefundListActivity.this, "", "确定删除记录吗?", "取消", "删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppTools.showToast("删除订单");
                        dialog.dismiss();
                        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                    }
                }, true);
                dialog.show();
            }
        });
        // Both row listeners pass the record as a Serializable extra, so RefundInfo.Records must
        // implement Serializable or the cast throws ClassCastException.
        refundListAdapter.setOnItemViewClickListener(new RefundListAdapter.OnItemViewClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                intent.putExtra("orderInfo", (Serializable) dataList.get(position));
                intent.putExtra("id", dataList.get(position).getId());
                intent.setClass(mContext, RefundDetailActivity.class);
                // Request code 1 is what onActivityResult checks before reloading.
                startActivityForResult(intent, 1);
            }
        });
        refundListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("orderInfo", (Serializable) dataList.get(position));
                intent.putExtra("id", dataList.get(position).getId());
                intent.setClass(mContext, RefundDetailActivity.class);
                startActivityForResult(intent, 1);
            }
        });
        rvOrder.setAdapter(refundListAdapter);
    }


    /**
     * Closes the screen; the View parameter lets it act as a click handler.
     */
    public void back(View view) {
        finish();
    }

    @Override
    public void onClick(View v) {
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The non-short-circuit & evaluates both comparisons but gives the same result as &&. Only
        // result code 2 with isRefresh equal to 0 reloads from page 1, and any other isRefresh
        // value is ignored.
        if (requestCode == 1 & resultCode == 2) {
            if (data.hasExtra("isRefresh")) {
                if (data.getIntExtra("isRefresh", 0) == 0) {//刷新页面数据
                    pageNo = 1;
                    getData();

                }


            }

        }

    }

    /**
     * 获取数据
     */
    private void getData() {
        // Stays up until onFinished, which runs after success, error or cancel.
        showProDlg("请稍后...");
        RequestParams requestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "ordservice/orderGet/pageRefund");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", memberId);
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("pageNo", pageNo);
            // prepareReq wraps the JSON body under the method name; if a JSONException occurs, its
            // trace is printed and the post is still sent.
            String prepareReq = new RequestUtils(mContext, requestParams).prepareReq(jsonObject.toString(), "orderGet.pageRefund");
            requestParams.setBodyContent(prepareReq);
            requestParams.setAsJsonContent(true);
            DebugLog.d("requestParams==>>" + prepareReq);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Records the page this request was sent for, so onFinished can tell a refresh from a
        // load-more even after onError has changed pageNo.
        final int requestPage = pageNo;
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                try {
                    JSONObject resultObject = new JSONObject(result);
                    // Only code 200 updates the list; any other code leaves the list and the empty
                    // view unchanged.
                    if (resultObject.getInt("code") == 200) {
                        JSONObject dataObject = resultObject.getJSONObject("data");
                        // If records is missing, getJSONArray throws and the catch below logs it;
                        // an empty array yields an empty list.
                        JSONArray jsonArray = dataObject.getJSONArray("records");
                        List<RefundInfo.Records> list = new ArrayList<>();
                        if (jsonArray != null && jsonArray.length() != 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                list.add(gson.fromJson(jsonArray.get(i).toString(), RefundInfo.Records.class));
                            }
                        }
                        if (pageNo == 1) {
                            dataList.clear();
                        }
                        int listSize = list.size();
                        dataList.addAll(list);
                        refundListAdapter.notifyDataSetChanged();
                        // With pageSize 10, a page of 10 records keeps load-more enabled, while a
                        // page of 7 marks the end.
                        if (listSize < pageSize) {//全部加载完毕
                            srlOrder.setNoMoreData(true);
                        }
                        // The empty view is shown only when page 1 returns no record, and it is
                        // hidden whenever the list holds items.
                        if (pageNo == 1 && dataList.size() == 0) {
                            linNoData.setVisibility(View.VISIBLE);
                        }
                        if (dataList != null && dataList.size() != 0) {
                            linNoData.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    DebugLog.e(e.toString());
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
                // Example: a load-more from page 2 to 3 fails, so pageNo returns to 2. onFinished
                // then sees pageNo differ from requestPage 3 and ends load-more as failed; page 1
                // is never decremented.
                if (pageNo > 1) {
                    pageNo--;
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                cancelProDlg();//关闭等待框
                // Page 1 covers both the first load and pull to refresh, so the refresh spinner is
                // the one to stop; otherwise the load-more footer is, showing a failure when
                // onError stepped pageNo back.
                if (requestPage == 1) {
                    srlOrder.finishRefresh();
                } else {
                    srlOrder.finishLoadMore(pageNo == requestPage);
                }
            }
        });
    }


    @Override
    public Map<String, Object> registerPageProperties() {
        Map<String, Object> pageProperties = new HashMap<>();
        pageProperties.put("$title", "退款/售后订单");
        return pageProperties;
    }

    @Override
    public String registerPageUrl() {
        // The class name serves as the page URL for analytics.
        return RefundListActivity.class.getName();
    }
}
