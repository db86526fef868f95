/*
 * Collects the carrier and tracking number for a return shipment and submits them to the order
 * service. Choosing a carrier loads the company list through RefundModel, parses it into beans and
 * shows a picker that stores the chosen name and code. The tracking number is typed in, or filled
 * in by scanning a code with the camera, which first goes through a runtime permission request. On
 * submit, isNull checks that both fields are filled, then a JSON body with the refund identifiers
 * from the Intent is sent; on success the activity returns RESULT_OK and finishes.
 */
package com.fendador.activity.orderpay;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fendador.activity.R;
import com.fendador.activity.main.BaseActivity;
import com.fendador.activity.main.SortWebDetailActivity;
import com.fendador.activity.main.WebNewSortDetailActivity;
import com.fendador.backbean.LogisticsBacKBean;
import com.fendador.cache.MyPreference;
import com.fendador.entity.RequestBody;
import com.fendador.lib_zxing.activity.CaptureActivity;
import com.fendador.model.refund.RefundModel;
import com.fendador.model.refund.RefundView;
import com.fendador.retrofit.MyObserver;
import com.fendador.retrofit.RetrofitApi;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.AppTools;
import com.fendador.util.AysConstants;
import com.fendador.util.DataUtils;
import com.fendador.util.DebugLog;
import com.fendador.util.DialogUtils;
import com.fendador.util.ShareHelp;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 填写退货申请 输入物流信息
 */
