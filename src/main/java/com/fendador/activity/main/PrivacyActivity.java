/*
 * Shows a privacy settings screen that reports, row by row, whether the location, camera, storage,
 * microphone and phone-state permissions are granted, and lets the user request or review them.
 * onCreate binds the views, then initData fills every label from live permission checks and stored
 * preferences. It also wires the personalized-recommendation switch to a local save plus a server
 * call. Row taps go through setPermission, which either asks for the missing permissions or opens
 * the system app-details page. The answers come back through onRequestPermissionsResult and
 * onActivityResult, which rewrite the matching labels.
 */
package com.fendador.activity.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import com.fendador.activity.R;
import com.fendador.cache.MyPreference;
import com.fendador.entity.ResponseBean;
import com.fendador.eshoppinng.activity.SetContentRecommendActivity;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.analysys.AnalysysAgent;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PrivacyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * One parser is created per activity and reused by each response callback in
     * setPersonalizedRecommend.
     */
    private final Gson gson = new Gson();
    private Context mContext;
    private Switch switchStatus;

    private TextView txtLocationStatus;
    private TextView txtCameraStatus;
    private TextView txtStorageStatus;
    private TextView txtRecordStatus;
    private TextView txtRecommendStatus;
    private TextView txtIMEIStatus;

    /**
     * Request codes passed to requestPermissions by onPermission; onRequestPermissionsResult maps
     * each one back to its row label, so they must stay distinct.
     */
    private final int REQUEST_PERMISSION_CODE_LOCATION = 1001;
    private final int REQUEST_PERMISSION_CODE_CAMERA = 1002;
    private final int REQUEST_PERMISSION_CODE_STORAGE = 1003;
    private final int REQUEST_PERMISSION_CODE_RECORD = 1004;
    private final int REQUEST_PERMISSION_CODE_PHONESTATE = 1005;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData, because initData writes to the label and switch
        // fields that initView looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        mContext = this;
        initView();
        initData();
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.linRecommend).setOnClickListener(this);
        switchStatus = findViewById(R.id.switchPush);

        txtLocationStatus = findViewById(R.id.txtLocationStatus);
        txtCameraStatus = findViewById(R.id.txtCameraStatus);
        txtStorageStatus = findViewById(R.id.txtStorageStatus);
        txtRecordStatus = findViewById(R.id.txtRecordStatus);
        txtRecommendStatus = findViewById(R.id.txtRecommendStatus);
        txtIMEIStatus = findViewById(R.id.txtIMEIStatus);
    }

    private void initData() {
        initPermission();

        // The switch is set from the stored value before the listener is attached, so this first
        // setChecked triggers no save and no server call.
        boolean personalizedRecommend = MyPreference.getInstance(mContext).getPersonalizedRecommend();
        switchStatus.setChecked(personalizedRecommend);
        switchStatus.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The local preference is written on every toggle, even when logged out; for a
            // logged-in user the server reply later overwrites it with the confirmed value.
            MyPreference.getInstance(mContext).savePersonalizedRecommend(isChecked);

            if (isLogin()) {
                // The progress dialog is closed in the request's onFinished callback.
                showProDlg("");
                setPersonalizedRecommend(MyPreference.getInstance(mContext).getMemberID(), isChecked);
            }
        });
    }

    /**
     * Refreshes every row label, and is also called from onActivityResult below Android R so that
     * returning from settings picks up changes. A row reads as enabled only when all of its
     * permissions are granted; for example, location with coarse granted but fine denied shows the
     * go-to-settings label.
     */
    private void initPermission() {
        initPermission(txtLocationStatus, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        initPermission(txtCameraStatus, Manifest.permission.CAMERA);
        initPermission(txtStorageStatus, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        initPermission(txtRecordStatus, Manifest.permission.RECORD_AUDIO);
        initPermission(txtIMEIStatus, Manifest.permission.READ_PHONE_STATE);

        boolean contentRecommend = MyPreference.getInstance(mContext).getContentRecommend();
        // This row reflects a stored preference rather than a permission check.
        txtRecommendStatus.setText(contentRecommend ? "已开启" : "去设置");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.linRecommend:
                if (isLogin()) {
                    Intent intent = new Intent(this, SetContentRecommendActivity.class);
                    // Request code 100 is not matched in onActivityResult; below Android R any
                    // result triggers initPermission, which rereads this preference.
                    startActivityForResult(intent, 100);
                } else {
                    Login(this);
                }
                break;

            default:
                break;
        }
        // The click is reported to the tracking helper after the switch, for every view including
        // unhandled ids.
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    /**
     * Dispatches a tap on a permission row by view id to the matching request; unknown ids do
     * nothing.
     */
    public void onPermission(View view) {
        switch (view.getId()) {
            case R.id.linLocation://位置
                setPermission(REQUEST_PERMISSION_CODE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
                break;

            case R.id.linCamera://相机
                setPermission(REQUEST_PERMISSION_CODE_CAMERA, Manifest.permission.CAMERA);
                break;

            case R.id.linStorage://存储权限
                // From Android R the storage row opens the all-files-access settings page instead
                // of making a runtime request. Between M and R a runtime request is made. Below M
                // the tap does nothing, since permissions there are granted at install time.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    openManagerPermission();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        setPermission(REQUEST_PERMISSION_CODE_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                    }
                }
                break;

            case R.id.linRecord://麦克风
                setPermission(REQUEST_PERMISSION_CODE_RECORD, Manifest.permission.RECORD_AUDIO);
                break;

            case R.id.linIMEI:
                setPermission(REQUEST_PERMISSION_CODE_PHONESTATE, Manifest.permission.READ_PHONE_STATE);
                break;

            default:
                break;
        }
    }

    /**
     * Opens the system all-files-access screen for this package with request code 1024, which
     * onActivityResult checks to refresh the storage label.
     */
    private void openManagerPermission(){
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivityForResult(intent, 1024);
    }

    /**
     * Each detail link opens the in-app web view on a permission description page; the address
     * goes through AYSHttpUrlStr.at first, and all links share one title.
     */
    public void onDetailUrl(View view) {
        switch (view.getId()) {
            case R.id.txtLocationDetail:
                Intent intent1 = new Intent(this, SampleWebViewActivity.class);
                intent1.putExtra("weburl", AYSHttpUrlStr.at("https://x.shop.example/docs/permission/description/android/position.html"));
                intent1.putExtra("title", "隐私与权限设置");
                startActivity(intent1);
                break;

            case R.id.txtCameraDetail:
                Intent intent2 = new Intent(this, SampleWebViewActivity.class);
                intent2.putExtra("weburl", AYSHttpUrlStr.at("https://x.shop.example/docs/permission/description/android/camera.html"));
                intent2.putExtra("title", "隐私与权限设置");
                startActivity(intent2);
                break;

            case R.id.txtStorageDetail:
                Intent intent3 = new Intent(this, SampleWebViewActivity.class);
                intent3.putExtra("weburl", AYSHttpUrlStr.at("https://x.shop.example/docs/permission/description/android/storage.html"));
                intent3.putExtra("title", "隐私与权限设置");
                startActivity(intent3);
                break;

            case R.id.txtRecordDetail:
                Intent intent4 = new Intent(this, SampleWebViewActivity.class);
                intent4.putExtra("weburl", AYSHttpUrlStr.at("https://x.shop.example/docs/permission/description/android/microphone.html") );
                intent4.putExtra("title", "隐私与权限设置");
                startActivity(intent4);
                break;

            case R.id.txtIMEIDetail:
                Intent intent5 = new Intent(this, SampleWebViewActivity.class);
                intent5.putExtra("weburl", AYSHttpUrlStr.at("https://x.shop.example/docs/permission/description/android/phone.html"));
                intent5.putExtra("title", "隐私与权限设置");
                startActivity(intent5);
                break;

            default:
                break;
        }
    }

    /**
     * Sends the switch state to the server as memberid plus personalizedRecommend "1" or "0",
     * wrapped by RequestUtils.prepareReq with the service method name. If building the JSON
     * throws, the request is still posted, without the prepared body.
     */
    private void setPersonalizedRecommend(String memberId, boolean isChecked) {
        DebugLog.d("isChecked==>" + isChecked);

        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Member/Member/SetPersonalizedRecommend");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberid", memberId);
            jsonObject.put("personalizedRecommend", isChecked ? "1" : "0");
            String requestBody = new RequestUtils(PrivacyActivity.this, params).prepareReq(jsonObject.toString(), "Member.Member.SetPersonalizedRecommend");

            params.setBodyContent(requestBody);
            params.setAsJsonContent(true);
            DebugLog.d("requestParams==>>" + requestBody);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String response) {
                DebugLog.d("onSuccess==>>" + response);
                try {
                    ResponseBean<StatusBean> responseBean = gson.fromJson(response, new TypeToken<ResponseBean<StatusBean>>() {
                    }.getType());
                    // Only a non-null, successful envelope with data updates state; parse failures
                    // are caught and leave the locally saved value in place.
                    if (responseBean != null && responseBean.isSuccess()) {

                        StatusBean statusBean = responseBean.getData();
                        if (statusBean != null) {
                            // Any result other than "0", including null, is stored as enabled: "1"
                            // gives true and "0" gives false. The same raw string is sent to the
                            // analytics profile as push_status.
                            MyPreference.getInstance(mContext).savePersonalizedRecommend(!"0".equals(statusBean.getResult()));
                            AnalysysAgent.profileSet(mContext, "push_status", statusBean.getResult());
                            DebugLog.d("push_status==>>" + statusBean.getResult());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // Runs once the request ends, whatever its outcome, so the dialog from the switch
                // listener is dismissed.
                cancelProDlg();
            }
        });
    }

    /**
     * Writes the enabled label when checkPermission passes for all the given permissions, and the
     * go-to-settings label otherwise.
     */
    private void initPermission(TextView textView, String... permissions) {
        if (checkPermission(permissions)) {
            textView.setText("已开启");
        } else {
            textView.setText("去设置");
        }
    }

    /**
     * Starts true and clears on any permission that is not granted, without stopping early, so it
     * returns true only when every entry is granted; an empty list returns true. From Android M it
     * uses the runtime check, and below M the compat checker.
     */
    private Boolean checkPermission(String... permissions) {
        boolean access = true;
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    access = false;
                }
            } else {
                if (PermissionChecker.checkSelfPermission(this, permission) != PermissionChecker.PERMISSION_GRANTED) {
                    access = false;
                }
            }
        }
        return access;
    }

    /**
     * If any listed permission is denied, the whole group is requested under the given code, and
     * the answer arrives in onRequestPermissionsResult. If all are already granted, it opens this
     * app's system details page so the user can change them there. The loop stops at the first
     * denied permission.
     */
    private void setPermission(int requestPermissionCode, String... permissions) {
        boolean denied = false;
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
                    denied = true;
                    break;
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ActivityCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_DENIED) {
                    denied = true;
                    break;
                }
            } else {
                if (PermissionChecker.checkSelfPermission(this, permission) == PermissionChecker.PERMISSION_DENIED) {
                    denied = true;
                    break;
                }
            }
        }

        if (denied) {//未授权
            ActivityCompat.requestPermissions(this, permissions, requestPermissionCode);
        } else {//已授权,跳转到设置界面
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    //打开手机系统应用详情手动授权界面
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                    return;
                }
            } else {
                switch (requestCode) {
                    case REQUEST_PERMISSION_CODE_LOCATION://位置
                        txtLocationStatus.setText("已开启");
                        break;

                    case REQUEST_PERMISSION_CODE_CAMERA://相机
                        txtCameraStatus.setText("已开启");
                        break;

                    case REQUEST_PERMISSION_CODE_STORAGE://存储权限
                        txtStorageStatus.setText("已开启");
                        break;

                    case REQUEST_PERMISSION_CODE_RECORD://麦克风
                        txtRecordStatus.setText("已开启");
                        break;

                    case REQUEST_PERMISSION_CODE_PHONESTATE://电话
                        txtIMEIStatus.setText("已开启");
                        break;

                    default:
                        break;
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (requestCode == 1024) {
                if(Environment.isExternalStorageManager()){
                    txtStorageStatus.setText("已开启");
                }else{
                    txtStorageStatus.setText("去设置");
                }
            }
        } else {
            initPermission();
        }
    }

    /**
     * Gson target for the data part of the SetPersonalizedRecommend reply; result holds the
     * server's confirmed state as a string, read as off only when it equals "0".
     */
    public static class StatusBean {
        private String result;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
}
