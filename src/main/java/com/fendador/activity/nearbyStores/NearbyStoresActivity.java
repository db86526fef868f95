/*
 * Gates the nearby-store screen behind device location service and a permission flow that differs
 * by Android API level, then loads store data once a position is known. onCreate, ShowDialog,
 * aysRequestPermission, onRequestPermissionsResult and onActivityResult pass control among
 * themselves through dialogs, runtime requests and system settings pages until one path reaches
 * showMapList. showMapList builds a two-page pager (list at index 0, map at index 1) and starts a
 * location request. The first successful location, or a ten-second countdown after the first
 * failure, calls getShopData, which replaces the local store table and asks the list fragment to
 * reload. currLatitude, currLongitude and isLocation are written by the location callback and read
 * by the distance code, so they must be set before getShopData runs.
 */
package com.fendador.activity.nearbyStores;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.fendador.activity.R;
import com.fendador.activity.adpter.VPFragmentAdapter;
import com.fendador.activity.main.BaseActivity;
import com.fendador.activity.nearbyStores.bean.NearbyStoresData;
import com.fendador.activity.nearbyStores.bean.NearbyStoresDataList;
import com.fendador.activity.nearbyStores.fragment.NearbyStoresFragment;
import com.fendador.activity.nearbyStores.fragment.NearbyStoresMapFragment;
import com.fendador.activity.thirdStore.view.NoScrollViewPager;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.db.nearyby.DbNearbyStores;
import com.fendador.entity.NearBy;
import com.fendador.entity.ResponseBean;
import com.fendador.eshoppinng.utils.AMapUtil;
import com.fendador.eshoppinng.utils.LogUtils;
import com.fendador.listen.AysPageChangeListener;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.DialogUtils;
import com.fendador.util.LocationUtils;
import com.fendador.util.RequestUtils;
import com.fendador.util.ShareHelp;
import com.fendador.util.SingleClick;
import com.fendador.util.ToastUtil;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.analysys.ANSAutoPageTracker;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Implements OnClickListener for the back button and the two tab labels, and ANSAutoPageTracker so
 * the analytics SDK can read the page title and URL from registerPageProperties and
 * registerPageUrl.
 */
public class NearbyStoresActivity extends BaseActivity implements View.OnClickListener, ANSAutoPageTracker {