public class WriteWlOrderAct extends BaseActivity implements View.OnClickListener {
    private TextView tv_wlcompany;
    private RelativeLayout ll_scaner_order, ll_chooseWlCompany;
    private EditText et_wlOrder;
    private TextView tv_sure;
    private String refundNo;
    private String refundId;
    private RequestBody requestBody;
    /**
     * Carrier names and codes are kept as parallel lists, so the picker index selects the same
     * position in both.
     */
    private ArrayList<String> wlCompanyList = new ArrayList<String>();
    private ArrayList<String> wlCompanyCodeList = new ArrayList<String>();
    /**
     * Carrier beans parsed from the company-list response and passed to ShowCompany.
     */
    private List<LogisticsBacKBean.DataBean> logisticsBackBean = new ArrayList<>();
    private Dialog dialog;
    /**
     * Text from the last scan; it is rewritten when the scan is an app URL.
     */
    private String datas = "";
    /**
     * deliveryCompanyName and logisticsCode are set together by the picker callback and sent in
     * the submit body; both stay null until a carrier is chosen.
     */
    private String deliveryCompanyName;
    private String logisticsCode;
    RefundModel refundModel;
    /**
     * Request code that ties onActivityResult back to the scanner started in scannerProductInfo.
     */
    private final static int SCANNIN_GREQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_write_wl_order);
        InitView();
    }

    private void InitView() {
        refundModel = new RefundModel(this);
        setTitleBar(true, "填写物流单号", null, null);
        // Missing refund extras become "", so the JSON body always carries both keys with string
        // values.
        refundId = getIntent().getStringExtra("refundId") != null ? getIntent().getStringExtra("refundId") : "";
        refundNo = getIntent().getStringExtra("refundNo") != null ? getIntent().getStringExtra("refundNo") : "";
        tv_wlcompany = findViewById(R.id.tv_wlcompany);
        ll_scaner_order = findViewById(R.id.ll_scaner_order);
        ll_chooseWlCompany = findViewById(R.id.ll_chooseWlCompany);
        et_wlOrder = findViewById(R.id.et_wlOrder);
        tv_sure = findViewById(R.id.tv_sure);
        // All three clickable views are routed to this activity's onClick.
        ll_chooseWlCompany.setOnClickListener(this);
        ll_scaner_order.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_scaner_order:  //扫一下
                // Without camera permission the scanner is not opened here; request code 101 lets
                // onRequestPermissionsResult start it once permission is granted.
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 101);
                } else {
                    scannerProductInfo();
                }
                break;
            case R.id.ll_chooseWlCompany:
                // The soft keyboard is dismissed before the company list is requested and the
                // picker appears.
                AppTools.hideSoftInput(WriteWlOrderAct.this, ll_chooseWlCompany);
                getlogisticsCompany();
                break;
            case R.id.tv_sure:  //提交
                isNull();
                break;
            default:
                break;
        }
        // Every click is reported to the click tracker after the switch, including ids that match
        // no case.
        ASMProbeHelp.getInstance().trackViewOnClick(v,false);
    }

    private void isNull() {
        // The check reads the displayed carrier name rather than logisticsCode, and values are
        // trimmed, so whitespace-only input counts as empty.
        if (TextUtils.isEmpty(tv_wlcompany.getText().toString().trim())) {
            AppTools.showToast("请选择物流公司");
        } else if (TextUtils.isEmpty(et_wlOrder.getText().toString().trim())) {
            AppTools.showToast("请输入物流单号");
        } else {
            submitLogisticsInformation();
        }
    }

    //提交填写物流信息
    private void submitLogisticsInformation() {
        // deliveryNo is sent as typed, untrimmed, while the carrier fields come from the last
        // picker choice.
        JSONObject data = new JSONObject();
        try {
            data.put("refundNo", refundNo);
            data.put("refundId", refundId);
            data.put("deliveryNo", et_wlOrder.getText().toString());
            data.put("deliveryCompanyCode", logisticsCode);
            data.put("deliveryCompanyName", deliveryCompanyName);
            requestBody = AysConstants.GetRequesyBody(WriteWlOrderAct.this, data, "ordservice.order.saveLogistics");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is converted to a map for the FillInLogistics call against the order service
        // address.
        handleRequest(RetrofitApi.getInstence().getRetrofitService(WriteWlOrderAct.this, AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER).FillInLogistics(DataUtils.toMap(requestBody)), new MyObserver(this, true) {

            @Override
            public void getData(String response) {
                // The response content is ignored: any success that reaches getData hands
                // RESULT_OK to the caller and closes the page.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Copies the beans into the parallel name and code lists, then shows a one-column picker over
     * the names.
     */
    private void ShowCompany(List<LogisticsBacKBean.DataBean> results) {
        for (int i = 0; i < results.size(); i++) {
            wlCompanyList.add(results.get(i).getName());
            wlCompanyCodeList.add(results.get(i).getCode());
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                deliveryCompanyName = wlCompanyList.get(options1);
                logisticsCode = wlCompanyCodeList.get(options1);
                tv_wlcompany.setText(deliveryCompanyName);
            }
        }).setSubmitColor(getResources().getColor(R.color.app_decorate)).
                setCancelColor(getResources().getColor(R.color.color_ff666666)).setDividerColor(getResources().getColor(R.color.color_E2E4EA)).
                setTextColorCenter(getResources().getColor(R.color.dahei)).setTextColorOut(getResources().getColor(R.color.color_D6D6D6)).
                setContentTextSize(16).setTitleSize(16).setOutSideCancelable(false).build();
        pvOptions.setPicker(wlCompanyList);
        pvOptions.show();
    }

    /**
     * 扫描二维码
     */
    public void scannerProductInfo() {
        Intent intent = new Intent();
        intent.setClass(WriteWlOrderAct.this, CaptureActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The result comes back in onActivityResult under SCANNIN_GREQUEST_CODE.
        startActivityForResult(intent, SCANNIN_GREQUEST_CODE);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent res_data) {
        super.onActivityResult(requestCode, resultCode, res_data);
        switch (requestCode) {
            case SCANNIN_GREQUEST_CODE://扫描二维码
                if (resultCode == RESULT_OK) {
                    Bundle bundle = res_data.getExtras();
                    // A successful result without extras is ignored.
                    if (bundle == null) {
                        return;
                    }
                    // result_type 1 carries the decoded text; result_type 2 means decoding failed,
                    // so handling ends with a toast.
                    if (bundle.getInt("result_type") == 1) {
                        datas = bundle.getString("result_string");
                    } else if (bundle.getInt("result_type") == 2) {
                        AppTools.showToast("解析二维码失败");
                        return;
                    }
                    String UID = MyPreference.getInstance(this).getMemberID();
                    MyPreference.getInstance(this).getID();
                    // When no member id is stored, nothing further happens, so the scanned text is
                    // neither opened nor put into the field.
                    if (!UID.equals("")) {
                        if (datas != null && !datas.equals("")) {
                            // For text with the hezitrigger= marker, the value after the marker up
                            // to the next & is taken and only logged; for example,
                            // "a=1&hezitrigger=xy&b=2" gives "xy".
                            if (datas.contains("hezitrigger=")) {
                                String hezitrigger = datas.split("hezitrigger=")[1];
                                if (hezitrigger.contains("&")) {
                                    hezitrigger = hezitrigger.split("&")[0];
                                }
                                DebugLog.d(hezitrigger);
                            } else if (AppTools.isAppUrl(datas)) {
                                if (datas.contains("?")) {
                                    datas = datas + "&UID=" + UID;
                                } else {
                                    datas = datas + "?" + "&UID=" + UID;
                                }
                                // URLs containing newweb open in WebNewSortDetailActivity; other
                                // URLs get another &UID= parameter added before opening in
                                // SortWebDetailActivity.
                                if (datas.contains("newweb")) {
                                    Intent mIntent = new Intent(WriteWlOrderAct.this, WebNewSortDetailActivity.class);
                                    mIntent.putExtra("weburl", datas);
                                    startActivity(mIntent);
                                } else {
                                    datas = datas + "&UID=" + UID;
                                    Intent mIntent = new Intent(WriteWlOrderAct.this, SortWebDetailActivity.class);
                                    mIntent.putExtra("weburl", datas);
                                    startActivity(mIntent);
                                }
                            } else {
                                // Any other scanned text is taken as the tracking number, and the
                                // cursor is placed after its last character.
                                et_wlOrder.setText(datas);
                                et_wlOrder.setSelection(et_wlOrder.getText().toString().length());
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }


    /*
     * 权限获取，功能实现放在回调中
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 101 is the camera request made from onClick or from the dialog's confirm button.
        if (requestCode == 101) {
            for (int i = 0; i < grantResults.length; i++) {
                // The first denied entry shows an explanation dialog and stops the loop; each
                // granted entry starts the scanner.
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    // 判断是否勾选禁止后不再询问
                    boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(
                            this, permissions[i]);
                    if (showRequestPermission) {
                        // An open dialog is dismissed before ShowDialog replaces the field with a
                        // new one.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        ShowDialog("请授权爱婴室访问您的，用于开启您的相机，以便获得客服沟通、扫一扫、孕妈礼包认证、意见反馈、申请退款等服务。", "取消", "去允许", true);

                        //权限没有开启，请求权限

                    } else {
                        ShowDialog("请前往设置->应用->爱婴室->权限中打开相机权限", "取消", "去打开", true);
                    }
                    return;
                } else {//成功了  做成功了的操作
                    scannerProductInfo();
                }
            }
        }
    }

    /**
     * @param title  提示语
     * @param exit   否定按钮标题
     * @param login  肯定按钮标题
     * @param cancel 是否可以取消
     */
    private void ShowDialog(String title, String exit, String login, Boolean cancel) {
        // Both listeners dismiss the dialog through this field, which is assigned before the
        // dialog is shown and can be clicked.
        dialog = new DialogUtils().getPermissionDialog(this, "", title, exit, login, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ASMProbeHelp.getInstance().trackViewOnClick(v,false);
            }
        }, new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ShareHelp.saveCameraPermission(WriteWlOrderAct.this, "camera");
                // The confirm button's label decides its action: the settings-prompt label opens
                // this app's details page in system settings, and any other label asks again for
                // the camera permission with code 101.
                if (login.equals("去打开")) {
                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                } else {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 101);
                }
                ASMProbeHelp.getInstance().trackViewOnClick(v,false);
            }
        }, cancel);
        dialog.show();
    }

    private void getlogisticsCompany() {
        // The company list arrives asynchronously as a JSON array string, and Gson turns each
        // element into a bean.
        refundModel.getlogisCompany(new RefundView.FillInLogistics() {
            @Override
            public void getFillInLogistics(String response) {
                try {
                    JSONArray parameters = new JSONArray(response);
                    for (int i = 0; i < parameters.length(); i++) {
                        LogisticsBacKBean.DataBean bean = new Gson().fromJson(parameters.getJSONObject(i).toString(), LogisticsBacKBean.DataBean.class);
                        logisticsBackBean.add(bean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ShowCompany(logisticsBackBean);
            }
        });
    }
}
