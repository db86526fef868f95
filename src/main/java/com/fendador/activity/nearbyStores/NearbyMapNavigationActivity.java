/*
 * Shows one store, passed in the intent as a serialized NearBy, on an AMap map, and lets the user
 * navigate to it or phone it. onCreate forwards lifecycle calls to the MapView, scans for three
 * map apps, then initAMap configures the map, may start a single location fix for a "my location"
 * marker, and calls addShopMark. addShopMark keeps the store's raw coordinates in
 * latitude/longitude, converts them with AMapUtil.baiduToGaode and centers the camera on the
 * marker. The title button and the store sheet's map entry both lead to navigation: a browser URL
 * when no listed map app is found, otherwise a picker that launches the chosen app by URI intent.
 * The sheet's phone entry opens the dialer after a confirm dialog.
 */
package com.fendador.activity.nearbyStores;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.fendador.activity.R;
import com.fendador.activity.main.BaseActivity;
import com.fendador.activity.nearbyStores.dialog.NearbyStoresBottomDialog;
import com.fendador.activity.nearbyStores.dialog.NearbyStoresMapSelectDialog;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.entity.NearBy;
import com.fendador.eshoppinng.utils.AMapUtil;
import com.fendador.eshoppinng.utils.LogUtils;
import com.fendador.eshoppinng.utils.PermissionUtils;
import com.fendador.eshoppinng.utils.ResUtil;
import com.fendador.util.DebugLog;
import com.fendador.util.DialogUtils;
import com.fendador.util.SingleClick;
import com.fendador.view.CustomDialog;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 定位到指定门店
 */
