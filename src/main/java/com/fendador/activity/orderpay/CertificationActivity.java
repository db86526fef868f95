/*
 * Lists the member's clearance records and works in one of two modes chosen by the launching
 * intent: an add mode, where the bottom button opens the editor, and a selection mode, where the
 * user picks one record and confirms it for a pre-order. onResume always reloads the list from the
 * server through getICertificationList, which rebuilds the adapter and wires item clicks and
 * deletes back into this activity. Item clicks keep exactly one entry marked in the adapter's
 * isChose map, the confirm button reads that map, and UpdatePreOrderCert posts the choice and
 * returns it to the caller with result code 1993.
 */
package com.fendador.activity.orderpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.CertificationAdpter;
import com.fendador.activity.main.BaseActivity;
import com.fendador.cache.MyPreference;
import com.fendador.entity.TgBean;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.util.ToastUtil;
import com.analysys.ANSAutoPageTracker;
import com.analysys.allgro.plugin.ASMProbeHelp;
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

public class CertificationActivity extends BaseActivity implements AdapterView.OnItemClickListener,ANSAutoPageTracker {

    private ListView baby_listView;
    private LinearLayout add_baby;
    private TextView edit_text;
    private TextView title_name;
    /**
     * Replaced with a new list on every successful load; its indexes match adapter positions, so
     * UpdatePreOrderCert can look up the chosen record by the same index.
     */
    private List<TgBean> list;
    private Activity mContext;
    /**
     * Stays null until the first load returns at least one record; click handlers check it or rely
     * on the list view only being clickable once it is set.
     */
    private CertificationAdpter adpter;
    private boolean isHideCheck=true;//true:底部按钮为添加通关信息;false:底部按钮为确认选择
    /**
     * Only whether this extra is present matters; any non-null value, even an empty string,
     * switches the screen to selection mode.
     */
    private String isHideBtn;
    /**
     * When this extra is absent, confirming a selection sends no request and the screen stays
     * open.
     */
    private String preOrderId;
    private Button sure_btn;//底部按钮
    private ImageView imgNoData;
    private TextView txtNoData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baby_info);
        mContext=this;
        initView();
        isHideBtn = getIntent().getStringExtra("isHideBtn");
        preOrderId = getIntent().getStringExtra("preOrderId");
        // The mode must be fixed before onResume triggers the first load, because the adapter is
        // built with isHideCheck and shows check marks according to it.
        if(isHideBtn!=null){
            isHideCheck=false;
            sure_btn.setText("确认");
            sure_btn.setVisibility(View.VISIBLE);
        }else{
            isHideCheck=true;
            sure_btn.setText("添加通关信息");
            sure_btn.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        title_name = findViewById(R.id.title_name);
        title_name.setText("通关信息");

        baby_listView=findViewById(R.id.baby_list);
        add_baby=findViewById(R.id.add_baby);
        edit_text=findViewById(R.id.edit_text);
        edit_text.setText("新建通关信息");
        sure_btn=findViewById(R.id.sure_btn);

        // Opens the editor with request code 10008; new entries appear on return because onResume
        // reloads the whole list.
        add_baby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, EditCertificationActivity.class);
                startActivityForResult(intent,10008);
                ASMProbeHelp.getInstance().trackViewOnClick(view,false);
            }
        });

        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In add mode the bottom button behaves exactly like the add row above the list.
                if(isHideCheck){
                    Intent intent = new Intent(mContext, EditCertificationActivity.class);
                    startActivityForResult(intent,10008);
                }else{
                    if (adpter!=null && adpter.getCount()!=0){
                        // Scans for the first marked entry; for example with three entries and
                        // index 2 marked, the loop breaks with i = 2, and if none is marked it
                        // ends at i = 3, which the next check turns into -1.
                        int i=0;
                        for (i=0;i<adpter.getCount();i++){
                            if (adpter.isChose.get(i)){
                                break;
                            }
                        }
                        // nothing selected
                        if (i>=adpter.getCount()){
                            i=-1;
                        }
                        if (i==-1){
                            ToastUtil.showMsg(CertificationActivity.this, "请选择一个通关信息");
                        }else {
                            // The chosen index is sent only when there are loaded records and a
                            // pre-order id was passed in; otherwise the screen closes without a
                            // result.
                            if (list!=null && list.size()!=0){
                                if (preOrderId!=null){
                                    UpdatePreOrderCert(i);
                                }
                            }else {
                                finish();
                            }
                        }
                    }
                }
                ASMProbeHelp.getInstance().trackViewOnClick(view,false);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here means the list is fetched on first display and again after any return
        // from another screen, such as the editor.
        initDate();
        postUserAccessInfo("通关信息");
    }

    private void initDate() {
        getICertificationList();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Closes the screen without setting a result; the View parameter gives it the shape of a click
     * handler.
     */
    public void back(View view) {
        finish();
    }

    /**
     * Posts the member id to the list endpoint, with the body prepared by RequestUtils under the
     * method name passed alongside it, and shows a progress dialog that each success or error path
     * dismisses.
     */
    private void getICertificationList(){
        showProDlg("请稍后...");
        String memberID = MyPreference.getInstance(getApplicationContext()).getMemberID();
        RequestParams rp = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS+"Member/Certfication/getlist");
        JSONObject obj = new JSONObject();
        try {
            obj.put("memberid", memberID);
            RequestUtils request = new RequestUtils(this,rp);
            String encryInfo = request.prepareReq(obj.toString(),"Member.Certfication.getlist");
            DebugLog.e(encryInfo);
            rp.setBodyContent(encryInfo);
            rp.setAsJsonContent(true);
        } catch (JSONException e1) {
        }
        x.http().post(rp, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e("result2211-==="+result);
                cancelProDlg();
                try {
                    JSONObject json = new JSONObject(result);
                    // The data array is read before the code is checked, so a reply without an
                    // array under data throws, is only printed, and shows no message to the user.
                    JSONArray data = json.getJSONArray("data");
                    String message = json.getString("message");
                    int code = json.getInt("code");
                    if (code==200){

                        Gson gson=new Gson();
                        // Each element is parsed into a TgBean separately with Gson from its JSON
                        // text.
                        list = new ArrayList<>();
                        for (int i=0;i<data.length();i++){
                            TgBean bean= gson.fromJson(data.get(i).toString(),TgBean.class);
                            list.add(bean);
                        }

                        // An empty result hides the list but leaves any earlier adapter in place.
                        if (list.size()==0){
                            baby_listView.setVisibility(View.GONE);
                        }else {
                            baby_listView.setVisibility(View.VISIBLE);
                            // Passing isHideCheck lets the adapter show or hide selection marks
                            // for the current mode; a new adapter also starts with a fresh
                            // selection.
                            adpter=new CertificationAdpter(CertificationActivity.this,list,isHideCheck);
                            baby_listView.setAdapter(adpter);
                            baby_listView.setOnItemClickListener(CertificationActivity.this);
                            // Deletes come back from the adapter as the record id and go through
                            // delCertification, which reloads the list when the server accepts
                            // them.
                            adpter.setOnItemDelClickListener(new CertificationAdpter.onItemDelListener() {
                                @Override
                                public void onDelClick(String id) {
                                    delCertification(id);
                                }
                            });

                        }

                    }else{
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

    /**
     * Sends the member id and record id to the delete endpoint; on code 200 it refetches the whole
     * list instead of removing the row locally, and any other code shows the server message.
     */
    private void delCertification(String id) {
        showProDlg("");
        String memberID = MyPreference.getInstance(getApplicationContext()).getMemberID();
        RequestParams rp = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS+"Member/Certfication/delDetail");
        JSONObject obj = new JSONObject();
        try {
            obj.put("memberid", memberID);
            obj.put("id", id);
            RequestUtils request = new RequestUtils(this,rp);
            String encryInfo = request.prepareReq(obj.toString(),"Member.Certfication.delDetail");
            DebugLog.e(encryInfo);
            rp.setBodyContent(encryInfo);
            rp.setAsJsonContent(true);
        } catch (JSONException e1) {
        }
        x.http().post(rp, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                cancelProDlg();
                try {
                    JSONObject json = new JSONObject(result);
                    // A reply whose data field is not an object throws here, so neither the reload
                    // nor the message runs.
                    json.getJSONObject("data");
                    String message = json.getString("message");
                    int code = json.getInt("code");
                    if (code==200){
                        getICertificationList();
                    }else{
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

    /**
     * Makes selection single-choice: tapping position 1 of three rows leaves isChose as {0: false,
     * 1: true, 2: false}, then redraws the list so the marks update.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        for (int j=0;j<adpter.getCount();j++){
            if (j==position){
                adpter.isChose.put(j,true);
            }else{
                adpter.isChose.put(j,false);
            }
        }
        adpter.notifyDataSetChanged();
        ASMProbeHelp.getInstance().trackListView(adapterView,view,position,false);
    }

    /**
     * 更新预订单选中的通关信息
     * @param pos 通关信息下标
     */
    private void UpdatePreOrderCert(final int pos){
        // Sends the member id and the id of the record at pos; pos is final so the callback can
        // read the same record when building the result.
        showProDlg("");
        MyPreference.getInstance(getApplicationContext()).getMemberID();
        RequestParams rp = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS+"Shopping/Cashier/UpPreOrderCert");
        JSONObject obj = new JSONObject();
        try {
            obj.put("memberId", MyPreference.getInstance(CertificationActivity.this).getMemberID());
            obj.put("certSysNo", ""+list.get(pos).getId());
            RequestUtils request = new RequestUtils(this,rp);
            String encryInfo = request.prepareReq(obj.toString(),"Shopping.Cashier.UpPreOrderCert");
            DebugLog.e(encryInfo);
            rp.setBodyContent(encryInfo);
            rp.setAsJsonContent(true);
        } catch (JSONException e1) {
        }
        x.http().post(rp, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                cancelProDlg();
                try {
                    JSONObject json = new JSONObject(result);
                    json.getJSONObject("data");
                    String message = json.getString("message");
                    int code = json.getInt("code");
                    if (code==200){
                        //携带选中的通关信息返回
                        Intent intent=new Intent();
                        intent.putExtra("certName",list.get(pos).getRealName());
                        intent.putExtra("certId",list.get(pos).getIdCard());
                        // Result code 1993 carries the record's real name as certName and its ID
                        // card number as certId back to the screen that started this one.
                        setResult(1993,intent);
                        finish();
                    }else{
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

    /**
     * Page tracking uses the class name as the page address and a fixed title as the only page
     * property.
     */
    @Override
    public String registerPageUrl() {
        return CertificationActivity.class.getName();
    }

    @Override
    public Map<String, Object> registerPageProperties() {
        Map<String, Object> pageProperties = new HashMap<>();
        pageProperties.put("$title", "通关信息");
        return pageProperties;
    }
}
