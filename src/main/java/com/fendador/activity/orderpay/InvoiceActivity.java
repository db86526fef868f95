/*
 * Lists the member's saved invoices, fetched from the server each time the screen resumes, and
 * lets the user add, delete or pick one. The three requests, list, delete and pre-order update,
 * are built the same way: a JSON body is wrapped by RequestUtils.prepareReq with a dotted method
 * name and posted through xUtils. A progress dialog is shown before each post and cancelled in
 * onSuccess or onError. Launching with the isHideBtn extra turns on selection mode (isHideCheck
 * false), which shows the no-invoice button and lets choosing a row update the pre-order. A
 * successful update finishes with result code 1991. A successful delete refetches the list.
 */
package com.fendador.activity.orderpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.InvoiceAdpater;
import com.fendador.activity.main.BaseActivity;
import com.fendador.cache.MyPreference;
import com.fendador.entity.FpBean;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.util.ToastUtil;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

//发票列表Activity
public class InvoiceActivity extends BaseActivity implements AdapterView.OnItemClickListener {


    private TextView title_name;
    private LinearLayout add_baby;
    private ListView baby_listView;
    private List<FpBean> list;
    private InvoiceAdpater adpater;
    /**
     * Read both when an adapter is built and inside the choose callback, so both follow the mode
     * chosen in onCreate.
     */
    private boolean isHideCheck = true;  //隐藏发票列表的多选框
    private String isHideBtn;
    private Button sure_btn;
    private Button cancel_btn;
    private String preOrderId;
    private TextView edit_text;

