/*
 * Shows a customer service screen with a vertical list of questions fetched from the server, plus
 * three tappable rows for online chat, a phone dialog and a complaints web page. onCreate builds
 * the views first. initData then attaches the adapter to the shared dataList and only afterwards
 * calls getDetail, so the async success handler just refills that same list and notifies the
 * adapter. Each of the three rows logs a button event before acting. registerPageProperties and
 * registerPageUrl supply the title and page id for automatic page tracking.
 */
package com.fendador.activity.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.CustomerServiceCenterAdapter;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.cache.MyPreference;
import com.fendador.entity.KFQuestions;
import com.fendador.entity.ResponseBean;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.ChatUtil;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.util.ToastUtil;
import com.fendador.view.CustomDialog;
import com.analysys.ANSAutoPageTracker;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CustomerServiceCenterActivity extends BaseActivity implements View.OnClickListener, ANSAutoPageTracker {

    private RecyclerView rvQuestion;
    /**
     * The adapter receives this list once. Responses clear and refill it in place rather than
     * replacing the reference, so the adapter keeps seeing the current rows.
     */
    private final List<KFQuestions> dataList = new ArrayList<>();
    private CustomerServiceCenterAdapter centerAdapter;
    /**
     * One instance is reused to parse every response of getDetail.
     */
    private final Gson gson = new Gson();

    //页面标题名称
    private static final String PAGE_TITLE = "客服中心";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_service_center);

        // Order matters: initData sets the adapter on rvQuestion, which is only assigned inside
        // initView.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not just the first creation, so each visit is
        // reported.
        postUserAccessInfo("客服中心页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void back(View v) {
        finish();
    }

    private void initView() {
        TextView tv = (TextView) findViewById(R.id.title_name);
        rvQuestion = findViewById(R.id.rv_question);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rvQuestion.setLayoutManager(llm);
        // With nested scrolling off, the list does not hand its scroll gestures to a scrolling
        // parent.
        rvQuestion.setNestedScrollingEnabled(false);

        tv.setText("客服中心");

        LinearLayout zxkf = (LinearLayout) findViewById(R.id.zxkf);
        zxkf.setOnClickListener(this);
        LinearLayout kfdh = (LinearLayout) findViewById(R.id.kfdh);
        kfdh.setOnClickListener(this);
        LinearLayout tsjy = (LinearLayout) findViewById(R.id.tsjy);
        tsjy.setOnClickListener(this);
    }


    private void initData() {

        // Created over the still empty dataList; rows appear only after getDetail's response fills
        // it.
        centerAdapter = new CustomerServiceCenterAdapter(R.layout.question_list_item,dataList);
        rvQuestion.setAdapter(centerAdapter);

        // centerAdapter must already be assigned here, because the success callback calls
        // notifyDataSetChanged on it.
        getDetail();
    }


    @Override
    public void onClick(View v) {
        // Each case builds its own map. Ids matching no case log no button event but still reach
        // the click probe after the switch.
        Map<String, Object> properties = null;
        switch (v.getId()) {
            case R.id.zxkf:
                properties = new HashMap<>();
                properties.put("btn_name", "在线客服");
                properties.put("$title", PAGE_TITLE);
                properties.put("link_page_url", CustomerServiceCenterActivity.class.getName());
                AnalysysUtils.btnClick(this, properties);

                ChatUtil chatUtil = new ChatUtil(this);
                chatUtil.goChat("", "4", null);
                break;
            case R.id.kfdh:
                properties = new HashMap<>();
                properties.put("btn_name", "客服电话");
                properties.put("$title", PAGE_TITLE);
                AnalysysUtils.btnClick(this, properties);

                CustomDialog.Builder builder = new CustomDialog.Builder(this);
                // The negative slot carries the dial action, and the positive slot only closes the
                // dialog.
                builder.setTitle("拨打电话").setMessage("400-000-0000")
                        .setNegativeButton("呼叫", (dialog, which) -> {
                            dialog.dismiss();
                            // ACTION_DIAL opens the dialer with the number filled in and leaves
                            // placing the call to the user, so no call permission is involved.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + "400-000-0000");
                            intent.setData(data);
                            CustomerServiceCenterActivity.this.startActivity(intent);
                        })

                        .setPositiveButton("取消", (dialog, which) -> dialog.dismiss()).create().show();
                break;
            case R.id.tsjy:
                properties = new HashMap<>();
                properties.put("btn_name", "投诉建议");
                properties.put("$title", PAGE_TITLE);
                properties.put("link_page_url", SampleWebViewActivity.class.getName());
                AnalysysUtils.btnClick(this, properties);

                Intent intent = new Intent(this, SampleWebViewActivity.class);
                // The URL stored in preferences is passed on unchanged; the web activity receives
                // whatever value is saved there.
                intent.putExtra("weburl", MyPreference.getInstance(this).getSuggestUrl());
                intent.putExtra("title", "投诉建议");
                this.startActivity(intent);
                break;
        }
        // Runs after the switch for every click, including views without a matching case.
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    private void getDetail() {

        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "ShoppingMall/Question/ServiceList");
        JSONObject json = new JSONObject();

        RequestUtils requestUtils = new RequestUtils(this, params);
        // An empty JSON object goes through prepareReq together with the method name, and the
        // returned string becomes the JSON body.
        String resreq = requestUtils.prepareReq(json.toString(), "ShoppingMall.Question.ServiceList");

        DebugLog.e(resreq);
        params.setBodyContent(resreq);
        params.setAsJsonContent(true);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override//post请求成功时调用
            public void onSuccess(String result) {
                DebugLog.e("result==" + result);
                try {
                    // The TypeToken keeps the generic type, so data parses into a List of
                    // KFQuestions. A malformed body throws and is caught below, and an empty
                    // string yields a null response.
                    ResponseBean<List<KFQuestions>> response = gson.fromJson(result,new TypeToken<ResponseBean<List<KFQuestions>>>() {}.getType());
                    // Only code 200 updates the list. A 200 with null data keeps the earlier rows;
                    // other codes show the server message when it is not blank, and a null
                    // response does nothing.
                    if (response != null && response.getCode() == 200) {
                        List<KFQuestions> data = response.getData();
                        if (data != null) {
                            // Clearing before adding replaces the old rows, so a repeated load
                            // does not duplicate entries.
                            dataList.clear();
                            dataList.addAll(data);
                            centerAdapter.notifyDataSetChanged();
                        }
                    }  else {
                        if (response != null && !TextUtils.isEmpty(response.getMessage())) {
                            ToastUtil.showMsg(CustomerServiceCenterActivity.this,response.getMessage());
                        }
                    }
                } catch (Exception e) {
                    // Parse failures are only logged, and the list keeps whatever it showed
                    // before.
                    DebugLog.e("result==" + e.toString());
                    e.printStackTrace();
                }
            }

            @Override//post请求失败时调用
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override//post请求被取消时调用
            public void onCancelled(CancelledException cex) {
            }

            @Override//任何情况最后都会调用
            public void onFinished() {
            }
        });


    }

    /**
     * 注册页面属性，页面标题放在$title中
     */
    @Override
    public Map<String, Object> registerPageProperties() {
        // Uses the same PAGE_TITLE as the button events, so page and click records carry an
        // identical title.
        Map<String, Object> properties = new HashMap<>();
        properties.put("$title", PAGE_TITLE);
        return properties;
    }

    /**
     * 以类名作为页面的唯一标识
     */
    @Override
    public String registerPageUrl() {
        // The same class name is sent as link_page_url in the online chat click event.
        return CustomerServiceCenterActivity.class.getName();
    }
}
