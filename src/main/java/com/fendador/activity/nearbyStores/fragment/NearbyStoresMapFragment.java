/*
 * Shows nearby stores as markers on an AMap map together with one device location fix, and lets
 * the user call a store or get a route to it in an installed map app or a web map. onCreateView
 * builds the MapView and map, initView records which of the three MAP_PACKAGES are installed, and
 * onFirstUserVisible attaches the marker and info-window listeners. The public
 * updateMyLocationAndShopMark then clears the map, starts a one-shot location request and adds one
 * marker per store from NearbyStoresActivity's current list. Tapping a store marker looks the
 * store up in DbNearbyStores and opens a bottom dialog whose map and phone choices lead to
 * goStoreMap and goStorePhone. The fragment forwards its own resume, pause, destroy and save-state
 * callbacks to the MapView.
 */
package com.fendador.activity.nearbyStores.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendador.activity.R;
import com.fendador.activity.nearbyStores.NearbyStoresActivity;
import com.fendador.activity.nearbyStores.dialog.NearbyStoresBottomDialog;
import com.fendador.activity.nearbyStores.dialog.NearbyStoresMapSelectDialog;
import com.fendador.base.BaseLazyFragment;
import com.fendador.db.nearyby.DbNearbyStores;
import com.fendador.entity.NearBy;
import com.fendador.eshoppinng.utils.AMapUtil;
import com.fendador.eshoppinng.utils.LogUtils;
import com.fendador.eshoppinng.utils.ResUtil;
import com.fendador.util.DebugLog;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NearbyStoresMapFragment extends BaseLazyFragment {

    public static final String BAIDUMAP_PACKAGENAME = "com.baidu.BaiduMap";
    public static final String AUTONAVI_PACKAGENAME = "com.autonavi.minimap";//高德地图包名
    public static final String QQMAP_PACKAGENAME = "com.tencent.map";//腾讯地图包名
    /**
     * The order here sets the order of names in mMapPackages, because checkInstalledPackage walks
     * the requested names one after another.
     */
    private static final String[] MAP_PACKAGES = {BAIDUMAP_PACKAGENAME, AUTONAVI_PACKAGENAME, QQMAP_PACKAGENAME};
    private MapView mMapView;
    private AMap mAMap;
    public AMapLocationClient mLocationClient;
    /**
     * Null means no location marker has been added since the map was last cleared; the location
     * callback creates and adds the marker only while this is null.
     */
    private MarkerOptions mMyLocationMarkerOption;

    private static final String GCJO2_LAT = "gd_lat";
    private static final String GCJO2_LNG = "gd_lng";
    private static final String DESTINATION = "destination";

    /**
     * Filled in initView; when it is null or empty, goStoreMap skips the app chooser and opens the
     * web map instead.
     */
    private List<String> mMapPackages;

    private Dialog dialog;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        int layoutID = getContentViewLayoutID();
        context = getActivity();
        if (layoutID != 0) {
            View view = inflater.inflate(layoutID, container, false);
            // The map SDK's privacy flags are set before the MapView from the layout is used.
            MapsInitializer.updatePrivacyShow(context, true, true);
            MapsInitializer.updatePrivacyAgree(context, true);
            mMapView = (MapView) view.findViewById(R.id.mapView);
            // The saved state is handed on so the map can restore what onSaveInstanceState stored
            // through mMapView.
            mMapView.onCreate(savedInstanceState);
            // A map held from an earlier view is replaced, and its listeners are attached again.
            boolean rebind = mAMap != null;
            mAMap = mMapView.getMap();
            if (rebind) {
                initAMap();
            }
            return view;
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_nearby_stores_map;
    }


    @Override
    protected void initView(View view) {
        // Runs the installed-package scan once per view, so an app installed while the view exists
        // is not seen until the view is rebuilt.
        mMapPackages = checkInstalledPackage(MAP_PACKAGES);

    }

    @Override
    protected void onFirstUserVisible() {
        // Listeners are attached on first visibility, and again when the view is rebuilt. This
        // relies on mAMap having been set in onCreateView.
        initAMap();

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }


    /**
     * Needs mAMap to be non-null, so it may only run after onCreateView has read the map from the
     * MapView.
     */
    private void initAMap() {
        final UiSettings mUiSettings = mAMap.getUiSettings();
        mUiSettings.setMyLocationButtonEnabled(false);
        mUiSettings.setCompassEnabled(true);
        mUiSettings.setZoomControlsEnabled(false);

        mAMap.setInfoWindowAdapter(new AmapInfoAdapter());
        AMap.OnMarkerClickListener markerListener = new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The location marker is recognised by its title alone, which is the same literal
                // that the location callback gives it.
                if (!TextUtils.isEmpty(marker.getTitle()) && marker.getTitle().equals("我的位置")) {
                    marker.showInfoWindow();
                } else {
                    // A store marker carries no store data, so its position is run through
                    // AMapUtil.gaodeToBaidu and the resulting latitude, as a string, is the key
                    // for DbNearbyStores.getNearByItem; if nothing matches, no dialog opens.
                    NearBy nearByItem = DbNearbyStores.getNearByItem(String.valueOf(AMapUtil.gaodeToBaidu(marker.getPosition()).latitude));
                    if (nearByItem != null) {
                        showShopInfo(nearByItem);
                    }
                }


                // Returning false leaves the event unconsumed, so the map's default marker
                // handling still runs after this code.
                return false;
            }
        };
        mAMap.setOnMarkerClickListener(markerListener);
        mAMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                // A tap on an open info window only closes it; store markers never open one,
                // because addShopMark disables their info windows.
                marker.hideInfoWindow();
            }
        });


    }

    public void updateMyLocationAndShopMark() {
        // Guards calls made before onCreateView has set the map and after onDestroy has set it to
        // null.
        if (mAMap == null) {
            return;
        }
        // Reset before clear so that the next location fix adds a new marker; clear removes the
        // old one from the map.
        mMyLocationMarkerOption = null;
        mAMap.clear();
        startMyLocation();
        addShopMark();
    }


    /**
     * 开启定位
     */
    private void startMyLocation() {
        // The location SDK's privacy flags are set before the client is built, and the constructor
        // can throw, so a failure is only printed and location is skipped while mLocationClient is
        // still null.
        AMapLocationClient.updatePrivacyShow(getActivity(), true, true);
        AMapLocationClient.updatePrivacyAgree(getActivity(), true);
        try {
            mLocationClient = new AMapLocationClient(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mLocationClient != null) {
            //初始化定位参数
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            /*
             * 设置定位模式（默认高精准）
             * Battery_Saving：省电模式，只会使用网络定位（Wi-Fi和基站定位）；
             * Device_Sensors：仅用设备定位模式，不支持室内环境的定位，需要设备支持带gps可以用这个
             * Hight_Accuracy：高精度定位模式，会同时使用网络定位和GPS定位，优先返回最高精度的定位结果，以及对应的地址描述信息。
             */
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置是否只定位一次,默认为false
            mLocationOption.setOnceLocation(true);
            // Together with once mode, each startLocation gives the listener a single result;
            // 20000 ms is the network timeout for that request.
            mLocationOption.setOnceLocationLatest(true);
            //设置超时时间
            mLocationOption.setHttpTimeOut(20000);

            //设置定位监听
            mLocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation mAMapLocation) {
                    // A null result is ignored, error code 0 means success, and any other code is
                    // only logged, with no marker change.
                    if (mAMapLocation != null) {
                        LogUtils.i("地图", "定位回调：" + mAMapLocation.getErrorInfo());
                        if (mAMapLocation.getErrorCode() == 0) {
                            //定位成功回调信息，设置相关消息
                            LatLng latLng = new LatLng(mAMapLocation.getLatitude(), mAMapLocation.getLongitude());
                            // The first fix after a reset builds the options and adds the marker;
                            // a later fix only replaces the position held in the existing options.
                            if (mMyLocationMarkerOption == null) {
                                mMyLocationMarkerOption = new MarkerOptions();
                                mMyLocationMarkerOption.position(latLng);
                                mMyLocationMarkerOption.title("我的位置");
                                mMyLocationMarkerOption.draggable(false);
                                mMyLocationMarkerOption.icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_mylocation));
                                mAMap.addMarker(mMyLocationMarkerOption);
                            } else {
                                mMyLocationMarkerOption.position(latLng);
                            }
                        } else {
                            //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                            LogUtils.i("AmapError", "location Error, ErrCode:"
                                    + mAMapLocation.getErrorCode() + ", errInfo:"
                                    + mAMapLocation.getErrorInfo());
                        }
                    }
                }
            });

            // The options must be set on the client before startLocation so that one-shot mode and
            // the timeout apply to this request.
            mLocationClient.setLocationOption(mLocationOption);
            LogUtils.i("地图", "开始定位startMyLocation");
            mLocationClient.startLocation();
        }
    }

    /**
     * 添加店铺Marker
     **/
    private void addShopMark() {
        // The host activity must be a NearbyStoresActivity or this cast throws; an empty or null
        // list returns, leaving the map with only the location marker.
        List<NearBy> storeList = ((NearbyStoresActivity) getActivity()).getCurrentNearbyStoresList();

        if (storeList == null || storeList.size() == 0) {
            return;
        }
        LogUtils.d("地图", "添加Mark:————"
                + "Lat" + storeList.get(0).getLatitude()
                + "====" + "lng" + storeList.get(0).getLongitude());
        // The camera centres on the first store in the list, when it has coordinates, at zoom 18
        // with no tilt and no bearing.
        if (!TextUtils.isEmpty(storeList.get(0).getLatitude()) && !TextUtils.isEmpty(storeList.get(0).getLongitude())) {
            // For example, a first store with latitude "39.9" and longitude "116.4" becomes
            // LatLng(39.9, 116.4), is converted with baiduToGaode, and the camera animates there
            // at zoom 18; a string that is not a number makes parseDouble throw.
            CameraUpdate update = CameraUpdateFactory.newCameraPosition(new CameraPosition(AMapUtil
                    .baiduToGaode(getActivity(), new LatLng(Double.parseDouble(storeList.get(0).getLatitude()),
                            Double.parseDouble(storeList.get(0).getLongitude()))), 18, 0, 0));
            mAMap.animateCamera(update);
        }
        for (NearBy nearBy : storeList) {
            // Stores without both coordinates get no marker, so they cannot be reached by tapping
            // the map.
            if (TextUtils.isEmpty(nearBy.getLatitude()) || TextUtils.isEmpty(nearBy.getLongitude())) {
                continue;
            }
            LatLng latLng = AMapUtil.baiduToGaode(this.getActivity(), new LatLng(Double.parseDouble(nearBy.getLatitude()),
                    Double.parseDouble(nearBy.getLongitude())));
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            markerOptions.draggable(false);
            // The icon bitmap is decoded again for every store; info windows stay off, so a tap
            // goes only to the marker listener.
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_point)));
            markerOptions.infoWindowEnable(false);
            mAMap.addMarker(markerOptions);

        }


    }


    @Override
    public void onResume() {
        super.onResume();
        // The MapView has to follow the fragment lifecycle, so resume and pause are passed on to
        // it here and below.
        mMapView.onResume();

        postUserAccessInfo("地图");

    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("mMapView", "onDestroy");
        // mAMap is set to null after clearing so that later updateMyLocationAndShopMark calls
        // return early.
        mMapView.onDestroy();
        if (mAMap != null) {
            mAMap.clear();
            mAMap = null;
        }
        if (mLocationClient != null) {
            // Location is stopped before the client is destroyed, which ends any request still
            // pending from startMyLocation.
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
        // 当activity调用onSaveInstanceState时调用mMapView. onSaveInstanceState (outState )保存地图当前的状态
    }
    

    private class AmapInfoAdapter implements AMap.InfoWindowAdapter {
        /**
         * 自定义InfowWindow使用。当：getInfoWindow(Marker) 返回 null 时， 使用getInfoContents(Marker),
         */

        @Override
        public View getInfoWindow(Marker marker) {
            return null;
        }

        @Override
        public View getInfoContents(Marker marker) {

            // A new view is built for every info window shown, holding the marker title in the
            // text_title colour with 9 dp margins; the map draws it inside its default frame
            // because getInfoWindow returns null.
            RelativeLayout relativeLayout = new RelativeLayout(getActivity());
            TextView textView = new TextView(getActivity());
            textView.setTextColor(ResUtil.getColor(R.color.text_title));
            textView.setText(marker.getTitle());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            params.addRule(RelativeLayout.END_OF);
            params.topMargin = ResUtil.dip2px(9f);
            params.bottomMargin = ResUtil.dip2px(9f);
            params.leftMargin = ResUtil.dip2px(9f);
            params.rightMargin = ResUtil.dip2px(9f);


            relativeLayout.addView(textView, params);

            return relativeLayout;
        }
    }




    public void showShopInfo(final NearBy nearBy) {
        // The dialog reports which view was tapped; the two ids handled here lead to routing or
        // calling, and any other id is ignored.
        NearbyStoresBottomDialog dialog = new NearbyStoresBottomDialog(context, nearBy);
        dialog.showDialog();
        dialog.setOnNearbyStoresBottomClickListener((viewId) -> {
            if (viewId == R.id.ll_store_map) {
                goStoreMap(nearBy);
            } else if (viewId == R.id.ll_store_phone) {
                goStorePhone(nearBy);
            }
        });

    }


    private void goStorePhone(final NearBy nearBy) {
        if (nearBy == null) return;
        // The button labelled to call is the negative one; it opens the dialler with the store
        // number through ACTION_DIAL, which shows the number without placing the call.
        new CustomDialog.Builder(context)
                .setTitle("拨打电话")
                .setMessage(nearBy.getPhone())
                .setNegativeButton("呼叫", (dialog, which) -> {
                    dialog.dismiss();
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + nearBy.getPhone());
                    intent.setData(data);
                    startActivity(intent);
                }).setPositiveButton("取消", (dialog, which) -> dialog.dismiss()).create().show();

    }


    private void goStoreMap(NearBy shop) {
        // The store's raw coordinates are parsed first; empty or non-numeric strings throw here
        // before any dialog is shown.
        LatLng storeLatLng = new LatLng(Double.parseDouble(shop.getLatitude()),
                Double.parseDouble(shop.getLongitude()));
        // With no supported map app installed, the web map gets coordinates converted by
        // baiduToGaode.
        if (mMapPackages == null || mMapPackages.size() == 0) {
            LatLng gaode = AMapUtil.baiduToGaode(getActivity(), storeLatLng);
            openBrowserMap(context, gaode);
        } else {

            NearbyStoresMapSelectDialog dialog = new NearbyStoresMapSelectDialog(context, mMapPackages);
            dialog.showDialog();
            dialog.setOnNearbyStoresMapSelectClickListener((viewId) -> {
                // Every choice uses the same destination label, a fixed prefix followed by the
                // store name.
                String destination = "示例门店" + shop.getName();
                // This branch passes the stored coordinates unconverted, because its URL declares
                // them as bd09ll; the other two branches convert them with baiduToGaode first.
                if (viewId == R.id.tv_map_bd) {
                    Map<String, Object> map = new HashMap<>();
                    map.put(GCJO2_LNG, shop.getLongitude());
                    map.put(GCJO2_LAT, shop.getLatitude());
                    map.put(DESTINATION, destination);

                    invokeBaiDuMap(context, map);
                } else if (viewId == R.id.tv_map_gd) {
                    Map<String, Object> map = new HashMap<>();
                    LatLng latLng = AMapUtil.baiduToGaode(getActivity(), storeLatLng);
                    map.put(GCJO2_LNG, latLng.longitude);
                    map.put(GCJO2_LAT, latLng.latitude);
                    map.put(DESTINATION, destination);
                    invokeAuToNaveMap(context, map);
                } else if (viewId == R.id.tv_map_tx) {
                    Map<String, Object> map = new HashMap<>();
                    LatLng latLng = AMapUtil.baiduToGaode(getActivity(), storeLatLng);
                    map.put(GCJO2_LNG, latLng.longitude);
                    map.put(GCJO2_LAT, latLng.latitude);
                    map.put(DESTINATION, destination);
                    invokeQQMap(context, map);
                }
            });


        }


    }


    /**
     * 检查指定包名的App是否安装并返回已安装列表
     */
    public List<String> checkInstalledPackage(String... packages) {
        //用于存储PackageManager的变量
        PackageManager pm = getActivity().getPackageManager();
        //清单App列表
        List<PackageInfo> allRawPackageList = pm.getInstalledPackages(0);
        //返回App列表
        List<String> resultList = new ArrayList<>();
        // The scan stops early once every requested name has been found.
        int num = packages.length;
        if (allRawPackageList != null && allRawPackageList.size() > 0) {
            for (String aPackagesList : packages) {
                for (int j = 0; j < allRawPackageList.size(); j++) {
                    // A name counts as installed when any installed package name contains it, so a
                    // match on part of a name is enough.
                    if (allRawPackageList.get(j).packageName.contains(aPackagesList)) {
                        resultList.add(aPackagesList);
                        if (resultList.size() == num)
                            return resultList;
                    }
                }
            }
        }
        return resultList;
    }


    //调用手机百度地图APP
    private void invokeBaiDuMap(Context context, Map<String, Object> prms) {

        Intent intent = new Intent();
        try
        {
            // The destination is written latitude first, then longitude, and driving mode is
            // requested.
            String url = "baidumap://map/direction?destination=" + prms.get(GCJO2_LAT) + "," + prms.get(GCJO2_LNG) + "&coord_type=bd09ll&mode=driving&src=com.fendador.activity";
            Uri uri = Uri.parse(url);
            // The intent is limited to the first package in MAP_PACKAGES; if no activity handles
            // it, the exception is caught and only its message is logged.
            intent.setPackage(BAIDUMAP_PACKAGENAME);
            intent.setData(uri);
            context.startActivity(intent); // 启动调用
        } catch (Exception e)
        {
            DebugLog.e(e.getMessage());
        }
    }

    //调用手机高德地图APP
    private void invokeAuToNaveMap(Context context, Map<String, Object> prms) {

        try
        {

            StringBuilder os = new StringBuilder();
            // The source application name is sent wrapped in braces, the same way the third app's
            // referer is built below.
            os.append("androidamap://route?sourceApplication=");
            os.append("{");
            os.append("com.fendador.activity");
            os.append("}");
            os.append("&dlat=");
            os.append(prms.get(GCJO2_LAT));
            os.append("&dlon=");
            os.append(prms.get(GCJO2_LNG));
            os.append("&dname=");
            os.append(prms.get(DESTINATION));
            os.append("&dev=0&m=0&t=0");
            Uri uri = Uri.parse(os.toString());
            // An implicit VIEW intent, so any app that handles this URI scheme can take it; a
            // failure is only logged.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            context.startActivity(intent); // 启动调用
        } catch (Exception e)
        {

            DebugLog.e(e.getMessage());
        }
    }

    //调用手机腾讯地图APP
    private static void invokeQQMap(Context context, Map<String, Object> prms) {

        try
        {
            StringBuilder os = new StringBuilder();
            // The destination label goes into the URL without encoding, followed by the
            // coordinates as latitude,longitude.
            os.append("qqmap://map/routeplan?type=drive");
            os.append("&to=");
            os.append(prms.get(DESTINATION));
            os.append("&tocoord=");
            os.append(prms.get(GCJO2_LAT));
            os.append(",");
            os.append(prms.get(GCJO2_LNG));
            os.append("&referer=");
            os.append("{");
            os.append("com.fendador.activity");
            os.append("}");
            Uri uri = Uri.parse(os.toString());

            // The intent carries only the data URI, with no action or package set, so it is
            // resolved by URI alone.
            Intent intent = new Intent();
            intent.setData(uri);
            context.startActivity(intent); // 启动调用
        } catch (Exception e)
        {
            DebugLog.e(e.getMessage());
        }
    }


    /**
     * 缺少客户端，而链接方式查看。
     */
    public static void openBrowserMap(Context context, LatLng latLng) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // The position here is longitude first, then latitude, which is the opposite order from
        // the three app URLs above.
        Uri uri = Uri.parse("https://uri.amap.com/marker?position=" + latLng.longitude + "," + latLng.latitude);
        intent.setData(uri);
        // Unlike the app launchers, this call is not wrapped in try/catch, so a device with no
        // activity for the VIEW intent throws to the caller.
        context.startActivity(intent);
    }


}