public class NearbyMapNavigationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 调起地图导航时使用的参数key
     */
    private static final String DESTINATION = "destination";
    /**
     * Map keys shared by the two navigation paths and read back by the invoke methods, so a put
     * and its get must use the same constant.
     */
    private static final String GCJO2_LAT = "gd_lat";
    private static final String GCJO2_LNG = "gd_lng";
    /**
     * Extra key under which the caller passes the NearBy store; addShopMark reads it.
     */
    public static final String INTENT_KEY_STORES = "stores";
    public static final String BAIDU_MAP_PACKAGE_NAME = "com.baidu.BaiduMap";
    public static final String AUTONAVI_PACKAGE_NAME = "com.autonavi.minimap";
    public static final String QQ_MAP_PACKAGE_NAME = "com.tencent.map";
    /**
     * Matched in onRequestPermissionsResult to pick out this screen's permission result.
     */
    private static final int REQUEST_CODE_PERMISSION = 0x0065;

    private MapView mMapView;
    private AMap mAMap;
    /**
     * Stays null when location permission is missing or construction fails, so onDestroy checks it
     * before stopping.
     */
    public AMapLocationClient mLocationClient;
    /**
     * Created on the first successful fix; later fixes only update its position.
     */
    private MarkerOptions mMyLocationMarkerOption;

    /**
     * Set by addShopMark and read by the marker click, navigation and phone paths; null when the
     * intent carries no store.
     */
    private NearBy nearBy;

    /**
     * Order here sets the order of names returned by checkInstalledPackage.
     */
    private static final String[] MAP_PACKAGES = {BAIDU_MAP_PACKAGE_NAME, AUTONAVI_PACKAGE_NAME, QQ_MAP_PACKAGE_NAME};
    /**
     * Filled once in onCreate, before any click can read it.
     */
    private List<String> mMapPackages;

    /**
     * Raw values parsed from the store; each navigation path converts them itself except the Baidu
     * one, which sends them as they are. Both stay 0.0 if parsing fails before they are set.
     */
    private double latitude;
    private double longitude;
    /**
     * Kept as a field so the hint dialog's button lambdas can dismiss it.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_map_navigation);
        // Privacy consent is set before the MapView is looked up and created, which the AMap SDK
        // checks before the map can be used.
        MapsInitializer.updatePrivacyShow(this, true, true);
        MapsInitializer.updatePrivacyAgree(this, true);

        mMapView = findViewById(R.id.mapView);
        // Must run before initAMap, since getMap depends on the view's created state.
        mMapView.onCreate(savedInstanceState);
        // Done once here, so an app installed while this screen is open is not seen until it is
        // recreated.
        mMapPackages = checkInstalledPackage(MAP_PACKAGES);
        initView();
        initAMap();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        // Runs on every resume, so returning from a launched map app or the dialer reports access
        // again.
        postUserAccessInfo("附近门店的门店位置");
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();

        // Clearing the map drops its markers; nulling the field keeps later callbacks from
        // reaching a destroyed map.
        if (null != mAMap) {
            mAMap.clear();
            mAMap = null;
        }

        if (null != mLocationClient) {
            // Stops the pending one-shot request first, then onDestroy releases the client and its
            // local service, as the comments note.
            mLocationClient.stopLocation();//停止定位后，本地定位服务并不会被销毁
            mLocationClient.onDestroy();//销毁定位客户端，同时销毁本地定位服务。
        }
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_title_navigation).setOnClickListener(this);
    }

    /**
     * The null check lets a repeat call reuse the existing map instead of fetching it again.
     */
    private void initAMap() {
        if (mAMap == null) {
            mAMap = mMapView.getMap();
        }
        // The built-in location button and zoom controls are hidden; the custom "my location"
        // marker stands in for the first.
        UiSettings uiSettings = mAMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setCompassEnabled(true);
        uiSettings.setZoomControlsEnabled(false);

        // Every info window, in practice only the "my location" one, is built by AmapInfoAdapter.
        mAMap.setInfoWindowAdapter(new AmapInfoAdapter());
        AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Only the marker titled "我的位置" shows a bubble; any other marker, which here is
                // the untitled store marker, opens the store sheet.
                if (!TextUtils.isEmpty(marker.getTitle()) && marker.getTitle().equals("我的位置")) {
                    marker.showInfoWindow();
                } else {
                    showShopInfo(nearBy);
                }
                // Returning false leaves the map's own marker-click handling in place after ours.
                return false;
            }
        };

        mAMap.setOnMarkerClickListener(markerClickListener);
        // Tapping an open bubble closes it.
        mAMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                marker.hideInfoWindow();
            }
        });

        // Location is only started when permission is already held; this screen never asks for it,
        // so without it no "my location" marker appears.
        if (PermissionUtils.checkPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            startMyLocation();
        } else {
            LogUtils.i("地图", "无定位权限，不开启定位");
        }
        //添加门店标识
        addShopMark();

    }

    //开始定位
    private void startMyLocation() {
        // The location SDK needs its own consent calls before a client is constructed, separate
        // from the map's.
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        try {
            // Construction can throw; on failure the client stays null and the block below is
            // skipped.
            mLocationClient = new AMapLocationClient(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (null != mLocationClient) {
            AMapLocationClientOption option = new AMapLocationClientOption();
            //设置定位模式为高精度模式
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //仅定位一次
            option.setOnceLocation(true);
            // With a single fix, this asks for the most recent location rather than waiting to
            // refine it.
            option.setOnceLocationLatest(true);
            //设置网络请求超时时间
            option.setHttpTimeOut(20000);

            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    if (null != location) {
                        LogUtils.i("地图", "定位回调：" + location.getErrorInfo());
                        // An error code of 0 means a valid fix; any other code is only logged and
                        // no marker is added.
                        if (location.getErrorCode() == 0) {
                            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                            // On the first fix the marker is built and added; the title set here
                            // is what the click listener compares against.
                            if (mMyLocationMarkerOption == null) {
                                mMyLocationMarkerOption = new MarkerOptions();
                                mMyLocationMarkerOption.position(latLng);
                                mMyLocationMarkerOption.title("我的位置");
                                mMyLocationMarkerOption.draggable(false);//设置Marker不可拖动
                                mMyLocationMarkerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_mylocation));
                                mAMap.addMarker(mMyLocationMarkerOption);

                            } else {
                                // Later fixes change only the options object, not the marker
                                // already added from it.
                                mMyLocationMarkerOption.position(latLng);
                            }

                        } else {
                            //显示错误信息ErrCode是错误码，errInfo是错误信息
                            LogUtils.i("AmapError", "location Error, ErrCode:"
                                    + location.getErrorCode() + ", errInfo:"
                                    + location.getErrorInfo());
                        }
                    }
                }
            });
            mLocationClient.setLocationOption(option);//设置定位参数

            LogUtils.i("地图", "开始定位startMyLocation");
            // 开始定位
            mLocationClient.startLocation();
        }
    }

    private void addShopMark() {
        // Read here, not in onCreate, so the store is loaded during initAMap after location setup
        // begins.
        nearBy = (NearBy) getIntent().getSerializableExtra(INTENT_KEY_STORES);
        if (null == nearBy) {
            return;
        }

        // Bad or null strings throw here; the exception is caught and the fields keep their
        // previous values.
        try {
            latitude = Double.parseDouble(nearBy.getLatitude());
            longitude = Double.parseDouble(nearBy.getLongitude());
        } catch (Exception e) {
            e.printStackTrace();
        }

        LatLng latLng = new LatLng(latitude, longitude);
        // The raw pair is converted before display; latitude/longitude keep the unconverted values
        // for later navigation.
        latLng = AMapUtil.baiduToGaode(this, latLng);
        // Zoom 18 with zero tilt and bearing gives a flat, street-level, north-up view centered on
        // the store.
        CameraPosition cameraPosition = new CameraPosition(latLng, 18.0f, 0.0f, 0.0f);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition);
        mAMap.animateCamera(cameraUpdate);

        MarkerOptions markerOptions = new MarkerOptions();
        //设置Marker定位点
        markerOptions.position(latLng);
        //设置Marker不可拖动
        markerOptions.draggable(false);
        Bitmap shopInfoBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_point);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(shopInfoBitmap));
        // No bubble for the store marker; its click opens the bottom sheet instead.
        markerOptions.infoWindowEnable(false);
        mAMap.addMarker(markerOptions);
    }


    /**
     * Builds only the bubble's inner content; the map supplies the frame around it.
     */
    private class AmapInfoAdapter implements AMap.InfoWindowAdapter {

        @Override
        public View getInfoWindow(Marker marker) {
            // Returning null tells the map to use its default frame and call getInfoContents for
            // the inside.
            return null;
        }

        @Override
        public View getInfoContents(Marker marker) {
            //设置信息框布局
            RelativeLayout relativeLayout = new RelativeLayout(NearbyMapNavigationActivity.this);
            // Shows the marker title, so for the "my location" marker the bubble reads "我的位置".
            TextView textView = new TextView(NearbyMapNavigationActivity.this);
            textView.setTextColor(ResUtil.getColor(R.color.text_title));
            textView.setText(marker.getTitle());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Added with no anchor view, with 9 dp margins on every side around the text.
            layoutParams.addRule(RelativeLayout.END_OF);
            layoutParams.topMargin = ResUtil.dip2px(9.0f);
            layoutParams.bottomMargin = ResUtil.dip2px(9.0f);
            layoutParams.leftMargin = ResUtil.dip2px(9.0f);
            layoutParams.rightMargin = ResUtil.dip2px(9.0f);
            relativeLayout.addView(textView, layoutParams);
            return relativeLayout;
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_back) {
            finish();
        } else if (viewId == R.id.tv_title_navigation) {
            // The navigation branch runs only when SingleClick.isFastClick() returns true.
            if (SingleClick.isFastClick()) {
                //导航
                Map<String, Object> properties = new HashMap<>();
                properties.put("btn_name", "导航");
                properties.put("$title", "门店详情");
                AnalysysUtils.btnClick(this, properties);
                LatLng latLng = new LatLng(latitude, longitude);
                // With no listed map app found, the store opens in the browser using the converted
                // coordinates.
                if (mMapPackages.size() == 0) {
                    openBrowserMap(this, AMapUtil.baiduToGaode(this, latLng));
                } else {
                    NearbyStoresMapSelectDialog mapSelectDialog = new NearbyStoresMapSelectDialog(this, mMapPackages);
                    mapSelectDialog.showDialog();
                    // Same selection logic as goStoreMap; a change to one should be matched in the
                    // other.
                    mapSelectDialog.setOnNearbyStoresMapSelectClickListener(id -> {
                        // A fixed text prefix plus the store name becomes the destination label
                        // shown by the Tencent and AMap apps.
                        String destination = "爱婴室" + nearBy.getName();
                        // The Baidu branch gets the raw coordinates, tagged bd09ll in the URI; the
                        // other two branches get the converted pair.
                        if (id == R.id.tv_map_bd) {
                            Map<String, Object> properties2 = new HashMap<>();
                            properties2.put(GCJO2_LNG, longitude);
                            properties2.put(GCJO2_LAT, latitude);
                            properties2.put(DESTINATION, destination);
                            invokeBaiDuMap(NearbyMapNavigationActivity.this, properties2);

                        } else if (id == R.id.tv_map_gd) {
                            Map<String, Object> properties2 = new HashMap<>();
                            // Converted per tap from the raw fields, so the values match what the
                            // map shows.
                            LatLng gaodeLatLng = AMapUtil.baiduToGaode(this, latLng);
                            properties2.put(GCJO2_LNG, gaodeLatLng.longitude);
                            properties2.put(GCJO2_LAT, gaodeLatLng.latitude);
                            properties2.put(DESTINATION, destination);
                            invokeAuToNaveMap(this, properties2);

                        } else if (id == R.id.tv_map_tx) {
                            Map<String, Object> properties2 = new HashMap<>();
                            LatLng gaodeLatLng = AMapUtil.baiduToGaode(this, latLng);
                            properties2.put(GCJO2_LNG, gaodeLatLng.longitude);
                            properties2.put(GCJO2_LAT, gaodeLatLng.latitude);
                            properties2.put(DESTINATION, destination);
                            invokeQQMap(this, properties2);
                        }
                    });
                }
            }
        }

        // Reports every click to the analytics probe, whichever branch ran.
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    /**
     * Matches by substring, so an installed package whose name contains a listed name counts as
     * that app. One name can be added more than once if several installed packages contain it, and
     * each add counts toward the early return.
     */
    private List<String> checkInstalledPackage(String... packageNames) {
        List<PackageInfo> packageInfos = getPackageManager().getInstalledPackages(0);
        List<String> list = new ArrayList<>();
        int size = packageNames.length;
        // A null or empty installed list yields an empty result, which sends navigation to the
        // browser.
        if (packageInfos != null && packageInfos.size() > 0) {
            for (String packageName : packageNames) {
                for (int k = 0; k < packageInfos.size(); k++) {
                    if (packageInfos.get(k).packageName.contains(packageName)) {
                        list.add(packageName);
                        // Stops scanning once the list holds as many entries as names were asked
                        // for; with three names, the third add returns at once.
                        if (list.size() == size) {
                            return list;
                        }
                    }

                }
            }
        }
        return list;
    }

    /**
     * Opened by tapping the store marker; nearBy may be null if the intent carried no store.
     */
    public void showShopInfo(NearBy nearBy) {
        NearbyStoresBottomDialog nearbyStoresBottomDialog = new NearbyStoresBottomDialog(this, nearBy);
        nearbyStoresBottomDialog.showDialog();
        // The map entry reuses the navigation picker; the phone entry goes to the call
        // confirmation.
        nearbyStoresBottomDialog.setOnNearbyStoresBottomClickListener(id -> {
            if (id == R.id.ll_store_map) {
                goStoreMap();
            } else if (id == R.id.ll_store_phone) {
                checkCallPhonePermission(nearBy);
            }
        });
    }

    /**
     * Goes straight to the call dialog; REQUEST_CODE_PERMISSION is only handled in
     * onRequestPermissionsResult.
     */
    private void checkCallPhonePermission(NearBy nearBy) {
        goStorePhone(nearBy);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSION) {
            // An empty result, as when the request is interrupted, does nothing.
            if (grantResults.length == 0) {
                return;
            }

            int i;
            // Scans for the first denied permission. For example {GRANTED, DENIED} with a
            // rationale still allowed breaks at 1, so no call dialog opens.
            for (i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    continue;
                }
                // A denial the system will no longer ask about sends the user to the settings hint
                // instead.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    //用户勾选了不再询问，提示用户手动打开权限
                    permissionHintDialog();
                    return;
                }
                // A denial that can still be asked about ends the scan with i below the length, so
                // the dial step is skipped; only when every entry is granted does i reach the
                // length.
                break;
            }

            //如果都同意了
            if (i == grantResults.length) {
                goStorePhone(nearBy);
            }

        }
    }


    private void permissionHintDialog() {
        // The cancel button only closes the dialog; the confirm button opens this app's details
        // page in system settings and then closes it.
        dialog = new DialogUtils().getLoginDialog(this, "", "为了保证功能正常使用,请去设置中开启", "取消", "去开启", view -> {
            dialog.dismiss();
        }, view -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
            dialog.dismiss();
        }, true);
        dialog.show();
    }

    /**
     * Does nothing without a store, so no empty number reaches the dialer.
     */
    private void goStorePhone(NearBy nearBy) {
        if (null == nearBy) {
            return;
        }
        // The "呼叫" label sits on the negative button and "取消" on the positive one. ACTION_DIAL
        // only fills in the number; the user still places the call.
        CustomDialog dialog = new CustomDialog.Builder(this).setTitle("拨打电话").setMessage(nearBy.getPhone()).setNegativeButton("呼叫", (dialog1, which) -> {
            dialog1.dismiss();
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // The number is taken from the store as it is, with a "tel:" prefix added.
            Uri data = Uri.parse("tel:" + nearBy.getPhone());
            intent.setData(data);
            startActivity(intent);
        }).setPositiveButton("取消", (dialog12, which) -> dialog12.dismiss()).create();
        dialog.show();

    }

    /**
     * Unlike onClick, this also handles a null package list and has no fast-click check.
     */
    private void goStoreMap() {
        LatLng latLng = new LatLng(latitude, longitude);
        if (null == mMapPackages || mMapPackages.size() == 0) {
            openBrowserMap(this, AMapUtil.baiduToGaode(this, latLng));
        } else {
            NearbyStoresMapSelectDialog mapSelectDialog = new NearbyStoresMapSelectDialog(this, mMapPackages);
            mapSelectDialog.showDialog();
            mapSelectDialog.setOnNearbyStoresMapSelectClickListener(id -> {
                // The label is built when an app is picked, using the nearBy field captured by
                // this activity.
                String destination = "爱婴室" + nearBy.getName();
                if (id == R.id.tv_map_bd) {
                    Map<String, Object> properties2 = new HashMap<>();
                    properties2.put(GCJO2_LNG, longitude);
                    properties2.put(GCJO2_LAT, latitude);
                    properties2.put(DESTINATION, destination);
                    invokeBaiDuMap(NearbyMapNavigationActivity.this, properties2);

                } else if (id == R.id.tv_map_gd) {
                    Map<String, Object> properties2 = new HashMap<>();
                    LatLng gaodeLatLng = AMapUtil.baiduToGaode(this, latLng);
                    properties2.put(GCJO2_LNG, gaodeLatLng.longitude);
                    properties2.put(GCJO2_LAT, gaodeLatLng.latitude);
                    properties2.put(DESTINATION, destination);
                    invokeAuToNaveMap(this, properties2);

                } else if (id == R.id.tv_map_tx) {
                    Map<String, Object> properties2 = new HashMap<>();
                    LatLng gaodeLatLng = AMapUtil.baiduToGaode(this, latLng);
                    properties2.put(GCJO2_LNG, gaodeLatLng.longitude);
                    properties2.put(GCJO2_LAT, gaodeLatLng.latitude);
                    properties2.put(DESTINATION, destination);
                    invokeQQMap(this, properties2);
                }
            });
        }

    }

    //调用百度地图
    private void invokeBaiDuMap(Context context, Map<String, Object> params) {
        // Pinned to the Baidu map package, so the URI goes only to that app.
        Intent intent = new Intent();
        try {
            StringBuilder builder = new StringBuilder();
            // Destination is written latitude first, e.g. lat 31.2 and lng 121.4 give
            // "destination=31.2,121.4".
            builder.append("baidumap://map/direction?")
                    .append("destination=" + params.get(GCJO2_LAT) + "," + params.get(GCJO2_LNG))
                    //添加坐标系类型
                    .append("&coord_type=bd09ll")
                    //采用驾车方案
                    .append("&mode=driving")
                    .append("&src=com.fendador.activity");
            Uri uri = Uri.parse(builder.toString());
            intent.setPackage(BAIDU_MAP_PACKAGE_NAME);
            intent.setData(uri);
            context.startActivity(intent);
        } catch (Exception e) {
            // Any failure, such as no activity handling the intent, is logged and the screen stays
            // as it is.
            DebugLog.e(e.getMessage());
        }
    }

    //调用高德地图
    private void invokeAuToNaveMap(Context context, Map<String, Object> params) {
        try {
            StringBuilder builder = new StringBuilder();
            // Latitude and longitude go in separate dlat/dlon fields, and the label goes in dname,
            // inserted as it is.
            builder.append("androidamap://route?")
                    .append("sourceApplication=" + "{com.fendador.activity}")
                    .append("&dlat=" + params.get(GCJO2_LAT))
                    .append("&dlon=" + params.get(GCJO2_LNG))
                    .append("&dname=" + params.get(DESTINATION))
                    .append("&dev=0")
                    .append("&m=0")
                    .append("&t=0");
            Uri uri = Uri.parse(builder.toString());
            // Not pinned to a package; any app claiming this scheme can open it.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            context.startActivity(intent);
        } catch (Exception e) {
            DebugLog.e(e.getMessage());
        }
    }

    //调用腾讯地图
    private static void invokeQQMap(Context context, Map<String, Object> params) {
        Uri uri;
        try {
            // Coordinates follow the label, latitude first after tocoord; no package or action is
            // set on the intent.
            uri = Uri.parse("qqmap://map/routeplan?type=drive&to=" + params.get(DESTINATION)
                    + "&tocoord=" + params.get(GCJO2_LAT) + "," + params.get(GCJO2_LNG) + "&referer={com.fendador.activity}");
            Intent intent = new Intent();
            intent.setData(uri);
            context.startActivity(intent);
        } catch (Exception e) {
            DebugLog.e(e.getMessage());
        }
    }

    /***
     * 使用浏览器打开高德地图
     */
    public static void openBrowserMap(Context context, LatLng latLng) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // The browser URL lists longitude first, e.g. lng 121.4, lat 31.2 gives
        // "position=121.4,31.2". Unlike the app launchers, no exception is caught here.
        intent.setData(Uri.parse("https://uri.amap.com/marker?position=" + latLng.longitude + "," + latLng.latitude));
        context.startActivity(intent);
    }
}
