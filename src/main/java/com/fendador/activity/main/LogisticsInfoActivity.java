/*
 * Shows the tracking trail for one shipment. onCreate reads the shipment number and carrier name
 * from the launching Intent. findView binds the views and shows those values, and getList posts
 * the number to the order service. On a 200 reply the callback replaces status, carrier and number
 * with the server's values, parses the logisticsData JSON array with Gson into LogisticsData
 * items, and initData turns them into Trace rows for the list; on any other code the list is
 * hidden and the server message is shown instead. A copy button puts the shipment number on the
 * clipboard, and the page reports a fixed title and its class name to the Analysys page tracker.
 */
package com.fendador.activity.main;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.TraceListAdapter;
import com.fendador.entity.Logistics;
import com.fendador.entity.Trace;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.AppTools;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.util.ToastUtil;
import com.analysys.ANSAutoPageTracker;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LogisticsInfoActivity extends BaseActivity implements ANSAutoPageTracker {
    private ListView rvTrace;
    private TextView status;
    private TextView merchantName;
    private TextView title_name;
    private TextView logisticsNo_tv;
    private TextView tv_errromessage;
    private TextView ctrl_c;
    private TraceListAdapter adapter;
    /**
     * Rows handed to the adapter; initData only appends, so each call adds to whatever the list
     * already holds.
     */
    private List<Trace> traceList = new ArrayList<>();
    private String logisticsNo;
    private String logistName;
    private LinearLayout linNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_info);
        // Falls back to an empty string when the extra is absent or empty, so logisticsNo is never
        // null when it goes into the request body or onto the clipboard.
        logisticsNo = !TextUtils.isEmpty(getIntent().getStringExtra("logisticsNo")) ? getIntent().getStringExtra("logisticsNo") : "";
        logistName = !TextUtils.isEmpty(getIntent().getStringExtra("logistName")) ? getIntent().getStringExtra("logistName") : "";
        findView();
        getList();
    }

    private void findView() {
        title_name = findViewById(R.id.title_name);
        title_name.setText("物流信息");
        rvTrace = findViewById(R.id.rvTrace);
        status = findViewById(R.id.status);
        merchantName = findViewById(R.id.merchantName);
        logisticsNo_tv = findViewById(R.id.logisticsNo_tv);
        tv_errromessage=findViewById(R.id.tv_errromessage);
        linNoData=findViewById(R.id.lin_no_data);

        ctrl_c = findViewById(R.id.ctrl_c);

        // These values come from the Intent and stay on screen until a 200 reply in getList
        // overwrites them with the server's copies.
        logisticsNo_tv.setText(AppTools.isNullorEmpty(logisticsNo));
        merchantName.setText(AppTools.isNullorEmpty(logistName));

        ctrl_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies logisticsNo as read from the Intent, not the server value that may later
                // be shown in logisticsNo_tv.
                cmb.setPrimaryClip(ClipData.newPlainText(null, logisticsNo));
                ToastUtil.showMsg(LogisticsInfoActivity.this, "物流编号已成功复制到剪切板！");
                // Reports the click to the Analysys auto-tracker after the copy and toast are
                // done.
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });
    }

    public void back(View v) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Each entry's time must contain a space: split yields the day part as time[0] and the clock
     * part as time[1], which become the first two Trace fields.
     */
    private void initData(List<Logistics.LogisticsData> list) {
        DebugLog.e(list.size() + "--------------------");
        // On an empty list it returns before any adapter is set, so the list view keeps whatever
        // it showed before.
        if (list == null || list.size() == 0) {
            return;
        }
        for (Logistics.LogisticsData l : list) {
            String[] time = l.getTime().split(" ");
            traceList.add(new Trace(time[0], time[1], l.getAction(), l.getContext()));
        }
        DebugLog.e(traceList.size() + "--------------------");

        // A new adapter over the shared traceList is built on each call instead of notifying an
        // existing one.
        adapter = new TraceListAdapter(this,traceList);
        rvTrace.setAdapter(adapter);
    }


    /**
     * Opens a progress dialog, builds the body and posts it; the dialog is closed in onSuccess or
     * onError.
     */
    private void getList() {
        showProDlg("请稍后...");
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "ordservice/orderLogisticsMsg/list/logisticsNo");
        try {
            JSONObject json = new JSONObject();
            json.put("logisticsNo", logisticsNo);
            // The JSON body and this dotted operation name are passed to RequestUtils.prepareReq,
            // whose result becomes the actual JSON post body.
            String contrl = "orderLogisticsMsg.list.logisticsNo";

            String newStr = new RequestUtils(this, params).prepareReq(json.toString(), contrl);
            DebugLog.e(newStr);
            params.setBodyContent(newStr);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
        }

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e("result2211-===" + result);
                cancelProDlg();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    String message = jsonObject.getString("message");
                    // A non-200 code hides both the trace list and the empty-state view and shows
                    // the server message in their place; the else branch below also shows it as a
                    // toast.
                    if (code != 200) {
                        rvTrace.setVisibility(View.GONE);
                        linNoData.setVisibility(View.GONE);
                        tv_errromessage.setVisibility(View.VISIBLE);
                        tv_errromessage.setText(message);
                    }
                    // Read before the code is checked, so a reply with no data object ends in the
                    // JSONException catch below, after the dialog has been closed.
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (code == 200) {
                        rvTrace.setVisibility(View.VISIBLE);
                        tv_errromessage.setVisibility(View.GONE);
                        linNoData.setVisibility(View.GONE);

                        // The server's values replace the Intent values that findView put in these
                        // views.
                        status.setText(data.getString("logisticsStatusName"));
                        merchantName.setText(data.getString("deliveryMerchantName"));
                        logisticsNo_tv.setText(data.getString("logisticsNo"));

                        JsonParser parser = new JsonParser();//首先是获得Json解析器和gson
                        Gson gson = new Gson();
                        //利用解析器把json格式的数组转化成jsonarray对象
                        JsonElement arr = parser.parse(data.getString("logisticsData"));
                        List<Logistics.LogisticsData> items = new ArrayList<Logistics.LogisticsData>();

                        if (arr.isJsonArray()) {
                            JsonArray jsonArray = arr.getAsJsonArray();

                                for (int i = 0;i< jsonArray.size();i++) {
                                    // Each element is turned back into text and mapped by Gson
                                    // onto a LogisticsData object.
                                    Logistics.LogisticsData item=gson.fromJson(jsonArray.get(i).toString(), Logistics.LogisticsData.class);
                                    items.add(item);
                                }
                        }



                        // The branch tests the raw string, not items: a non-empty string that held
                        // no array still goes to initData with an empty list, which returns
                        // without showing the empty-state view.
                        if (!TextUtils.isEmpty(data.getString("logisticsData"))) {
                            initData(items);
                        }else {
                            linNoData.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // This toast comes in addition to the inline message set in the non-200
                        // block above.
                        AppTools.showToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a request failure only the dialog is closed; the views keep their initial
                // state and no error text is shown.
                DebugLog.e(ex.toString());
                cancelProDlg();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }





    @Override
    public Map<String, Object> registerPageProperties() {
        Map<String, Object> pageProperties = new HashMap<>();
        // Page title sent to the Analysys tracker for this screen.
        pageProperties.put("$title","物流状态信息");
        return pageProperties;
    }

    @Override
    public String registerPageUrl() {
        // The fully qualified class name serves as this page's URL in tracking.
        return LogisticsInfoActivity.class.getName();
    }
}
