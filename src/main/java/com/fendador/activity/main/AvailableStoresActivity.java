/*
 * Shows one of two screens: a list of stores where a coupon can be used, or a coupon code shown as
 * text plus a barcode. The "allShopList" and "password" intent extras choose the screen. In store
 * mode it checks location permission, takes one AMap location fix and then posts to the shop-info
 * endpoint. The reply is filtered down to the requested store codes, each store gets a distance,
 * and the adapter is refreshed. The location callback writes currLocation before it calls
 * getDataByServer, and setData and the adapter read it, so the fix must be tried before the fetch
 * for distances to appear. Every path that skips or fails the location step still loads the
 * stores, except a null location callback.
 */
package com.fendador.activity.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.nearbyStores.NearbyStoresDetailActivity;
import com.fendador.activity.nearbyStores.adapter.AvailableStoresAdapter;
import com.fendador.activity.nearbyStores.bean.NearbyStoresData;
import com.fendador.activity.nearbyStores.bean.NearbyStoresDataList;
import com.fendador.entity.NearBy;
import com.fendador.entity.ResponseBean;
import com.fendador.eshoppinng.utils.AMapUtil;
import com.fendador.eshoppinng.utils.LogUtils;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.PriceUtil;
import com.fendador.util.RequestUtils;
import com.fendador.util.ShareHelp;
import com.fendador.util.entityutils.QRCodeUtil;
import com.fendador.view.PermissionDialog;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.analysys.ANSAutoPageTracker;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AvailableStoresActivity extends BaseActivity implements View.OnClickListener, ANSAutoPageTracker {

    private Context mContext;
    /**
     * Static, so it is shared by all instances and outlives this one. onCreate overwrites it only
     * when an extra is present, and registerPageProperties reports whatever value it holds.
     */
    private static String PAGE_TITLE = "可使用的门店";
    private RecyclerView rvAvailableStores;
    private AvailableStoresAdapter availableStoresAdapter;
    /**
     * This same list instance is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged; replacing it would leave the adapter showing the old list.
     */
    private final List<NearbyStoresData> dataList = new ArrayList<>();
    private final Gson gson = new Gson();
    private LinearLayout llPassword;
    private TextView tvPassword;
    private ImageView ivPassword;
    /**
     * availableStores is either "ALL" in any letter case or a comma-separated list of store codes.
     * couponPassword is the text the barcode encodes.
     */
    private String availableStores, couponPassword;
    private AMapLocationClient mLocationClient;
    /**
     * Holds the fix after gaodeToBaidu conversion; it stays null until a location callback reports
     * error code 0.
     */
    private LatLng currLocation;
    private static final int REQUEST_CODE_PERMISSION = 101;
    private final String[] permissionList = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Set only when the user is sent to the app settings page, so that onResume retries location
     * once on return.
     */
    private boolean isHaveGoSetting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_available_stores);
        mContext = this;
        availableStores = getIntent().getStringExtra("allShopList");
        couponPassword = getIntent().getStringExtra("password");
        // If both extras are set, the title becomes the coupon title, yet initData still shows the
        // store list because it tests availableStores first.
        if (!TextUtils.isEmpty(availableStores)) {
            PAGE_TITLE = "可使用的门店";
        }
        if (!TextUtils.isEmpty(couponPassword)) {
            PAGE_TITLE = "向收银员出示优惠码";
        }

        // initView must run first because initData sets visibility on views that initView looks
        // up.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases the location client so a pending one-shot fix cannot call back into a
        // finished activity.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Acts only when returning from settings in store mode. The flag is cleared whether or not
        // the permissions were granted, so later resumes don't retry again.
        if (isHaveGoSetting && !TextUtils.isEmpty(availableStores)) {
            if (isHavePermission(Manifest.permission.ACCESS_FINE_LOCATION) && isHavePermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                // The old client is released before getLocation replaces the field with a new one.
                if (mLocationClient != null) {
                    mLocationClient.stopLocation();
                    mLocationClient.onDestroy();
                }
                getLocation();
            }
            isHaveGoSetting = false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSION) {
            // The index lives outside the loop so its final value shows whether the loop ran to
            // the end. For {GRANTED, DENIED} it breaks at 1, 1 != 2, and the dialog appears. An
            // empty grantResults array counts as all granted.
            int i = 0;
            for (i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    break;
                }
            }
            if (i == grantResults.length) {
                runOnUiThread(() -> getLocation());
            } else {
                // Cancel loads the stores without a location. Ensure opens this app's system
                // details page and marks the return for onResume to handle.
                PermissionDialog permissionDialog = new PermissionDialog(mContext, true, "定位权限");
                permissionDialog.setOnViewClickListener(v -> {
                    switch (v.getId()) {
                        case R.id.btn_cancel:
                            getDataByServer();
                            break;

                        case R.id.btn_ensure:
                            isHaveGoSetting = true;
                            Intent intent = new Intent();
                            // Needed because the settings page is started through mContext rather
                            // than as a result-returning activity call.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
                            mContext.startActivity(intent);
                            break;
                    }
                });
                permissionDialog.showDialog();
            }
        }
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(PAGE_TITLE);

        rvAvailableStores = findViewById(R.id.rv_available_stores);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvAvailableStores.setLayoutManager(layoutManager);
        availableStoresAdapter = new AvailableStoresAdapter(R.layout.item_nearby_stores, dataList, false);
        // Copies the tapped store's fields into a NearBy object, mapping distance to faraway, and
        // passes it as the "storesDetail" extra to the detail screen.
        availableStoresAdapter.setOnItemClickListener((adapter, view, position) -> {
            NearbyStoresData storesData = dataList.get(position);
            NearBy nearBy = new NearBy();
            nearBy.setName(storesData.getName());
            nearBy.setAddress(storesData.getAddress());
            nearBy.setPhone(storesData.getPhone());
            nearBy.setWorktime(storesData.getWorktime());
            nearBy.setTraffic(storesData.getTraffic());
            nearBy.setHasspa(storesData.getHasspa());
            nearBy.setHasumb(storesData.getHasumb());
            nearBy.setHasplay(storesData.getHasplay());
            nearBy.setHasfeed(storesData.getHasfeed());
            nearBy.setLatitude(storesData.getLatitude());
            nearBy.setLongitude(storesData.getLongitude());
            nearBy.setShopImageUrl(storesData.getShopImageUrl());
            nearBy.setFaraway(storesData.getDistance());
            Intent intent = new Intent(mContext, NearbyStoresDetailActivity.class);
            intent.putExtra("storesDetail", nearBy);
            mContext.startActivity(intent);
        });
        rvAvailableStores.setAdapter(availableStoresAdapter);

        llPassword = findViewById(R.id.ll_password);
        tvPassword = findViewById(R.id.tv_password);
        ivPassword = findViewById(R.id.iv_password);
    }

    private void initData() {
        // With neither extra set, nothing is loaded and both views keep their layout visibility.
        if (!TextUtils.isEmpty(availableStores)) {
            rvAvailableStores.setVisibility(View.VISIBLE);
            llPassword.setVisibility(View.GONE);
            setAvailableStores();
        } else if (!TextUtils.isEmpty(couponPassword)) {
            rvAvailableStores.setVisibility(View.GONE);
            llPassword.setVisibility(View.VISIBLE);
            setCouponPassword();
        }
    }

    private void setAvailableStores() {
        // Below API 23 location permission is granted at install time, so the fix is requested
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isHavePermission(Manifest.permission.ACCESS_FINE_LOCATION) && isHavePermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                getLocation();
            } else {
                // The saved marker makes this explanatory dialog appear only on the first denied
                // attempt. It is saved before the dialog shows, so later visits go straight to the
                // system prompt.
                if (TextUtils.isEmpty(ShareHelp.getLocationPermission(mContext))) {
                    ShareHelp.saveLocationPermission(mContext, "location");
                    PermissionDialog permissionDialog = new PermissionDialog(mContext, false, "定位权限");
                    permissionDialog.setOnViewClickListener(v -> {
                        switch (v.getId()) {
                            case R.id.btn_cancel:
                                getDataByServer();
                                break;

                            case R.id.btn_ensure:
                                requestPermissions(permissionList, REQUEST_CODE_PERMISSION);
                                break;
                        }
                    });
                    permissionDialog.showDialog();
                } else {
                    requestPermissions(permissionList, REQUEST_CODE_PERMISSION);
                }
            }
        } else {
            getLocation();
        }
    }

    /**
     * Called only from initData in coupon mode, after initView has bound tvPassword and
     * ivPassword.
     */
    private void setCouponPassword() {
        if (TextUtils.isEmpty(couponPassword)) {
            return;
        }
        tvPassword.setText(couponPassword);

        // The barcode spans the full screen width and a fifth of its height: a 1080x2340 screen
        // gives 1080x468.
        int codeWidth = ScreenUtils.getScreenWidth(mContext);
        int codeHeight = ScreenUtils.getScreenHeight(mContext);
        ivPassword.setImageBitmap(QRCodeUtil.creatBarcode(mContext, couponPassword, codeWidth, codeHeight / 5, false));
    }

    /**
     * 地图
     */
    private void getLocation() {
        // Both privacy flags are recorded before the location client is constructed below.
        AMapLocationClient.updatePrivacyShow(AvailableStoresActivity.this, true, true);
        AMapLocationClient.updatePrivacyAgree(AvailableStoresActivity.this, true);

        // If construction throws, the null check below skips listener setup, no location
        // request is made and the stores are loaded without a location.
        try {
            //初始化定位
            mLocationClient = new AMapLocationClient(AvailableStoresActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
            mLocationClient = null;
        }
        //初始化定位参数
        //声明mLocationOption对象
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否单次定位
        mLocationOption.setOnceLocation(true);
        //设置是否返回最新位置
        mLocationOption.setOnceLocationLatest(true);
        //设置网络请求超时时间单位：毫秒
        mLocationOption.setHttpTimeOut(20000);
        //给定位客户端对象设置定位参数
        if (mLocationClient != null) {
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation amapLocation) {
                    // If the callback gets null, neither branch runs and the store list is never
                    // requested.
                    if (amapLocation != null) {
                        LogUtils.i("地图", "定位回调：" + amapLocation.getErrorInfo());
                        if (amapLocation.getErrorCode() == 0) {
                            // currLocation is set only on success (error code 0). On failure the
                            // error is logged and the stores are loaded without a location.
                            currLocation = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                            // Stored in Baidu coordinates; setData converts both points back with
                            // baiduToGaode before measuring the distance.
                            currLocation = AMapUtil.gaodeToBaidu(currLocation);
                            DebugLog.d("定位坐标==>>" + currLocation.latitude + "==" + currLocation.longitude);
                        } else {
                            LogUtils.i("AmapError","location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
                        }
                        getDataByServer();
                    }
                }
            });
            mLocationClient.setLocationOption(mLocationOption);
            LogUtils.i("地图","开始定位startMyLocation");
            mLocationClient.startLocation();
        } else {
            getDataByServer();
        }
    }

    private void getDataByServer() {
        // The progress dialog is closed in onFinished, which xUtils calls after success, error or
        // cancellation alike.
        showProDlg("");

        // An empty JSON object is wrapped by RequestUtils with the method name. If preparing the
        // body throws, the exception is only printed and the post is still sent.
        RequestParams requestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "ShoppingMall/MallBasicInfo/GetShopInfos");
        try {
            JSONObject jsonObject = new JSONObject();
            RequestUtils requestUtils = new RequestUtils(mContext, requestParams);
            String prepareReq = requestUtils.prepareReq(jsonObject.toString(), "ShoppingMall.MallBasicInfo.GetShopInfos");
            DebugLog.d("requestParams==>>" + prepareReq);
            requestParams.setBodyContent(prepareReq);
            requestParams.setAsJsonContent(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                try {
                    ResponseBean<NearbyStoresDataList> responseBean;
                    // A TypeToken keeps the generic argument so Gson can build a
                    // NearbyStoresDataList inside ResponseBean.
                    Type dataType = new TypeToken<ResponseBean<NearbyStoresDataList>>() {}.getType();
                    responseBean = gson.fromJson(result, dataType);
                    if (responseBean == null || !responseBean.isSuccess() || responseBean.getData() == null) {
                        return;
                    }
                    NearbyStoresDataList data = responseBean.getData();
                    if (data == null || data.getList() == null) {
                        return;
                    }
                    // In coupon mode the reply is ignored, and the current list and adapter are
                    // left unchanged.
                    if (TextUtils.isEmpty(availableStores)) {
                        return;
                    }
                    // Distances are shown only when a fix succeeded, because setData fills them
                    // only in that case.
                    availableStoresAdapter.setShowDistance(currLocation != null);
                    dataList.clear();
                    // toUpperCase makes "all" or "All" select every store. Otherwise "A01,,B02"
                    // splits into "A01", "", "B02"; the empty part is skipped and each remaining
                    // code adds the first store with that code. Unknown codes add nothing, and a
                    // code repeated in the string adds its store twice.
                    if (availableStores.toUpperCase().equals("ALL")) {
                        dataList.addAll(data.getList());
                    } else {
                        for (String s : availableStores.split(",")) {
                            if (!TextUtils.isEmpty(s)) {
                                for (NearbyStoresData storesData : data.getList()) {
                                    if (s.equals(storesData.getCode())) {
                                        dataList.add(storesData);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // setData must run before sorting because it fills sername and distance on
                    // each store; the order then comes from NearbyStoresData's own comparison.
                    setData();
                    Collections.sort(dataList);
                    availableStoresAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are only logged; the list keeps its previous contents, which are empty on
                // the first load.
                if (ex != null) {
                    DebugLog.e("onError==>>" + ex.getMessage());
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onFinished() {
                cancelProDlg();
            }
        });
    }

    /**
     * Runs only on the filtered dataList, so stores not shown are never changed.
     */
    private void setData() {
        for (NearbyStoresData nearbyStoresData : dataList) {
            String cName = nearbyStoresData.getCname() != null ? nearbyStoresData.getCname() : "";
            String pName = nearbyStoresData.getPname() != null ? nearbyStoresData.getPname() : "";
            String dName = nearbyStoresData.getDname() != null ? nearbyStoresData.getDname() : "";
            String name = nearbyStoresData.getName() != null ? nearbyStoresData.getName() : "";
            String address = nearbyStoresData.getAddress() != null ? nearbyStoresData.getAddress() : "";
            // Builds one string from the three region names, the store name and the address, with
            // null parts treated as empty.
            nearbyStoresData.setSername(cName + pName + dName + name + address);
            double latitude = 0.0, longitude = 0.0;
            // A parse failure leaves the rest at 0.0: if latitude parses but longitude throws, the
            // latitude is kept and the longitude stays 0.0.
            try {
                latitude = Double.parseDouble(nearbyStoresData.getLatitude());
                longitude = Double.parseDouble(nearbyStoresData.getLongitude());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (currLocation != null) {
                //计算距离
                LatLng startPoint = new LatLng(currLocation.latitude, currLocation.longitude);
                LatLng endPoint = new LatLng(latitude, longitude);
                // calculateLineDistance returns meters, so dividing by 1000 gives kilometers:
                // 2345.6 m becomes 2.3456 before PriceUtil formats it. The formatted string is
                // parsed back into the double the adapter shows.
                float v = AMapUtils.calculateLineDistance(AMapUtil.baiduToGaode(this, startPoint), AMapUtil.baiduToGaode(this, endPoint)) / 1000;
                String kiloMeters = PriceUtil.parseDouble(v);
                nearbyStoresData.setDistance(Double.parseDouble(kiloMeters));
            }
        }
    }

    /**
     * Checks one permission at a time; callers need both coarse and fine location granted.
     */
    private boolean isHavePermission(String permission) {
        return ActivityCompat.checkSelfPermission(mContext, permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
        // Every click is reported to the analytics probe, including the back click after finish
        // has been called.
        ASMProbeHelp.getInstance().trackViewOnClick(view,false);
    }

    @Override
    public Map<String, Object> registerPageProperties() {
        Map<String, Object> map = new HashMap<>();
        map.put("$title", PAGE_TITLE);
        return map;
    }

    @Override
    public String registerPageUrl() {
        // The class name serves as a fixed page URL for analytics.
        return AvailableStoresActivity.class.getName();
    }
}
