/*
 * Shows the tracking trail of one package, identified by the logistics number, company and shop it
 * receives as intent extras. onCreate turns the extras into non-null strings, fills the header
 * views, then getList posts them to the pickup service. A code-200 reply whose logisticsData
 * parses as a JSON array becomes Logistics.LogisticsData entries, and initData converts those into
 * Trace rows held in traceList for the list adapter. Any other shape of logisticsData hides the
 * list and shows the error and no-data views, while a non-200 code only toasts the message. The
 * copy button puts the logistics number on the clipboard.
 */
package com.fendador.activity.main;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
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
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PickUpLogisticsInfoActivity extends BaseActivity {
    private TextView ctrl_c;
    private TextView title_name;
    private ListView rvTrace;
    /**
     * Appended to by initData and never cleared; it is filled once per screen because getList runs
     * only from onCreate.
     */
    private List<Trace> traceList = new ArrayList<>();
    private TraceListAdapter adapter;
    private TextView status;
    private TextView merchantName;
    private TextView logisticsNo_tv;
    private String logisticsNo;
    private String company;
    private String logistName;
    private  String shop;
    private  TextView tv_errromessage;
    private LinearLayout linNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_info);
        // A null or empty extra becomes "", so the copy button and the request body always hold a
        // string rather than null.
        logisticsNo = !TextUtils.isEmpty(getIntent().getStringExtra("logisticsNo"))?getIntent().getStringExtra("logisticsNo"):"";
        logistName = !TextUtils.isEmpty(getIntent().getStringExtra("logistName"))?getIntent().getStringExtra("logistName"):"";
        company = !TextUtils.isEmpty(getIntent().getStringExtra("company"))?getIntent().getStringExtra("company"):"";
        shop=  getIntent().getStringExtra("shop")!=null?getIntent().getStringExtra("shop"):"";
        findView();
        getList();
    }

    /**
     * 初始化组件
     */
    private void findView() {
        title_name = (TextView) findViewById(R.id.title_name);
        title_name.setText("物流信息");

        rvTrace = (ListView)findViewById(R.id.rvTrace);
        status = (TextView) findViewById(R.id.status);
        merchantName =  (TextView) findViewById(R.id.merchantName);
        logisticsNo_tv = (TextView) findViewById(R.id.logisticsNo_tv);
        tv_errromessage =  (TextView) findViewById(R.id.tv_errromessage);
        linNoData=findViewById(R.id.linNoData);
        ctrl_c =(TextView) findViewById(R.id.ctrl_c);//复制按钮
        logisticsNo_tv.setText(AppTools.isNullorEmpty(logisticsNo));
        merchantName.setText(AppTools.isNullorEmpty(logistName));

        ctrl_c.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 复制
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the number read from the intent at creation, not the text shown in
                // logisticsNo_tv; with no extra it copies an empty string.
                cmb.setPrimaryClip(ClipData.newPlainText(null, logisticsNo));
                // 将内容放入粘贴管理器,在别的地方长按选择"粘贴"即可
                ToastUtil.showMsg(PickUpLogisticsInfoActivity.this, "物流编号已成功复制到剪切板！");
                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
            }
        });

    }

    public void back(View view) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initData(List<Logistics.LogisticsData> list){
        DebugLog.e(list.size()+"--------------------");
        if (list == null || list.size() == 0) {
            return;
        }
        // Each entry's time is split on single spaces: the part before the first space becomes the
        // Trace's first field and the next part its second, so the time needs at least one space;
        // e.g. "A B" gives "A" and "B".
        String[] timeArr;
        for (Logistics.LogisticsData logistics : list){
            timeArr = logistics.getTime().split(" ");
            traceList.add(new Trace(timeArr[0],timeArr[1],logistics.getAction(),logistics.getContext()));
        }
        DebugLog.e(traceList.size()+"--------------------");
        // A new adapter is built over traceList on each call instead of notifying an existing one.
        adapter = new TraceListAdapter(PickUpLogisticsInfoActivity.this,traceList);
        rvTrace.setAdapter(adapter);
    }


    //访问API服务器
    private void getList() {
        showProDlg("请稍后...");
        // The JSON below is handed to prepareReq with a dotted name matching this path, and its
        // return value is posted as a JSON body.
        RequestParams params=new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER+"pickupservice/pickup/find/logistics_info");
        try {
            JSONObject object = new JSONObject();
            object.put("logisticsNo", logisticsNo);
            object.put("company", company);
            object.put("shop", shop);
            RequestUtils requestUtils = new RequestUtils(PickUpLogisticsInfoActivity.this,params);
            String body = requestUtils.prepareReq(object.toString(), "pickupservice.pickup.find.logistics_info");
            DebugLog.e(body);
            params.setBodyContent(body);
            params.setAsJsonContent(true);
        } catch (JSONException e) {}
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e("result2211-==="+result);
                cancelProDlg();
                try {
                    JSONObject object = new JSONObject(result);
                    int code = object.getInt("code");
                    String message = object.getString("message");
                    // getJSONObject throws when data is missing or not an object, even for non-200
                    // replies, so the catch then runs and no message is toasted.
                    JSONObject data = object.getJSONObject("data");
                    if (code == 200) {
                        JsonParser parser = new JsonParser();
                        Gson gson = new Gson();
                        // logisticsData is read as a string and parsed again with Gson's
                        // JsonParser, so it is handled whether the server sends the trail as JSON
                        // text or as a value that getString turns into text.
                        JsonElement j=parser.parse(data.getString("logisticsData"));
                        List<Logistics.LogisticsData> toList = new ArrayList<>();
                        if(j.isJsonArray()){
                            JsonArray jary=j.getAsJsonArray();
                            for (int a=0;a<jary.size();a++){
                                // Each element is re-serialized and mapped by Gson to
                                // LogisticsData; an empty array still reaches initData, which
                                // returns early and leaves the list empty.
                                Logistics.LogisticsData pi=gson.fromJson(jary.get(a).toString(),Logistics.LogisticsData.class);
                                toList.add(pi);
                            }
                            initData(toList);
                        }else{
                            //物流信息为json对象，打印的信息进行提示
                            rvTrace.setVisibility(View.GONE);
                            tv_errromessage.setVisibility(View.VISIBLE);
                            linNoData.setVisibility(View.VISIBLE);

                        }

                    }else{
                        AppTools.showToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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
}
