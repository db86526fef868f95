/*
 * Shows the refund progress trail for one order. onCreate reads the order number and return number
 * from the launching Intent, binds the views, then asks the server for the refund status log. When
 * the asynchronous reply arrives, its entries are appended to mList and shown in the list view
 * through a new RefundTraceListAdapter; a failure shows the error message in a toast. The page
 * also gives a title and its class name to the page tracker.
 */
package com.fendador.activity.orderpay;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fendador.activity.R;
import com.fendador.activity.adpter.RefundTraceListAdapter;
import com.fendador.activity.main.BaseActivity;
import com.fendador.eshoppinng.bean.RefundStatusLog;
import com.fendador.eshoppinng.http.Api;
import com.fendador.eshoppinng.http.bean.ResponseList;
import com.fendador.eshoppinng.http.callback.HttpCallback;
import com.fendador.eshoppinng.http.retrofit.ApiException;
import com.analysys.ANSAutoPageTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 退款进度详情
 */
public class RefundProgressAct extends BaseActivity implements ANSAutoPageTracker {
    private TextView title_name;
    private ListView rvTrace;
    private TextView status;
    private TextView merchantName;
    private TextView logisticsNo_tv;
    private RefundTraceListAdapter adapter;
    /**
     * Backing list for the trace adapter; server entries are appended here and the adapter reads
     * from this same list.
     */
    private List<RefundStatusLog> mList = new ArrayList<>();
    private String orderNo = "";
    private String orderRetNo = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_refundprogress);
        // Missing extras fall back to "", so the status request never receives null for either
        // number.
        orderNo = getIntent().getStringExtra("orderNo") != null ? getIntent().getStringExtra("orderNo") : "";
        orderRetNo = getIntent().getStringExtra("orderRetNo") != null ? getIntent().getStringExtra("orderRetNo") : "";
        findView();
        // Must run after findView, because the response callback writes into rvTrace.
        requestRefundable();
    }

    private void findView() {
        setTitleBar(true, "进度详情", null, null);
        title_name = findViewById(R.id.title_name);
        rvTrace = findViewById(R.id.rvTrace);
        status = findViewById(R.id.status);
        merchantName = findViewById(R.id.merchantName);
        logisticsNo_tv = findViewById(R.id.logisticsNo_tv);
    }

    private void requestRefundable() {
        showProDlg("");
        Call<ResponseList<ArrayList<RefundStatusLog>>> parameterLisCall = new Api().findRefundStatusMsg(orderNo, orderRetNo);
        addCallToCache(parameterLisCall);
        parameterLisCall.enqueue(new HttpCallback<ResponseList<ArrayList<RefundStatusLog>>>() {

            @Override
            public void onResponse(ResponseList<ArrayList<RefundStatusLog>> response) {
                // The progress dialog opened at the start of the request is closed on both the
                // success and the failure path.
                cancelProDlg();
                // A null data payload leaves the list empty and no adapter is attached.
                if (response.getData() != null) {
                    mList.addAll(response.getData());
                    adapter = new RefundTraceListAdapter(RefundProgressAct.this, mList);
                    rvTrace.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(ApiException e) {
                Toast.makeText(RefundProgressAct.this, e.getMessage(), Toast.LENGTH_LONG).show();
                cancelProDlg();
            }

        });
    }

    @Override
    public Map<String, Object> registerPageProperties() {
        Map<String, Object> map = new HashMap<>();
        map.put("$title","退款进度");
        return map;
    }

    @Override
    public String registerPageUrl() {
        // The fully qualified class name is reported as this page's URL for tracking.
        return RefundProgressAct.class.getName();
    }
}
