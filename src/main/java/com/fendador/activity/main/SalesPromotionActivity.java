/*
 * Shows a paged list of notifications whose kind comes from the "title" and "notifyType" intent
 * extras. The title picks one of three adapters at setup and again when each page arrives, so both
 * places must compare the same strings. Each page is posted with the current pageIndex, and the
 * rows from every page are collected in listDate, which is handed whole to the active adapter.
 * Loading more raises pageIndex before the request, and a failed request lowers it again so the
 * same page is asked for next time.
 */
package com.fendador.activity.main;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.PromotionAdpter;
import com.fendador.activity.adpter.PromotionCouponAdpter;
import com.fendador.activity.adpter.SalesPromotionAdpter;
import com.fendador.cache.MyPreference;
import com.fendador.entity.MessageDetail;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.IpGetUtil;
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

/**
 * 促销信息，优惠券及其他通知列表
 */
public class SalesPromotionActivity extends BaseActivity implements XListView.IXListViewListener {

    /**
     * title is both the header text and the key that chooses the adapter; notifyType is sent as-is
     * in every request.
     */
    private String title,notifyType;
    private SalesPromotionAdpter adpter;
    /**
     * Holds the rows of every page loaded so far, in arrival order; it only grows, since refresh
     * is disabled.
     */
    private List<MessageDetail> listDate;
    private PromotionAdpter promotionAdpter;
    private PromotionCouponAdpter promotionCouponAdpter;

    private XListView xListView;
    private TextView title_name;
    private LinearLayout linNoData;

    /**
     * Sent as the page size; the more-pages check in onSuccess uses a literal 10 rather than this
     * constant.
     */
    private static final int pageSize = 10; //每页的数目

    /**
     * 1-based page number of the most recent request.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_promotion_detail_listview);
        title = getIntent().getStringExtra("title");
        notifyType = getIntent().getStringExtra("notifyType");
        listDate = new ArrayList<>();
        initView();

        // The dialog is shown only for the first page and is closed in both onSuccess and onError.
        showProDlg("加载中...");
        getMessageData(notifyType);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initView() {
        xListView = findViewById(R.id.sales_list);
        title_name = findViewById(R.id.title_name);
        linNoData = findViewById(R.id.no_data);
        initData();
    }

    private void initData() {
        title_name.setText(title);
        xListView.setXListViewListener(this);
        xListView.setPullLoadEnable(true);
        // Pull-to-refresh is off, which is why onRefresh does nothing.
        xListView.setPullRefreshEnable(false);

        // The comparison must match the extra exactly; any other title falls through to the
        // generic adapter, so only one adapter field is ever non-null.
        if ("促销信息".equals(title)) {
            promotionAdpter = new PromotionAdpter(this, null);
            xListView.setAdapter(promotionAdpter);
        } else if ("优惠券".equals(title)) {
            promotionCouponAdpter = new PromotionCouponAdpter(this, null);
            xListView.setAdapter(promotionCouponAdpter);
        } else {
            adpter = new SalesPromotionAdpter(SalesPromotionActivity.this, null);
            xListView.setAdapter(adpter);
        }
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Raised before the request so it asks for the next page; the callbacks lower it again on
        // failure.
        pageIndex++;
        getMessageData(notifyType);
    }

    public void back(View view) {
        finish();
    }

    /**
     * Ends both the header and footer loading states whatever the outcome.
     */
    private void onLoad() {
        xListView.stopRefresh();
        xListView.stopLoadMore();
        xListView.setRefreshTime("刚刚");
    }

    /**
     * 促销通知请求
     */
    private void getMessageData(String notifyType) {
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "ShoppingMall/MallNotify/GetNotifyList");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", MyPreference.getInstance(this).getMemberID());
            jsonObject.put("notifyType", notifyType);
            jsonObject.put("ip", IpGetUtil.getIPAddress(this));
            jsonObject.put("pageSize", pageSize);   //每页的大小
            jsonObject.put("pageIndex", pageIndex); //第几页

            RequestUtils requestUtils = new RequestUtils(this, params);
            // prepareReq wraps the JSON with the method name into the final body; if building the
            // JSON throws, the request is still posted without a body.
            String result = requestUtils.prepareReq(jsonObject.toString(), "ShoppingMall.MallNotify.GetNotifyList");
            DebugLog.e(result);
            params.setBodyContent(result);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();

        }

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                cancelProDlg();
                onLoad();
                try {
                    JSONObject obj = new JSONObject(result);
                    // Read before the code check, so a reply without "message" or "code" throws
                    // and is only logged, leaving pageIndex raised.
                    String message = obj.getString("message");
                    if (obj.getInt("code") == 200) {
                        JSONArray jsonArray = obj.getJSONArray("data");
                        Gson gson = new Gson();
                        List<MessageDetail> list = new ArrayList<>();
                        if (jsonArray == null || jsonArray.length() == 0) {
                        } else {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                MessageDetail messageDetail = gson.fromJson(jsonArray.get(i).toString(), MessageDetail.class);
                                list.add(messageDetail);
                            }
                        }

                        // An empty page changes no views and leaves load-more enabled.
                        if (list.size() == 0) { //没有数据

                        } else {
                            linNoData.setVisibility(View.GONE);
                            xListView.setVisibility(View.VISIBLE);
                            // Counts only this page's rows, e.g. 10 rows keep load-more on, while
                            // 7 mark the last page and turn it off.
                            int i = list.size();
                            // The adapters receive the whole accumulated list each time, not just
                            // the new page.
                            listDate.addAll(list);
                            if ("促销信息".equals(title)) {
                                promotionAdpter.addData(listDate, title);
                                promotionAdpter.notifyDataSetChanged();
                            } else if ("优惠券".equals(title)) {
                                promotionCouponAdpter.addData(listDate, title);
                                promotionCouponAdpter.notifyDataSetChanged();
                            } else {
                                adpter.addData(listDate, title);
                                adpter.notifyDataSetChanged();
                            }
                            if (i >= 10) {
                                xListView.setPullLoadEnable(true);
                            } else {
                                xListView.setPullLoadEnable(false);//设置不能加载更多
                            }
                        }
                        // The no-data view appears only when nothing has been loaded across all
                        // pages, such as an empty first page.
                        if (listDate.size() == 0) {
                            linNoData.setVisibility(View.VISIBLE);
                            xListView.setVisibility(View.GONE);
                        }
                    } else {
                        // Undoes the increment from onLoadMore, e.g. page 3 failing sets pageIndex
                        // back to 2, so the next pull asks for page 3 again; page 1 is never
                        // lowered.
                        if (pageIndex > 1) pageIndex--;
                        ToastUtil.showMsg(SalesPromotionActivity.this, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
                cancelProDlg();
                onLoad();
                // Same rollback for network or server errors; no message is shown here.
                if (pageIndex > 1) pageIndex--;
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }
}