    /**
     * Kept so the anonymous listeners can build Intents and show toasts against this activity.
     */
    private Activity mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_list);
        mContext = this;

        initView();
        //接受数据
        isHideBtn = getIntent().getStringExtra("isHideBtn");
        preOrderId = getIntent().getStringExtra("preOrderId");

        // Only nullness is tested, so any value for the extra, even an empty string, switches on
        // selection mode.
        if (isHideBtn != null) {
            cancel_btn.setVisibility(View.VISIBLE);
            isHideCheck = false;
        } else {
            cancel_btn.setVisibility(View.GONE);
            isHideCheck = true;
        }


    }

    private void initView() {
        title_name = (TextView) findViewById(R.id.title_name);
        title_name.setText("发票信息");
        baby_listView = (ListView) findViewById(R.id.baby_list);
        sure_btn = (Button) findViewById(R.id.sure_btn);   //添加发票
        cancel_btn = (Button) findViewById(R.id.cancel_btn);   //不使用发票
        //不使用发票
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The string "0" is sent as the invoice number for the no-invoice choice, and goes
                // through the same update-and-finish path as a real pick.
                updatePreOrderInvoice("0");
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });
        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, EditInvoiceActivity.class);
                // Nothing here waits for this result: the list is refetched in onResume when the
                // user comes back from EditInvoiceActivity, so a newly added invoice appears.
                startActivityForResult(intent, 10008);
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate refreshes the list on every return to the screen,
        // including after adding an invoice.
        initDate();  //调用接口获取发票列表

        postUserAccessInfo("发票信息");
    }

    private void initDate() {
        //调用接口获取发票列表
        getInvoiceList();
    }


    @Override
    protected void onPause() {
        super.onPause();

    }

    public void back(View view) {
        finish();
    }


    //发票列表
    private void getInvoiceList() {
        showProDlg("请稍后...");
        String memberID = MyPreference.getInstance(getApplicationContext()).getMemberID();
        String requestURL = AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Member/Invoice/getlist";
        RequestParams params = new RequestParams(requestURL);
        JSONObject jsonObject = new JSONObject();
        // If building the JSON throws, the body is never set, yet the request below is still
        // posted with params as they stand.
        try {
            jsonObject.put("memberid", memberID);
            RequestUtils requestUtils = new RequestUtils(this, params);
            String content = requestUtils.prepareReq(jsonObject.toString(), "Member.Invoice.getlist");
            DebugLog.e(content);
            params.setBodyContent(content);
            params.setAsJsonContent(true);

        } catch (JSONException e) {
        }

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                cancelProDlg();
                try {

                    JSONObject JSONdata = new JSONObject(result);
                    // "data" is read as an array before code is checked, so a response whose data
                    // is not an array raises JSONException. That exception is caught and printed,
                    // with no toast.
                    JSONArray dataArray = JSONdata.getJSONArray("data");
                    String message = JSONdata.getString("message");
                    int code = JSONdata.getInt("code");
                    if (code == 200) {
                        Gson gson = new Gson();
                        // 解析数据
                        list = new ArrayList<FpBean>();

                        for (int j = 0; j < dataArray.length(); j++) {
                            String dataBody = dataArray.get(j).toString();
                            FpBean fpBean = gson.fromJson(dataBody, FpBean.class);
                            list.add(fpBean);
                        }
                        adpater = new InvoiceAdpater(InvoiceActivity.this, list, isHideCheck);
                        baby_listView.setAdapter(adpater);

                        // The item click listener is attached only here, after the adapter exists,
                        // so onItemClick never runs while adpater is null.
                        baby_listView.setOnItemClickListener(InvoiceActivity.this);

                        adpater.setOnItemDelClickListener(new InvoiceAdpater.onItemDelListener() {

                            @Override
                            public void onDelClick(String id) {
                                delInvoice(id);
                            }
                        });
                        //选择一张发票
                        adpater.setOnItemChoClickListener(new InvoiceAdpater.onItemChoListener() {

                            @Override
                            public void onChoClick(String id) {
                                // Outside selection mode, choosing a row does nothing.
                                if (!isHideCheck) {
                                    //调用接口修改订单发票
                                    updatePreOrderInvoice(id);
                                }
                            }
                        });
                    } else {
                        ToastUtil.showMsg(mContext, message);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                cancelProDlg();
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    //列表点击事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Keeps at most one row chosen: the clicked row flips and every other row is cleared.
        // Example with three rows and row 1 chosen: clicking row 1 leaves none chosen, while
        // clicking row 2 leaves only row 2 chosen.
        Boolean isChose = false;
        for (int i = 0; i < adpater.getCount(); i++) {
            if (i == position) {// 当前选中的Item改变状态
                if (adpater.isChose.get(i)) {
                    adpater.isChose.put(i, isChose);
                } else {
                    adpater.isChose.put(i, true);
                }
            } else {// 其他的不选中
                adpater.isChose.put(i, isChose);
            }
        }
        // Needed so the rows redraw with the new isChose values written into the adapter's map
        // above.
        adpater.notifyDataSetChanged();
        ASMProbeHelp.getInstance().trackListView(parent, view, position, false);
    }


    //删除发票
    private void delInvoice(String id) {
        showProDlg("");
        String memberID = MyPreference.getInstance(getApplicationContext()).getMemberID();
        String requestURL = AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Member/Invoice/DelDetail";
        RequestParams params = new RequestParams(requestURL);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberid", memberID);
            jsonObject.put("id", id);
            RequestUtils requestUtils = new RequestUtils(this, params);
            String content = requestUtils.prepareReq(jsonObject.toString(), "Member.Invoice.DelDetail");
            DebugLog.e(content);
            params.setBodyContent(content);
            params.setAsJsonContent(true);

        } catch (JSONException e4) {

        }

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                cancelProDlg();
                try {

                    JSONObject JSONdata = new JSONObject(result);
                    // The result is discarded, but the call still requires "data" to be a JSON
                    // object; otherwise the catch below runs, and there is no refresh and no
                    // toast.
                    JSONdata.getJSONObject("data");
                    String message = JSONdata.getString("message");
                    int code = JSONdata.getInt("code");
                    if (code == 200) {
                        // On success the whole list is fetched again, rather than removing the row
                        // locally.
                        getInvoiceList();
                    } else {
                        ToastUtil.showMsg(mContext, message);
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

    //修改购物车发票
    private void updatePreOrderInvoice(final String invSysNo) {
        showProDlg("");
        String requestURL = AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Shopping/Cashier/UpPreOrderInvo";
        RequestParams params = new RequestParams(requestURL);

        JSONObject jsonObject = new JSONObject();
        try {
            // The member id comes from MyPreference here, the same source the list and delete
            // requests use.
            jsonObject.put("memberId", MyPreference.getInstance(this).getMemberID());
            jsonObject.put("invSysNo", invSysNo);

            RequestUtils requestUtils = new RequestUtils(this, params);
            String content = requestUtils.prepareReq(jsonObject.toString(), "Shopping.Cashier.UpPreOrderInvo");
            DebugLog.e(content);
            params.setBodyContent(content);
            params.setAsJsonContent(true);

        } catch (JSONException e4) {

        }

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e("result==" + result);
                cancelProDlg();
                try {

                    JSONObject JSONdata = new JSONObject(result);
                    // As in delete, "data" must be a JSON object or the update's success handling
                    // is skipped.
                    JSONdata.getJSONObject("data");
                    String message = JSONdata.getString("message");
                    int code = JSONdata.getInt("code");
                    if (code == 200) {
                        Intent intent = new Intent();
                        // Result code 1991 with an empty Intent is the only signal to the caller
                        // that the pre-order invoice changed. finish() then returns to it.
                        setResult(1991, intent);
                        finish();
                    } else {
                        ToastUtil.showMsg(mContext, message);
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
