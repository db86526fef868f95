/*
 * Shows a store's position on an embedded map from latitude and longitude strings passed in the
 * launching intent, and hands off turn-by-turn navigation to an installed map app or, if none is
 * found, to a web map. onCreate starts a one-shot location fix, and MyLocationListenner uses that
 * fix to place the user's position, centre the camera on the store and drop the store marker. The
 * navigation button and the marker dialog both read localLatitude/localLongitude and the intent
 * coordinates, then choose an app through showDialog. Coordinates are assumed to be BD-09;
 * baidu_to_gaode converts them to GCJ-02 for the other apps.
 */
package com.fendador.activity.main;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.MapTitleAdapter;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.db.nearyby.DbNearBy;
import com.fendador.entity.NearBy;
import com.fendador.util.DebugLog;
import com.fendador.util.DialogUtils;
import com.fendador.view.CustomDialog;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapNavigationActivity extends BaseActivity implements View.OnClickListener {
    private MapView mMapView = null;
    private TextView ok_text;
    private LayoutInflater layoutInflater;
    BaiduMap mBaiduMap;
    private InfoWindow mInfoWindow;
    private View myPopView;
    BitmapDescriptor mCurrentMarker;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    /**
     * Destination coordinates as the raw intent strings; they are parsed with Double.parseDouble
     * each time they are needed, and the Baidu app receives them unchanged.
     */
    private String Longitude, Latitude;
    /**
     * User's coordinates from the latest location callback; they stay 0.0 until the first fix
     * arrives, so navigating earlier sends (0, 0) as the start point.
     */
    private double localLatitude, localLongitude;
    Dialog dialog;
    /**
     * Equals π·3000/180 and is used only inside the BD-09 to GCJ-02 formulas.
     */
    private static double x_pi = 3.14159265358979324 * 3000.0 / 180.0;
    /**
     * Keys of the destination map that showDialog builds and the invoke* methods read; despite the
     * names, the Baidu branch stores unconverted BD-09 strings under the lat/lng keys.
     */
    private static final String DESTINATION = "destination";
    private static final String GCJO2_LAT = "gd_lat";
    private static final String GCJO2_LNG = "gd_lng";
    /**
     * 百度地图包名
     */
    public static final String BAIDUMAP_PACKAGENAME = "com.baidu.BaiduMap";
    /**
     * 高德地图包名
     */
    public static final String AUTONAVI_PACKAGENAME = "com.autonavi.minimap";
    /**
     * QQ地图
     */
    public static final String QQMAP_PACKAGENAME = "com.tencent.map";

    /**
     * The order here only controls the search in checkInstalledPackage; the menu order is fixed
     * separately in onClick and createMarkView.
     */
    private static final String[] MAP_PACKAGES = {BAIDUMAP_PACKAGENAME, AUTONAVI_PACKAGENAME, QQMAP_PACKAGENAME};
    /**
     * Subset of MAP_PACKAGES found installed, computed once in onCreate; an empty list routes
     * navigation to openBrowserMap.
     */
    List<String> packages;

    private TextView title_name;
    // 定位相关
    LocationClient mLocClient;
    public MyLocationListenner myListener = new MyLocationListenner();

    /**
     * Cleared by the first accepted fix so that the camera animates to the store only once.
     */
    boolean isFirstLoc = true; // 是否首次定位


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_navigation);
        initView();
        initDate();

        // Both extras must be present and numeric: the marker, camera and navigation code parse
        // them, and a null or non-numeric value throws there.
        Latitude = getIntent().getStringExtra("latitude");
        Longitude = getIntent().getStringExtra("longitude");

        // 定位图标
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mBaiduMap = mMapView.getMap();

        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型//百度定位
        // Requests a fix every 1000 ms, but onReceiveLocation stops the client after handling the
        // first fix that arrives while the map view exists.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();
        mCurrentMarker = BitmapDescriptorFactory.fromResource(R.mipmap.ic_mylocation);
        // Shows the user's position in NORMAL mode with direction enabled and the ic_mylocation
        // icon instead of the default.
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker));


        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker marker) {
                double latitude = marker.getPosition().latitude;
                // Looks the tapped marker up in the local nearby-store table by the marker
                // latitude converted to a string, so the stored key must match Double's string
                // form exactly; no dialog opens when nothing matches.
                NearBy item = DbNearBy.getInstance(getApplicationContext()).getNearByitem("" + latitude);
                if (item != null) {
                    createMarkView(marker, item);
                }
                // Returning true consumes the tap, so the map does not apply its own marker
                // handling.
                return true;
            }
        });
        //检测地图应用：百度地图、高德地图、腾讯地图
        packages = checkInstalledPackage(MAP_PACKAGES);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //MobclickAgent
        MobclickAgent.onPageStart("MapNavigationActivity"); // 附近门店的门店位置
        MobclickAgent.onResume(this);
        // The MapView must receive resume, pause and destroy calls from the activity, because it
        // does not follow the lifecycle by itself.
        mMapView.onResume();
        postUserAccessInfo("附近门店的门店位置");

    }

    @Override
    protected void onPause() {
        super.onPause();
        //MobclickAgent
        MobclickAgent.onPageEnd("MapNavigationActivity"); // 附近门店的门店位置
        MobclickAgent.onPause(this);
        mMapView.onPause();
    }


    /**
     * 初始化界面
     */
    private void initView() {
        mMapView = (MapView) findViewById(R.id.map);
        title_name = (TextView) findViewById(R.id.title_name);
        ok_text = (TextView) findViewById(R.id.ok_text);
        ok_text.setVisibility(View.VISIBLE);
        ok_text.setText("导航");
        ok_text.setOnClickListener(this);
        title_name.setText("门店位置");
    }

    public void back(View view) {
        finish();
    }

    private void initDate() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
        // Nulling mMapView makes onReceiveLocation ignore fixes that arrive after destruction.
        mMapView = null;
        mBaiduMap.setMyLocationEnabled(false);
        mBaiduMap = null;
        mLocClient.stop();
        // Releases the route-planning support that BaiduMapRoutePlan keeps for this context.
        BaiduMapRoutePlan.finish(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ok_text:
                Map<String, Object> btnNameMap = new HashMap<String, Object>();
                btnNameMap.put("btn_name", "导航");
                btnNameMap.put("$title", "门店详情");
                AnalysysUtils.btnClick(MapNavigationActivity.this, btnNameMap);
                // Start point uses whatever fix has arrived so far; the destination comes from the
                // intent strings.
                LatLng myLocation = new LatLng(localLatitude, localLongitude);
                LatLng shopLatLot = new LatLng(Double.parseDouble(Latitude), Double.parseDouble(Longitude));
                // With no map app installed, both points are converted to GCJ-02 for the web map;
                // otherwise only the installed apps are offered, followed by a cancel entry.
                if (packages.size() == 0) {
                    openBrowserMap(MapNavigationActivity.this, baidu_to_gaode(myLocation), "我的位置", baidu_to_gaode(shopLatLot), "我的目的地");
                } else {
                    titles = new ArrayList<String>();
                    if (packages.contains(BAIDUMAP_PACKAGENAME))
                        titles.add("百度地图");
                    if (packages.contains(AUTONAVI_PACKAGENAME))
                        titles.add("高德地图");
                    if (packages.contains(QQMAP_PACKAGENAME))
                        titles.add("腾讯地图");
                    // "取消" is always appended last, and showDialog's click handler does nothing
                    // for it except dismiss the sheet.
                    titles.add("取消");
                    showDialog(titles);
                }
                break;
        }
        // Reports the click to the analytics probe after the handler's own work.
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);

    }


    /**
     * Builds the store-info dialog for a tapped marker. The first listener runs the same
     * navigation choice as the title-bar button, and the second opens a phone confirmation; the
     * dialog is stored in the field so that both listeners can dismiss it.
     */
    public void createMarkView(Marker marker, final NearBy nearBy) {
        dialog = new DialogUtils().getShopMessage(MapNavigationActivity.this, nearBy, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.dismiss();
                // Navigation always targets the intent coordinates, not the tapped item's record.
                LatLng myLocation = new LatLng(localLatitude, localLongitude);
                LatLng shopLatLot = new LatLng(Double.parseDouble(Latitude), Double.parseDouble(Longitude));
                if (packages.size() == 0) {
                    LatLng my = baidu_to_gaode(myLocation);
                    LatLng to = baidu_to_gaode(shopLatLot);
                    openBrowserMap(MapNavigationActivity.this, my, "我的位置", to, "我的目的地");
                } else {
                    titles = new ArrayList<String>();
                    if (packages.contains(BAIDUMAP_PACKAGENAME))
                        titles.add("百度地图");
                    if (packages.contains(AUTONAVI_PACKAGENAME))
                        titles.add("高德地图");
                    if (packages.contains(QQMAP_PACKAGENAME))
                        titles.add("腾讯地图");
                    titles.add("取消");
                    showDialog(titles);
                }
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);

            }
        }, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                CustomDialog.Builder builder = new CustomDialog.Builder(MapNavigationActivity.this);
                // The negative button, labelled "呼叫", dials; the positive button, labelled "取消",
                // only closes the dialog.
                builder.setTitle("拨打电话").setMessage(nearBy.getPhone()).setNegativeButton("呼叫", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // ACTION_DIAL opens the dialer with the number pre-filled, so no call
                        // permission is needed and the user still places the call.
                        Intent intentPhone = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + nearBy.getPhone());
                        intentPhone.setData(data);
                        startActivity(intentPhone);
                        ASMProbeHelp.getInstance().trackDialog(dialog, which, false);

                    }
                }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        ASMProbeHelp.getInstance().trackDialog(dialog, whichButton, false);

                    }
                }).create().show();
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);

            }
        });

        dialog.show();
    }

    /**
     * Shows a "我的位置" bubble above the user's location icon; tapping the bubble hides it again.
     */
    private void creteMyLoacal(final LatLng lng) {
        TextView textView = new TextView(this);
        textView.setBackgroundResource(R.drawable.popup);

        textView.setText("我的位置");

        // The third argument is the vertical offset of the bubble from the point, so it sits above
        // the icon instead of covering it.
        InfoWindow mInfoWindow = new InfoWindow(textView, lng, -47);
        mBaiduMap.showInfoWindow(mInfoWindow);
        textView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mBaiduMap.hideInfoWindow();
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }


        });
    }

    //传入的是一系列包名
    public List<String> checkInstalledPackage(String... packages) {
        // An installed package counts as matching when its name contains the wanted name as a
        // substring. Results keep the order of the packages argument, and the result is empty when
        // the installed list is null or empty.
        PackageManager packageManager = getPackageManager();
        List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);//通过包管理器获得所有已经安装的包
        List<String> exitPackages = new ArrayList<String>();
        int size = packages.length;
        if (installedPackages != null && installedPackages.size() > 0) {
            for (String pack : packages) {
                for (int i = 0; i < installedPackages.size(); i++) {
                    if (installedPackages.get(i).packageName.contains(pack)) {
                        exitPackages.add(pack);
                        // Returns early once as many matches as requested names have been
                        // collected, skipping the rest of the installed list.
                        if (exitPackages.size() == size)
                            return exitPackages;
                    }
                }
            }
        }
        return exitPackages;
    }

    /**
     * Menu entries rebuilt on each navigation request in the order Baidu, AUTONAVI, QQ, cancel;
     * showDialog tells entries apart by their exact text.
     */
    List<String> titles;


    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(final BDLocation location) {
            localLatitude = location.getLatitude();
            localLongitude = location.getLongitude();
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            // Accuracy comes from the fix radius and direction is fixed at 0, so the location icon
            // is never rotated.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(0).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            // The click listener is set again on each accepted fix and captures that fix, so the
            // bubble appears at the latest reported point.
            mBaiduMap.setOnMyLocationClickListener(new BaiduMap.OnMyLocationClickListener() {

                @Override
                public boolean onMyLocationClick() {
                    creteMyLoacal(new LatLng(location.getLatitude(), location.getLongitude()));
                    return true;
                }
            });

            // Only the first fix moves the camera, centring on the store rather than the user at
            // zoom 18.
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(Double.parseDouble(Latitude), Double.parseDouble(Longitude));
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder
                        .build()));
            }
            // A new store marker is added for each accepted fix; stopping the client below
            // normally limits this to one.
            LatLng point = new LatLng(Double.parseDouble(Latitude), Double.parseDouble(Longitude));

            //构建Marker图标
            BitmapDescriptor bitmap = BitmapDescriptorFactory
                    .fromResource(R.mipmap.ic_point);
            //构建MarkerOption，用于在地图上添加Marker
            MarkerOptions option = new MarkerOptions()
                    .position(point)
                    .icon(bitmap);
            //在地图上添加Marker，并显示
            mBaiduMap.addOverlay(option);
            mMapView.refreshDrawableState();
            // Stops updates after the first handled fix, making location a one-shot read.
            mLocClient.stop();
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    /**
     * 调起百度地图客户端方法
     *
     * @param map 目标地点经纬度以及名称数据
     */
    private void invokeBaiDuMap(Context context, Map map) {
        // Builds a driving-route URI with only a destination, declared as bd09ll, so the Baidu app
        // receives the intent's unconverted coordinates. Errors, including a missing app, are
        // logged instead of thrown.
        Intent innPurpose = new Intent();
        try {
            String url = "baidumap://map/direction?destination=" +
                    map.get(GCJO2_LAT) + "," + map.get(GCJO2_LNG)
                    + "&coord_type=bd09ll&mode=driving&src=com.fendador.activity";
            Uri uri = Uri.parse(url);
            // Restricting the intent to the Baidu package keeps any other handler from receiving
            // the baidumap URI.
            innPurpose.setPackage(BAIDUMAP_PACKAGENAME);
            innPurpose.setData(uri);
            context.startActivity(innPurpose);
        } catch (Exception e) {
            DebugLog.e(e.getMessage());
        }
    }

    /**
     * 调起高德地图客户端方法
     *
     * @param map 目标地点经纬度以及名称数据
     */
    private void invokeAuToNaveMap(Context context, Map map) {
        try {
            // The destination latitude and longitude must already be GCJ-02; showDialog converts
            // them with baidu_to_gaode before calling. The destination name is inserted into the
            // URI as given.
            Uri uri = Uri.parse("androidamap://route?sourceApplication={com.fendador.activity}&dlat="
                    + map.get(GCJO2_LAT) + "&dlon=" + map.get(GCJO2_LNG)
                    + "&dname=" + map.get(DESTINATION) + "&dev=0&m=0&t=0");
            Intent innPurpose = new Intent(Intent.ACTION_VIEW, uri);
            innPurpose.addCategory(Intent.CATEGORY_DEFAULT);
            context.startActivity(innPurpose);
        } catch (Exception e) {
            DebugLog.e(e.getMessage());
        }
    }

    /**
     * 调起腾讯地图客户端方法
     *
     * @param map 目标地点经纬度以及名称数据
     */
    private static void invokeQQMap(Context context, Map map) {
        try {
            // Passes the destination as "lat,lng" in tocoord, using the same GCJ-02 values that
            // showDialog prepares for the AUTONAVI app.
            Uri uri = Uri.parse("qqmap://map/routeplan?type=drive&to=" +
                    map.get(DESTINATION) + "&tocoord=" + map.get(GCJO2_LAT) +
                    "," + map.get(GCJO2_LNG) + "&referer={com.fendador.activity}");
            Intent intent = new Intent();
            intent.setData(uri);
            context.startActivity(intent);
        } catch (Exception e) {
            DebugLog.e(e.getMessage());
        }
    }


    /**
     * 百度坐标转换成火星坐标，并打印转换前后的结果
     */
    public static void bd_decrypt(double latitude, double longitude) {
        // 将 BD-09 坐标转换成GCJ-02 坐标
        double x = longitude - 0.0065;
        // The steps match baidu_to_gaode: shift by the fixed offsets, then apply small sine and
        // cosine corrections to radius and angle. This method prints its results instead of
        // returning them.
        double y = latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        double gg_lng = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        BigDecimal bigDecimal = new BigDecimal(gg_lat);
        BigDecimal bigDecimal1 = new BigDecimal(gg_lng);

        // Prints three lines: the input, the unrounded result, and the result rounded HALF_DOWN to
        // six decimals.
        System.out.println(latitude + "," + longitude);
        System.out.println(gg_lat + "," + gg_lng);
        System.out.println(bigDecimal.setScale(6, BigDecimal.ROUND_HALF_DOWN) + "," + bigDecimal1.setScale(6, BigDecimal.ROUND_HALF_DOWN));

    }

    /**
     * 百度坐标系转成高德坐标系
     */
    public static LatLng baidu_to_gaode(LatLng locationBefore) {
        // 将 BD-09 坐标转换成 GCJ-02 坐标
        double x = locationBefore.longitude - 0.0065, y = locationBefore.latitude - 0.006;
        // Example: (lat 39.915, lng 116.404) first becomes x = 116.3975 and y = 39.909, which are
        // then turned into a radius and an angle that the corrections adjust slightly.
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        //火星坐标
        double gg_lng = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        // Both outputs are rounded to six decimals, about 0.1 m, which keeps the URIs built from
        // them short.
        LatLng locationAfter = new LatLng(dataDigit(6, gg_lat), dataDigit(6, gg_lng));
        return locationAfter;

    }

    /**
     * 保留小数点后N位
     */
    public static double dataDigit(int digit, double value) {
        // Example: dataDigit(6, 39.9152345678) gives 39.915235. BigDecimal(double) starts from the
        // exact binary value, so a case that looks like exactly half can round either way.
        BigDecimal bigDecimal = new BigDecimal(value);
        return bigDecimal.setScale(digit, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    /**
     * 打开浏览器显示目的地位置
     */
    public static void openBrowserMap(Context context, LatLng from, String title1, LatLng to, String title2) {
        Intent intent = new Intent();
        //使用android intent启动地图的核心程序是由action和data组成的；
        intent.setAction(Intent.ACTION_VIEW);
        // Only the destination is used, written as longitude then latitude, the order this web
        // marker URL expects; the caller passes GCJ-02 values.
        intent.setData(Uri.parse("https://uri.amap.com/marker?position=" + to.longitude + "," + to.latitude));
        context.startActivity(intent);
    }

    private void showDialog(final List<String> titles) {

        // Bottom-sheet style dialog listing the titles, with one tap handler for every entry.
        final Dialog dlg = new Dialog(this, R.style.MMTheme_DataSheet);
        LinearLayout layout = (LinearLayout) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.alert_dialog, null);
        // A minimum width far larger than any screen makes the sheet span the full window width.
        final int cFullFillWidth = 10000;
        layout.setMinimumWidth(cFullFillWidth);

        ListView mListView = (ListView) layout.findViewById(R.id.content_list);
        mListView.setAdapter(new MapTitleAdapter(this, titles, "color"));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Parsed on every tap, so Latitude and Longitude must still be numeric strings
                // here.
                LatLng shopLatLot = new LatLng(Double.parseDouble(Latitude), Double.parseDouble(Longitude));
                if (!titles.get(position).equals("取消")) {
                    if (titles.get(position).equals("百度地图")) {
                        Map mapDestination = new HashMap();
                        // The Baidu entry gets the raw intent strings, since that app is told the
                        // coordinates are bd09ll.
                        mapDestination.put(GCJO2_LNG, Longitude);
                        mapDestination.put(GCJO2_LAT, Latitude);
                        mapDestination.put(DESTINATION, "我的目的地");
                        invokeBaiDuMap(MapNavigationActivity.this, mapDestination);
                    } else if (titles.get(position).equals("高德地图")) {
                        Map mapDestination = new HashMap();
                        // AUTONAVI and QQ entries get the store converted to GCJ-02, stored as
                        // rounded doubles.
                        LatLng location = baidu_to_gaode(shopLatLot);
                        mapDestination.put(GCJO2_LNG, location.longitude);
                        mapDestination.put(GCJO2_LAT, location.latitude);
                        mapDestination.put(DESTINATION, "我的目的地");
                        invokeAuToNaveMap(MapNavigationActivity.this, mapDestination);
                    } else if (titles.get(position).equals("腾讯地图")) {
                        Map mapDestination = new HashMap();
                        LatLng location = baidu_to_gaode(shopLatLot);
                        mapDestination.put(GCJO2_LNG, location.longitude);
                        mapDestination.put(GCJO2_LAT, location.latitude);
                        mapDestination.put(DESTINATION, "我的目的地");
                        invokeQQMap(MapNavigationActivity.this, mapDestination);
                    }
                }
                // The sheet closes after any entry, cancel included.
                dlg.dismiss();
                ASMProbeHelp.getInstance().trackListView(parent, view, position, false);

            }
        });

        // Anchors the window to the bottom, with the stated x and y offsets applied relative to
        // that gravity.
        WindowManager.LayoutParams wl = dlg.getWindow().getAttributes();
        wl.x = 100;
        wl.y = -500;
        wl.gravity = Gravity.BOTTOM;
        // 设置显示位置
        dlg.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dlg.setCanceledOnTouchOutside(true);
        dlg.setCancelable(true);
        dlg.setContentView(layout);
        dlg.show();
        // The animation style is set after show(), so it applies to later window transitions.
        dlg.getWindow().setWindowAnimations(R.style.CustomDialog);

    }


}
