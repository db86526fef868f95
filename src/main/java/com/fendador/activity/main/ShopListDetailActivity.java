/*
 * Shows one store's details from string extras set by ShopListActivity and offers two actions:
 * calling the store and opening map navigation to it. onCreate reads the extras, binds the views,
 * then fills them, in that order, since initData uses both. A phone tap checks CALL_PHONE, asks
 * for it with request code 90 if missing, and shows a call dialog once it is granted.
 * onRequestPermissionsResult carries that on or, after a permanent denial, offers the app's
 * settings page. An address tap checks fine and coarse location on Android 6.0 and later, then
 * opens MapNavigationActivity with the store's coordinates.
 */
package com.fendador.activity.main;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.util.DialogUtils;
import com.fendador.view.CustomDialog;
import com.analysys.ANSAutoPageTracker;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class ShopListDetailActivity extends BaseActivity implements View.OnClickListener, ANSAutoPageTracker {
    /**
     * Title used by the page tracker, by the access report in onResume and by the phone button's
     * click record.
     */
    private static final String PAGE_TITLE = "门店详情";
    private String name;
    private String address;
    private String tel;
    private String time;
    private String bus;
    private TextView title_name;
    private TextView text_name;
    private TextView adress;
    private TextView pone;
    private TextView text_time;
    private TextView car;
    private LinearLayout near_adress;
    private LinearLayout near_pone;
    LinearLayout ll_spa;
    LinearLayout ll_play;
    LinearLayout ll_buru;
    LinearLayout ll_service;
    /**
     * Service flags arrive as strings; initData shows a service row only when its flag is "1".
     */
    private String isSpa;
    private String ispaly;
    private String ispuru;
    private String issumb;
    private TextView text_spa;
    private TextView text_paly;
    private TextView text_buru;
    private TextView text_umbrella;
    TextView tv_nodata;
    private ImageView image_spa;
    private ImageView image_paly;
    private ImageView image_buru;
    private ImageView image_umbrella;
    /**
     * Coordinates kept as the strings received and passed on unchanged to MapNavigationActivity.
     */
    private String latitude;
    private String longitude;
    /**
     * Set by showPermissionSettingsDialog and held as a field so that dialog's button listeners
     * can dismiss it.
     */
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_list_detail);
        getIntentData();
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ShopListDetailActivity"); //（仅有Activity的应用，与{@link #onPause }一起调用）
        MobclickAgent.onResume(this);          //统计时长
        //埋点上传数据
        postUserAccessInfo(PAGE_TITLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ShopListDetailActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * A missing extra is left as null.
     */
    private void getIntentData() {
        name = getIntent().getStringExtra("name");
        address = getIntent().getStringExtra("address");
        tel = getIntent().getStringExtra("tel");
        time = getIntent().getStringExtra("time");
        bus = getIntent().getStringExtra("ic_bus");
        isSpa = getIntent().getStringExtra("isSpa");
        ispaly = getIntent().getStringExtra("ispaly");
        ispuru = getIntent().getStringExtra("ispuru");
        issumb = getIntent().getStringExtra("issumb");
        latitude = getIntent().getStringExtra("latitude");
        longitude = getIntent().getStringExtra("longitude");

    }

    private void initView() {
        title_name = (TextView) findViewById(R.id.title_name);
        near_adress = (LinearLayout) findViewById(R.id.near_adress);
        near_pone = (LinearLayout) findViewById(R.id.near_pone);
        ll_service = (LinearLayout) findViewById(R.id.ll_service);
        ll_spa = (LinearLayout) findViewById(R.id.ll_spa);
        ll_play = (LinearLayout) findViewById(R.id.ll_play);
        ll_buru = (LinearLayout) findViewById(R.id.ll_buru);
        near_adress.setOnClickListener(this);
        near_pone.setOnClickListener(this);
        text_name = (TextView) findViewById(R.id.name);
        adress = (TextView) findViewById(R.id.adress);
        pone = (TextView) findViewById(R.id.pone);
        tv_nodata = (TextView) findViewById(R.id.tv_nodata);
        text_time = (TextView) findViewById(R.id.time);
        car = (TextView) findViewById(R.id.car);
        text_spa = (TextView) findViewById(R.id.text_spa);
        text_paly = (TextView) findViewById(R.id.text_paly);
        text_buru = (TextView) findViewById(R.id.text_buru);
        text_umbrella = (TextView) findViewById(R.id.text_umbrella);
        image_spa = (ImageView) findViewById(R.id.image_spa);
        image_paly = (ImageView) findViewById(R.id.image_paly);
        image_buru = (ImageView) findViewById(R.id.image_buru);
        image_umbrella = (ImageView) findViewById(R.id.image_umbrella);
        title_name.setText("门店详情");
    }

    private void initData() {
        text_name.setText(name);
        adress.setText(address);
        pone.setText(tel);
        text_time.setText(time);
        car.setText(bus);

        // When isSpa, ispaly and ispuru are all "0", the no-data text replaces the service
        // section. Otherwise each row shows only for "1": "1","0","0" shows just the spa row, and
        // any value other than "1" hides its row.
        if ("0".equals(isSpa) && "0".equals(ispaly) && "0".equals(ispuru)) {
            ll_service.setVisibility(View.GONE);
            tv_nodata.setVisibility(View.VISIBLE);
        } else {
            ll_service.setVisibility(View.VISIBLE);
            tv_nodata.setVisibility(View.GONE);
            if (isSpa.equals("1")) {
                ll_spa.setVisibility(View.VISIBLE);
            } else {
                ll_spa.setVisibility(View.GONE);
            }
            if (ispaly.equals("1")) {
                ll_play.setVisibility(View.VISIBLE);
            } else {
                ll_play.setVisibility(View.GONE);
            }
            if (ispuru.equals("1")) {
                ll_buru.setVisibility(View.VISIBLE);
            } else {
                ll_buru.setVisibility(View.GONE);
            }
        }
    }

    public void back(View view) {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only near_pone and near_adress register this listener, and the click record at the end
        // runs for both.
        switch (v.getId()) {
            case R.id.near_pone:
                Map<String, Object> button = new HashMap<>();
                button.put("btn_name", "电话");
                button.put("$title", PAGE_TITLE);
                // The click is logged before the permission check, so it is recorded whether or
                // not the call dialog opens.
                AnalysysUtils.btnClick(this, button);

                //申请拨打电话权限
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    // Code 90 routes the user's answer to the branch in onRequestPermissionsResult
                    // that opens the call dialog.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 90);
                } else {
                    dialog();
                }
                break;
            case R.id.near_adress:
                // Runtime location permission exists only from Android 6.0 (M); on older versions,
                // install-time grants apply and navigation opens straight away.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                        Go_MapNavigation();
                    } else {
                        // Only code 90 has its own branch in onRequestPermissionsResult, so after
                        // granting here, navigation opens on the next address tap.
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 101);
                    }
                } else {
                    Go_MapNavigation();
                }
                break;
        }
        ASMProbeHelp.getInstance().trackViewOnClick(v,false);
    }

    /**
     * Hands on the coordinate strings as received; a missing extra arrives as null.
     */
    private void Go_MapNavigation() {
        Intent intent = new Intent(ShopListDetailActivity.this, MapNavigationActivity.class);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        startActivity(intent);
    }

    /**
     * Takes the number from the pone TextView, which initData filled from the "tel" extra. "呼叫" is
     * the negative button and dials; "取消" is the positive one and only closes. ACTION_DIAL opens
     * the dialer with the number filled in and places no call itself.
     */
    private void dialog() {
        // This local dialog is a separate object from the dialog field.
        CustomDialog dialog = new CustomDialog.Builder(this).setTitle("拨打电话")
                .setMessage(pone.getText().toString()).setNegativeButton("呼叫", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + pone.getText().toString());
                        intent.setData(data);
                        startActivity(intent);
                        ASMProbeHelp.getInstance().trackDialog(dialog, which,false);
                    }
                }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ASMProbeHelp.getInstance().trackDialog(dialog, which,false);
                    }
                }).create();//创建CustomDialog对象
        dialog.show();//将Dialog显示出来
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 90:
                // For a denial the system will no longer prompt for ("don't ask again"), the
                // settings dialog takes the call dialog's place and the method returns. A plain
                // denial does nothing, so another tap asks again. A grant opens the call dialog.
                // Only CALL_PHONE is requested with code 90, and an empty result array, as when
                // the request is interrupted, does nothing.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        //表示没有授权
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                            //点击了拒绝并且不再提示
                            showPermissionSettingsDialog();
                            return;
                        }
                    } else {
                        dialog();
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * 用户多次禁止后，提示用户是否进入权限设置界面，如果是则进行跳转
     **/
    private void showPermissionSettingsDialog() {
        // The first listener only dismisses. The second opens this app's system settings page with
        // ACTION_APPLICATION_DETAILS_SETTINGS and a package URI built from getPackageName(), then
        // dismisses.
        dialog = new DialogUtils().getLoginDialog(this, "", "为了保证功能正常使用,请去设置中开启",
                "取消", "去开启", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mIntent = new Intent();
                        mIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri mUri = Uri.fromParts("package", getPackageName(), null);
                        mIntent.setData(mUri);
                        startActivity(mIntent);
                        dialog.dismiss();
                        ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                    }
                }, true);
        dialog.show();
    }

    @Override
    public Map<String, Object> registerPageProperties() {
        Map<String, Object> pageProperties = new HashMap<>();
        pageProperties.put("$title", PAGE_TITLE);
        return pageProperties;
    }

    @Override
    public String registerPageUrl() {
        // The fully qualified class name serves as the page identifier for the tracker.
        return ShopListDetailActivity.class.getName();
    }
}
