/*
 * Lists the packages shipped for one order. onCreate reads orderNo from the Intent, findView binds
 * the title, list and hint views, and getList posts the number to the order service. On a 200
 * reply each element of the data array is mapped by Gson to a LogisticsItemBean. The count is then
 * shown in the hint, and a LogisticsAdapter over the new list is set on the list view. Any other
 * code shows the server message as a toast.
 */
package com.fendador.activity.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.LogisticsAdapter;
import com.fendador.entity.LogisticsItemBean;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.util.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LogisticsListActivity extends BaseActivity {
    private ListView logistics_list;
    private TextView title_name,tv_title_hint;
    private LogisticsAdapter adapter;
    /**
     * Replaced by a new list on each successful reply rather than appended to.
     */
    private List<LogisticsItemBean> list;
    private String orderNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_list);

        // No empty-string fallback here, unlike LogisticsInfoActivity; a missing extra leaves
        // orderNo null, and org.json's put with a null value leaves the orderNo key out of the
        // body.
        orderNo=getIntent().getStringExtra("orderNo");
        findView();
        getList();
    }
    private void findView() {
        title_name = findViewById(R.id.title_name);
        logistics_list=findViewById(R.id.logistics_list);
        tv_title_hint=findViewById(R.id.tv_title_hint);
        title_name.setText("查看物流");
    }

    public void back(View v) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getList() {
        showProDlg("请稍后...");
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "ordservice/orderSub/list/orderNo");
        try {
            JSONObject json = new JSONObject();
            json.put("orderNo", orderNo);
            // The dotted operation name and the JSON body are passed to RequestUtils.prepareReq,
            // which produces the actual post body.
            String contrl = "orderSub.list.orderNo";
            String newStr = new RequestUtils(this, params).prepareReq(json.toString(), contrl);
            DebugLog.e(newStr);
            params.setBodyContent(newStr);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                cancelProDlg();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String msg  = jsonObject.getString("message");
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        // data must be an array here; an object or a missing field ends in the
                        // JSONException catch, with the dialog already closed.
                        JSONArray data = jsonObject.getJSONArray("data");
                        Gson gson = new Gson();
                        list = new ArrayList<>();
                        for (int i = 0; i < data.length(); i++) {
                            LogisticsItemBean logistics = gson.fromJson(data.get(i).toString(), LogisticsItemBean.class);
                            list.add(logistics);
                        }
                        // The hint reads the parsed count followed by a phrase meaning "packages
                        // shipped", so three elements give 3.
                        tv_title_hint.setText(list.size() + "个包裹已发出");
                        adapter = new LogisticsAdapter(LogisticsListActivity.this,list);
                        logistics_list.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }else {

                        ToastUtil.showMsg(LogisticsListActivity.this, msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request only closes the dialog; no message is shown and the list stays
                // empty.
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