    /**
     * Coordinates of the current position after AMapUtil.gaodeToBaidu. They stay 0.0 until a
     * location succeeds, so a fetch started by the failure countdown measures every store from (0,
     * 0).
     */
    private double currLatitude;
    private double currLongitude;
    private TextView tvNearbyStores;
    private TextView tvNearbyStoresMap;
    private NoScrollViewPager vpNearbyStores;
    /**
     * Kept as a field because getShopData and getCurrentNearbyStoresList call into it. It is null
     * until initView runs.
     */
    private NearbyStoresFragment nearbyStoresFragment;
    /**
     * Holds only the most recently built dialog. Each ShowDialog call overwrites it, and the
     * button lambdas dismiss whatever this field holds when they are clicked.
     */
    private Dialog dialog;
    /**
     * Used for every runtime permission request in this class; onRequestPermissionsResult ignores
     * results carrying any other code.
     */
    private static final int REQUEST_CODE_PERMISSION = 101;
    /**
     * Set by showMapList. It makes the map tab clickable and stops the denied-but-usable branch of
     * onRequestPermissionsResult from building the screen a second time.
     */
    private boolean isHavePermission = false;
    /**
     * Non-null while the failure countdown is running. The location callback starts a countdown
     * only when this is null, and onFinish clears it.
     */
    private MyCountDownTimer timer;
    private static final String PAGE_TITLE = "附近门店";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No layout is set here. The content view appears only when showMapList calls initView, so
        // until permissions settle the user sees only dialogs over an empty activity.
        super.onCreate(savedInstanceState);
        if (LocationUtils.isLocationServiceEnabled(this)) { // 判断设备gps是否开启
            aysRequestPermission(); // 如果开启去判断相关权限
        } else { // 没有开启gps
            ShowDialog("请授权示例商城开启您设备设置中的定位服务用于展示门店信息。", "取消", "去开启", true);
        }
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // Runs on every showMapList call, inflating the layout again and creating fresh fragments
        // and a fresh adapter each time.
        setContentView(R.layout.activity_nearby_stores);
        findViewById(R.id.iv_back).setOnClickListener(this);
        tvNearbyStores = findViewById(R.id.tv_nearby_stores);
        tvNearbyStores.setOnClickListener(this);
        tvNearbyStoresMap = findViewById(R.id.tv_nearby_stores_map);
        tvNearbyStoresMap.setOnClickListener(this);
        // viewPager
        nearbyStoresFragment = new NearbyStoresFragment();
        NearbyStoresMapFragment nearbyStoresMapFragment = new NearbyStoresMapFragment();
        // The order of this list fixes the page indices: 0 is the list and 1 is the map.
        // onPageSelected, onClick and changeTitle all rely on these two indices.
        List<Fragment> list = new ArrayList<>();
        list.add(nearbyStoresFragment);
        list.add(nearbyStoresMapFragment);
        FragmentManager fm = getSupportFragmentManager();
        VPFragmentAdapter vpFragmentAdapter = new VPFragmentAdapter(fm, list);
        vpNearbyStores = findViewById(R.id.vp_nearby_stores);
        vpNearbyStores.setOffscreenPageLimit(0);
        // Swiping is turned off, so pages change only through the two tab labels handled in
        // onClick.
        vpNearbyStores.setNoScroll(true);
        vpNearbyStores.setAdapter(vpFragmentAdapter);
        // Each time page 1 is selected, the map fragment refreshes its own location and store
        // markers. Tab styling then follows the new index.
        vpNearbyStores.addOnPageChangeListener(new AysPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 1) {
                    nearbyStoresMapFragment.updateMyLocationAndShopMark();
                }
                changeTitle(position);
            }
        });
    }

    /**
     * 动态请求定位及存储相关权限
     */
    private void aysRequestPermission() {
        // A null saved flag means the explanation dialog has not yet been accepted. The flag is
        // written when the user taps the positive button in ShowDialog, or here when nothing is
        // denied. After that, later calls skip the explanation and go straight to the system
        // requests in the else branch.
        if (ShareHelp.getLocationPermission(this) == null) {
            // 判断是否授予了权限
            if (!TextUtils.isEmpty(getPermissionDeniedText())) {
                ShowDialog("请授权示例商城访问您的" + getPermissionDeniedText() + "，以便获取您的位置用于展示门店信息。", "取消", "去允许", true);
            } else {
                ShareHelp.saveLocationPermission(this, "location");
                showMapList(); // 加载列表和地图界面
            }
        } else { // 需要动态申请权限
            // From API 30, storage is not requested at runtime. Location is requested only when
            // both fine and coarse are denied. Otherwise all-files access is checked and, if it is
            // missing, the system settings page is opened.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED &&
                        ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_DENIED) {
                    // 请求定位权限，在回调onRequestPermissionsResult()中再判断文件管理权限
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE_PERMISSION);
                } else {
                    if (!Environment.isExternalStorageManager()) {
                        // 跳转系统页面开启文件管理权限
                        openManagerPermission();
                    } else {
                        showMapList(); // 定位和文件读写都有，加载列表和地图界面
                    }
                }
            } else { //大于等于6.0才能调用此段代码，如果sdk版本小于6.0，默认有权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // On API 23–29, fine location and both storage permissions are requested
                    // together, and the answer arrives in onRequestPermissionsResult. Below API
                    // 23, permissions are granted at install, so the screen loads directly.
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION);
                } else {
                    showMapList(); // 加载列表和地图界面
                }
            }
        }
    }

    /**
     * 跳转到定位设置页面
     */
    private void goToLocationSettings() {
        // On return, onActivityResult sees request code 666 and checks again whether location
        // service is on.
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, 666);
    }

    /**
     * Text from the last getPermissionDeniedText call. It is kept in a field because
     * onActivityResult reuses it without recomputing. No branch resets it, so a call where no case
     * matches returns the previous text rather than an empty string.
     */
    String permissonText = "";

    /**
     * 获取被拒绝权限的提示文本
     * API 30及以上，文件管理权限需跳转系统页面手动打开，不能调用requestPermissions()申请
     *
     * @return 被拒绝权限的提示文本
     */
    private String getPermissionDeniedText() {
        // On API 30 and above, location counts as denied only when both fine and coarse are
        // denied; coarse alone counts as granted. The combined text wins when all-files access is
        // also missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager() && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_DENIED) {
                permissonText = "定位权限、管理所有文件权限";
            } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_DENIED) {
                permissonText = "定位权限";
            } else if (!Environment.isExternalStorageManager()) {
                permissonText = "管理所有文件权限";
            }
        } else {
            // 大于等于6.0才能调用此段代码，如果sdk版本小于6.0，默认有权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On API 23–29, the first case needs all four permissions denied. For example,
                // with both location permissions denied but storage granted, the second case sets
                // the location-only text. With location granted and both storage permissions
                // denied, the third case applies.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED &&
                        ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_DENIED &&
                        ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED &&
                        ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                    permissonText = "定位、存储权限";
                } else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED &&
                        ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_DENIED) {
                    permissonText = "定位权限";
                } else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED &&
                        ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                    permissonText = "存储权限";
                }
            }
        }
        return permissonText;
    }

    private void ShowDialog(String name, String btnLeftText, String rightBottomText, boolean isDisMiss) {
        // Builds a permission dialog with an empty title. The left button always dismisses the
        // dialog and closes the activity. The right button's action is chosen by comparing
        // rightBottomText with the two labels below, so callers must pass exactly one of them to
        // reach those branches. Any other label, such as the one onActivityResult uses, reaches
        // the settings branch.
        dialog = new DialogUtils().getPermissionDialog(
                this,
                "",
                name,
                btnLeftText,
                rightBottomText,
                (v) -> {
                    dialog.dismiss();
                    finish();
                }, (v) -> {
                    // Written on every positive tap, whichever branch follows, so later
                    // aysRequestPermission calls skip the explanation dialog.
                    ShareHelp.saveLocationPermission(this, "location");
                    if ("去允许".equals(rightBottomText)) { // 定位权限弹窗
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED &&
                                    ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_DENIED) {
                                // 请求定位权限，在回调onRequestPermissionsResult()中再判断文件管理权限
                                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE_PERMISSION);
                            } else {
                                if (!Environment.isExternalStorageManager()) {
                                    // 跳转系统页面开启文件管理权限
                                    openManagerPermission();
                                }
                            }
                        } else { //大于等于6.0才能调用此段代码，如果sdk版本小于6.0，默认有权限
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                // This path asks for four permissions, fine and coarse location
                                // plus both storage permissions. aysRequestPermission asks for
                                // three, leaving out coarse location.
                                ActivityCompat.requestPermissions(
                                        this,
                                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION);
                            } else {
                                showMapList();
                            }
                        }
                    } else if ("去开启".equals(rightBottomText)) { // 开启gps定位
                        // The location-service prompt label sends the user to system location
                        // settings; the return arrives as request code 666.
                        goToLocationSettings();
                    } else { // 文件管理或定位权限设置弹窗
                        // On API 30 and above, all-files access takes priority. Otherwise the app
                        // details page opens with request code 1000, which onActivityResult
                        // handles in its final branch.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                            openManagerPermission();
                        } else {
                            // 跳转应用详情页手动开启权限
                            Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivityForResult(localIntent, 1000);
                        }
                    }
                    // The dialog is dismissed only after the chosen request or settings page has
                    // been launched.
                    dialog.dismiss();
                }, isDisMiss);
        dialog.show();
    }

    /**
     * 管理所有文件权限
     */
    private void openManagerPermission() {
        // Opens this app's all-files access page directly; the result returns with request code
        // 1024.
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, 1024);
    }

    /**
     * 从系统设置页返回后重新校验定位服务及权限
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 666 comes from goToLocationSettings and code 1024 from openManagerPermission. Every
        // other code, including 1000 from the app details page, falls to the last branch.
        if (requestCode == 666) { // 打开gps设置后回到此页
            if (LocationUtils.isLocationServiceEnabled(this)) { // 判断设备gps是否开启
                aysRequestPermission(); // 如果开启去判断相关权限
            } else { // 没有开启gps
                ShowDialog("请授权示例商城开启您设备的设置中的定位服务用于展示门店信息。", "取消", "去开启", true);
            }
        } else {
            // Success here needs all-files access and both fine and coarse location granted. This
            // is stricter than getPermissionDeniedText, which treats location as granted when
            // either one is.
            if (requestCode == 1024 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // 从管理所有文件权限页返回
                // 校验是否已被允许
                if (Environment.isExternalStorageManager() &&
                        (PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) &&
                                PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION))) {
                    showMapList();
                } else {
                    // Reuses permissonText from the last getPermissionDeniedText call without
                    // recomputing it. The label sends the next positive tap to ShowDialog's
                    // settings branch.
                    ShowDialog("请授权示例商城访问您的" + permissonText + "，以便获取您的位置用于展示门店信息。", "取消", "去打开", true);
                }
            } else { // 从应用详情等设置页返回
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager() &&
                            (PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) &&
                                    PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION))) {
                        showMapList();
                    } else {
                        ShowDialog("请授权示例商城访问您的" + permissonText + "，以便获取您的位置用于展示门店信息。", "取消", "去打开", true);
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    showMapList();
                }
            }
        }
    }

    /**
     * 权限申请结果回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults 可能有1个或多个请求
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSION) {
            // Results are checked in request order. The first denied entry decides what happens
            // next and ends the loop with break. Granted entries continue to the next index.
            for (int permissionIndex = 0; permissionIndex < grantResults.length; permissionIndex++) {
                // 是否拒绝
                if (PackageManager.PERMISSION_GRANTED != grantResults[permissionIndex]) {
                    // An empty text means the permissions that remain are enough, for example
                    // coarse location granted while fine is denied on API 30 and above.
                    String deniedText = getPermissionDeniedText();
                    if (TextUtils.isEmpty(deniedText)) {
                        // Prevents building the screen again if showMapList has already run for an
                        // earlier result.
                        if (!isHavePermission) {
                            showMapList(); // 仍有可用的定位权限
                        }
                        break;
                    }
                    // A false rationale after a denial is treated as "do not ask again", so only
                    // system settings can grant the permission. The label passed below routes the
                    // positive button to ShowDialog's settings branch.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[permissionIndex])) {
                        // 拒绝并不再询问，引导用户去系统设置中打开
                        ShowDialog("请前往设置->应用->示例商城->权限中打开" + deniedText, "取消", "去打开", true);
                        break;
                    } else {
                        // The previous dialog is closed before the new one is shown. This dialog's
                        // label makes the positive button request the permissions again.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        ShowDialog("请授权示例商城访问您的" + deniedText + "，以便获取您的位置用于展示门店信息。", "取消", "去允许", true);
                        break;
                    }
                } else {
                    /*加个防抖*/
                    if (!SingleClick.isFastClick()) {
                        // A granted entry reaches the checks below only when
                        // SingleClick.isFastClick() returns true; otherwise the loop moves on to
                        // the next result.
                        continue;
                    }
                    // 定位权限已同意，API 30及以上还需校验管理所有文件权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (Environment.isExternalStorageManager() &&
                                (PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) &&
                                        PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION))) {
                            showMapList();
                        } else {
                            ShowDialog("请授权示例商城访问您的" + getPermissionDeniedText() + "，以便获取您的位置用于展示门店信息。", "取消", "去允许", true);
                        }
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            showMapList();
                        }
                    }
                }
            }
        }
    }

    /**
     * 加载列表和地图界面
     */
    private void showMapList() { // 请求定位权限成功
        // initView must run before getLocation, because the location callback leads to
        // getShopData, which calls into nearbyStoresFragment. Setting isHavePermission here makes
        // the map tab clickable.
        initView();
        isHavePermission = true;
        getLocation();
    }

    /**
     * Created in getLocation, stopped by the success callback and by the countdown, and released
     * in onDestroy.
     */
    public AMapLocationClient mLocationClient;

    /**
     * 获取定位
     */
    private void getLocation() {
        // The progress dialog stays open until cancelProDlg runs in getShopData.
        showProDlg("");
        LogUtils.i("定位", "NearbyStoresActivity开启定位");
        // The location SDK requires privacy consent to be recorded before a client is built. The
        // constructor declares Exception, so a failure leaves mLocationClient null and skips the
        // rest of this method.
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        try {
            //初始化client
            mLocationClient = new AMapLocationClient(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The interval is 1000 ms in continuous mode with the cache disabled. A successful result
        // stops the client; failed results keep arriving about once a second until the countdown
        // stops it.
        if (mLocationClient != null) {
            //设置定位参数
            AMapLocationClientOption locationOption = new AMapLocationClientOption();
            // 设置定位模式为高精度模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位间隔,单位毫秒
            locationOption.setInterval(1000);
            // 设置网络请求超时时间
            locationOption.setHttpTimeOut(20000);
            // 设置是否允许缓存
            locationOption.setLocationCacheEnable(false);
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(locationOption);
            //设置定位监听（定位回调）
            mLocationClient.setLocationListener(aMapLocation -> {
                if (aMapLocation != null) {
                    LogUtils.i("地图", "定位回调：" + aMapLocation.getErrorCode());
                    //解析定位结果，
                    if (aMapLocation.getErrorCode() == 0) { // 定位成功
                        // Set before getShopData so that, when the response arrives,
                        // updateDistance runs against these coordinates.
                        isLocation = true;
                        LatLng latLng = AMapUtil.gaodeToBaidu(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()));
                        currLatitude = latLng.latitude;
                        currLongitude = latLng.longitude;
                        DebugLog.d("定位坐标==>>" + currLatitude + "==" + currLongitude);
                        // 请求门店数据
                        getShopData();
                        mLocationClient.stopLocation();//停止定位
                        // The same error and code map is sent to analytics on success and on
                        // failure.
                        Map errorLocationMap = new HashMap<>();
                        errorLocationMap.put("error", aMapLocation.getErrorInfo().toString());
                        errorLocationMap.put("code", aMapLocation.getErrorCode() + "");
                        AnalysysUtils.btnClick(this, errorLocationMap);
                    } else {
                        //定位失败，10秒后提示错误信息并请求门店数据
                        isLocation = false;
                        //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息
                        LogUtils.i("AmapError", "location Error, ErrCode:"
                                + aMapLocation.getErrorCode() + ", errInfo:"
                                + aMapLocation.getErrorInfo());
                        Map errorLocationMap = new HashMap<>();
                        errorLocationMap.put("error", aMapLocation.getErrorInfo().toString());
                        errorLocationMap.put("code", aMapLocation.getErrorCode() + "");
                        AnalysysUtils.btnClick(this, errorLocationMap);
                        // Only the first failure starts a countdown, and that failure's code and
                        // message are what the countdown shows. Later failures within the ten
                        // seconds are only logged and reported.
                        if (timer == null) {
                            timer = new MyCountDownTimer(10 * 1000, 1000, aMapLocation);
                            timer.start();
                        }
                    }
                }
            });
            LogUtils.i("地图", "开始定位startMyLocation");
            //启动定位
            mLocationClient.startLocation();
        }
    }

    private Handler handler = new Handler();
    /**
     * Shared parser used for the store response in getShopData.
     */
    private Gson gson = new Gson();

    /**
     * Holds the first failed location so that, when ten seconds have passed, its error code and
     * message can be shown before store data is fetched without a position.
     */
    public class MyCountDownTimer extends CountDownTimer {
        private AMapLocation amapLocation;

        public MyCountDownTimer(long millisInFuture, long countDownInterval, AMapLocation amapLocation) {
            super(millisInFuture, countDownInterval);
            this.amapLocation = amapLocation;
        }

        //计时结束时候的回调
        @Override
        public void onFinish() {
            // Cleared first so a later failure can start a new countdown.
            timer = null;
            mLocationClient.stopLocation();//停止定位
            String errText = "错误码:" + amapLocation.getErrorCode() + "\n"
                    + "错误信息:" + amapLocation.getErrorInfo();
            ToastUtil.showMsg(NearbyStoresActivity.this, errText);
            // Fetches stores with whatever coordinates are currently held, which is (0, 0) if no
            // location has succeeded.
            getShopData();
        }

        @Override
        //计时过程显示
        public void onTick(long millisUntilFinished) {

        }
    }

    /**
     * 点击按钮时
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_nearby_stores) { // 切换附近门店
            // Tapping the tab that is already active only reports the click.
            if (vpNearbyStores.getCurrentItem() == 0) {
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                return;
            }
            if (vpNearbyStores != null) {
                vpNearbyStores.setCurrentItem(0);
            }
        } else if (id == R.id.tv_nearby_stores_map) { // 切换地图
            // The map tab does nothing until showMapList has run.
            if (!isHavePermission) {
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                return;
            }
            if (vpNearbyStores.getCurrentItem() == 1) { // 当前已经是地图页
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                return;
            }
            if (vpNearbyStores != null) {
                vpNearbyStores.setCurrentItem(1);
            }
        }
        // Every path through onClick, including the back button and each early return, reports the
        // click to analytics exactly once.
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    /**
     * 切换标题
     *
     * @param position
     */
    private void changeTitle(int position) {
        // Index 0 highlights the list label and index 1 the map label. Any other index leaves both
        // labels unchanged.
        if (position == 0) {
            tvNearbyStores.setBackgroundResource(R.drawable.shape_nearby_stores_left_select);
            tvNearbyStores.setTextColor(getResources().getColor(R.color.app_white));
            tvNearbyStoresMap.setBackgroundResource(R.drawable.shape_nearby_stores_right_unselect);
            tvNearbyStoresMap.setTextColor(getResources().getColor(R.color.color_ff333333));
        } else if (position == 1) {
            tvNearbyStores.setBackgroundResource(R.drawable.shape_nearby_stores_left_unselect);
            tvNearbyStores.setTextColor(getResources().getColor(R.color.color_ff333333));
            tvNearbyStoresMap.setBackgroundResource(R.drawable.shape_nearby_stores_right_select);
            tvNearbyStoresMap.setTextColor(getResources().getColor(R.color.app_white));
        }
    }

    /**
     * 判断手机网络状态
     */
    public int aysGetNetType(Context context) {
        // -1（无网络），1（wifi），0（数据流量）
        int netType = -1;
        // 获取网络管理者
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected network that is neither mobile nor Wi‑Fi, or no active network, leaves the
        // result at -1.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) { // 判断是否连接
            if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                netType = 0;
            } else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                netType = 1;
            }
        }
        return netType;
    }

    private Dialog errorDialog;

    /**
     * 更新本地数据库中的门店距离信息
     */
    private void updateDistance() {
        // Recomputes the stored distance of every store from the current coordinates. A null or
        // empty table returns at once.
        List<NearBy> localNearbyStoreList = DbNearbyStores.getNearbyStoresOfAll();
        if (localNearbyStoreList == null || (localNearbyStoreList != null && localNearbyStoreList.size() == 0)) {
            return;
        }
        for (int i = 0; i < localNearbyStoreList.size(); i++) {
            NearBy nearBy = localNearbyStoreList.get(i);
            // An empty coordinate string is parsed as "0". A non-numeric value throws, which the
            // try block in onSuccess catches.
            double lat = Double.parseDouble(!TextUtils.isEmpty(nearBy.getLatitude()) ? nearBy.getLatitude() : "0");
            double lon = Double.parseDouble(!TextUtils.isEmpty(nearBy.getLongitude()) ? nearBy.getLongitude() : "0");
            // 定位经纬度
            LatLng startPoint = new LatLng(currLatitude, currLongitude);
            // 门店经纬度
            LatLng endPoint = new LatLng(lat, lon);
            // The pattern keeps two decimals, and US symbols guarantee a '.' separator that
            // Double.parseDouble accepts. For example, 3.14159 formats to "3.14", and 0.5 formats
            // to ".50", which parses back as 0.5.
            @SuppressLint("DefaultLocale") DecimalFormat df = new DecimalFormat("###.00", DecimalFormatSymbols.getInstance(Locale.US));
            // 高德坐标计算2个坐标点的距离
            double distance = AMapUtils.calculateLineDistance(AMapUtil.baiduToGaode(this, startPoint),
                    AMapUtil.baiduToGaode(this, endPoint)) / 1000F;

            DbNearbyStores.updateNearbyStoresOfFaraway(nearBy.getId(), Double.parseDouble(df.format(distance)));
        }
    }

    /**
     * Written by the location callback; getShopData reads it to decide whether to run
     * updateDistance.
     */
    public boolean isLocation = false;

    public boolean isHavePermission() {
        return isHavePermission;
    }

    /**
     * 获取门店数据
     */
    private void getShopData() {
        // A JSON body holding the timestamp field and the method name is passed to
        // RequestUtils.prepareReq, and the result becomes the request body. If building the JSON
        // fails, the post below is still sent.
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "ShoppingMall/MallBasicInfo/GetShopInfos");
        try {
            JSONObject requestParams = new JSONObject();
            requestParams.put("timestamp", "");
            RequestUtils requestUtils = new RequestUtils(NearbyStoresActivity.this, params);
            String requestBodyContent = requestUtils.prepareReq(requestParams.toString(), "ShoppingMall.MallBasicInfo.GetShopInfos");
            DebugLog.d("requestParams==>>" + requestBodyContent);
            params.setBodyContent(requestBodyContent);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        x.http().post(params,
                new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        DebugLog.d("定位门店数据" + result);
                        try {
                            // The TypeToken keeps the nested generic type
                            // ResponseBean<NearbyStoresDataList>, which a plain Class object
                            // cannot express.
                            Type type = new TypeToken<ResponseBean<NearbyStoresDataList>>() {
                            }.getType();
                            ResponseBean<NearbyStoresDataList> nearbyStoresBean = gson.fromJson(result, type);
                            if (nearbyStoresBean != null) {
                                if (nearbyStoresBean.isSuccess()) {
                                    NearbyStoresDataList nearbyStoresDataList = nearbyStoresBean.getData();
                                    // Only a successful response with a non-empty list replaces
                                    // the table. In every other case the old rows and the fragment
                                    // stay as they are, and onFinished still closes the progress
                                    // dialog.
                                    if (nearbyStoresDataList != null && nearbyStoresDataList.getList() != null && nearbyStoresDataList.getList().size() != 0) {
                                        // The whole table is cleared before inserting, so stores
                                        // missing from this response disappear.
                                        DbNearbyStores.deleteNearByAll();
                                        for (NearbyStoresData item : nearbyStoresDataList.getList()) {
                                            NearBy nearBy = new NearBy();
                                            // Null strings become "", so every stored text field
                                            // is non-null.
                                            nearBy.setCname(item.getCname() != null ? item.getCname() : "");
                                            nearBy.setDname(item.getDname() != null ? item.getDname() : "");
                                            nearBy.setShopImageUrl(item.getShopImageUrl() != null ? item.getShopImageUrl() : "");
                                            nearBy.setId(item.getId());
                                            try {
                                                nearBy.setLatitude(item.getLatitude() != null ? item.getLatitude() : "");
                                                nearBy.setLongitude(item.getLongitude() != null ? item.getLongitude() : "");
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            nearBy.setName(item.getName() != null ? item.getName() : "");
                                            nearBy.setPname(item.getPname() != null ? item.getPname() : "");
                                            nearBy.setStatus(item.getStatus());
                                            nearBy.setAddress(item.getAddress() != null ? item.getAddress() : "");
                                            nearBy.setCode(item.getCode() != null ? item.getCode() : "");
                                            nearBy.setHasfeed(item.getHasfeed());
                                            nearBy.setHasplay(item.getHasplay());
                                            nearBy.setHasspa(item.getHasspa());
                                            nearBy.setHasumb(item.getHasumb());
                                            nearBy.setOpentime(item.getOpentime() != null ? item.getOpentime() : "");
                                            nearBy.setPhone(item.getPhone() != null ? item.getPhone() : "");
                                            nearBy.setTraffic(item.getTraffic() != null ? item.getTraffic() : "");
                                            nearBy.setWorktime(item.getWorktime() != null ? item.getWorktime() : "");

                                            double storeLat = 0;
                                            double storeLon = 0;
                                            // If parsing fails, the coordinate stays 0. For
                                            // example, a null latitude throws NullPointerException
                                            // and both values stay 0, while a valid latitude with
                                            // a bad longitude keeps the latitude and sets the
                                            // longitude to 0.
                                            try {
                                                storeLat = Double.parseDouble(item.getLatitude());
                                                storeLon = Double.parseDouble(item.getLongitude());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            // 定位经纬度
                                            LatLng startPoint = new LatLng(currLatitude, currLongitude);
                                            // 门店经纬度
                                            LatLng endPoint = new LatLng(storeLat, storeLon);
                                            @SuppressLint("DefaultLocale") DecimalFormat df = new DecimalFormat("###.00", DecimalFormatSymbols.getInstance(Locale.US));
                                            // 高德坐标计算2个坐标点的距离
                                            double distance = AMapUtils.calculateLineDistance(AMapUtil.baiduToGaode(NearbyStoresActivity.this, startPoint),
                                                    AMapUtil.baiduToGaode(NearbyStoresActivity.this, endPoint)) / 1000F;
                                            // Stored in kilometres with two decimals, using the
                                            // same formatting as updateDistance.
                                            nearBy.setFaraway(Double.parseDouble(df.format(distance)));

                                            // Joins the three name parts, the store name and the
                                            // address with no separators. The lookup search uses
                                            // this combined string.
                                            nearBy.setSername((item.getCname() != null ? item.getCname() : "") + (item.getPname() != null ? item.getPname() : "") +
                                                    (item.getDname() != null ? item.getDname() : "") + (item.getName() != null ? item.getName() : "") +
                                                    (item.getAddress() != null ? item.getAddress() : ""));//门店查询专用
                                            // The table was cleared before the loop, so this
                                            // lookup can only find a row saved earlier in this
                                            // same loop. An id that repeats in the response
                                            // therefore keeps only its last item.
                                            NearBy storedNearBy = DbNearbyStores.searchNearByItem(item.getId());
                                            if (storedNearBy != null) {
                                                DbNearbyStores.deleteNearByItem(storedNearBy);
                                            }
                                            DbNearbyStores.saveNearByItem(nearBy);
                                        }
                                        // After all items are inserted, the rows returned by
                                        // DbNearbyStores.searchNearByByStatus are deleted.
                                        List<NearBy> nearBies = DbNearbyStores.searchNearByByStatus();
                                        if (nearBies != null && nearBies.size() != 0) {
                                            DbNearbyStores.deleteNearByList(nearBies);
                                        }
                                        // Runs only after a successful location and rewrites the
                                        // distances just stored, using the same coordinates.
                                        if (isLocation) {
                                            // 更新本地数据库中的门店距离
                                            updateDistance();
                                        }
                                        // The list fragment reloads from the local table, which is
                                        // why this call comes after every insert and delete.
                                        if (nearbyStoresFragment != null) {
                                            nearbyStoresFragment.getData(); // 获取数据
                                        }
                                        cancelProDlg();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // Errors are only logged. The user gets no message, and onFinished closes
                        // the progress dialog.
                        DebugLog.e(ex.toString());
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                    }

                    @Override
                    public void onFinished() {
                        // Runs after success, error or cancellation, so the progress dialog closes
                        // on every path, including the early exits in onSuccess.
                        cancelProDlg();
                    }
                });
    }

    @Override
    public Map<String, Object> registerPageProperties() {
        // The "$title" key is the page title property the analytics SDK reads.
        Map<String, Object> properties = new HashMap<>();
        properties.put("$title", PAGE_TITLE);
        return properties;
    }

    @Override
    public String registerPageUrl() {
        // The fully qualified class name serves as the page URL for analytics.
        return NearbyStoresActivity.class.getName();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.e("onDestroy", "onDestroy");
        // Null when getLocation never ran or client construction failed.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

    public List<NearBy> getCurrentNearbyStoresList() {
        // nearbyStoresFragment is null until initView runs, so callers must wait until showMapList
        // has run.
        return nearbyStoresFragment.getCurrentNearbyStoresList();
    }
}
