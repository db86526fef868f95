/*
 * Shows nearby shops as markers on a map together with the device's own position, and lets the
 * user call a shop or route to it in an installed map app or a browser. onCreateView inflates the
 * layout and runs initView, which reads the start coordinates from the arguments, detects
 * installed map apps and starts a location client. The first location callback centers the camera,
 * draws one marker per stored shop and then stops the client. A marker click opens the shop
 * dialog, whose navigate button overwrites the shared Latitude/Longitude fields that the app
 * chooser built in showDialog later reads. Destinations stay in BD09LL for BAIDUMAP_PACKAGENAME
 * and are converted by baidu_to_gaode for the other targets.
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
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.MapTitleAdapter;
import com.fendador.db.nearyby.DbNearBy;
import com.fendador.entity.NearBy;
import com.fendador.fragment.AYSFragment;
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
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopListMapFragment extends AYSFragment {
    private MapView mMapView=null;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    BitmapDescriptor mCurrentMarker;
    /**
     * Never assigned in this class; the info windows shown by creteMyLoacal are local objects.
     */
    private InfoWindow mInfoWindow;//信息框
    private LayoutInflater layoutInflater;
    private View myPopView;
    /**
     * Both start as the argument coordinates used to center the map, and are replaced by a shop's
     * coordinates when its navigate button is pressed; showDialog reads them as the route
     * destination.
     */
    private String Latitude,Longitude;

    private static final String GCJO2_LAT = "gd_lat";
    private static final String GCJO2_LNG = "gd_lng";
    private static final String DESTINATION = "destination";

    public static final String QQMAP_PACKAGENAME="com.tencent.map";
    public static final String BAIDUMAP_PACKAGENAME="com.baidu.BaiduMap";
    public static final String AUTONAVI_PACKAGENAME="com.autonavi.minimap";
    List<NearBy> list;
    BaiduMap mBaiduMap;
    View view;
    /**
     * Frequency factor for the sine and cosine correction terms in baidu_to_gaode; it must stay in
     * step with the offsets used there.
     */
    private static double x_pi = 52.35987755982988;
    /**
     * The order here fixes the order of results in checkInstalledPackage and so the order of
     * entries in the app chooser.
     */
    private static final String[] MAP_PACKAGES = {
            BAIDUMAP_PACKAGENAME,// "com.baidu.BaiduMap";
            AUTONAVI_PACKAGENAME,// "com.autonavi.minimap";
            QQMAP_PACKAGENAME// "com.tencent.map";
    };
    /**
     * Names from MAP_PACKAGES that were found installed; filled once in initView, and an empty
     * list sends navigation to the browser instead of the chooser.
     */
    List<String> packages;
    List<String> titles;
    Dialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_shop_list_map, container, false);
        initView();
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        // The page name given to onPageStart must match the one given to onPageEnd in onPause so
        // the analytics library can pair them.
        MobclickAgent.onPageStart("ShopListMapActivity"); //统计页面
        MobclickAgent.onResume(getActivity());          //统计时长
        // The map view needs its lifecycle forwarded; onResume and onPause here must stay paired
        // with the fragment's own.
        mMapView.onResume();
        postUserAccessInfo("地图");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ShopListMapActivity");
        MobclickAgent.onPause(getActivity());
        mMapView.onPause();
    }
    /**
     * Needs a non-null arguments bundle carrying "getLatitude" and "getLongitude" as numeric
     * strings; a missing bundle throws here, and non-numeric values throw later when the first
     * location fix parses them.
     */
    private void initView() {
        //获取地图控件的引用
        mMapView = (MapView) view.findViewById(R.id.map);
        //判断安装的地图
       packages = checkInstalledPackage(MAP_PACKAGES);
        Bundle data = getArguments();
        initDate();
        Latitude=data.getString("getLatitude");
        Longitude=data.getString("getLongitude");
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);//开启允许定位图层
        // 构造一个LocationClient并注册定位监听
        mLocClient = new LocationClient(getActivity());
        mLocClient.registerLocationListener(myListener);
        // 初始化LocationClientOption参数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开定位服务，即gps服务
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Requests a fix every 1000 ms, but onReceiveLocation stops the client after it has
        // handled one, so in practice a single usable fix is processed per start.
        option.setScanSpan(1000); // 设置每次定位的时间间隔
        mLocClient.setLocOption(option);
        //启动地图定位
        mLocClient.start();
        // 构造一个自定义图标用于我们位置的覆盖物展示
        mCurrentMarker = BitmapDescriptorFactory
                .fromResource(R.mipmap.ic_mylocation);// 构造图标时，不支持网络图片
        // The second argument enables direction display and mCurrentMarker replaces the default
        // location icon.
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(
                mCurrentMode,true,mCurrentMarker));
        // 为了能够在地图上采集到点击事件，我们需要使用setOnMarkerClickListener
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) { //地图上坐标点的坐标
                // The shop is found again by the marker's latitude alone, passed as the string
                // form of the double, so two shops with the same latitude cannot be told apart by
                // this lookup.
                double latitude = marker.getPosition().latitude;
                NearBy item = DbNearBy.getInstance(getActivity()).getNearByitem("" + latitude);
                if (item != null) {
                    createMarkView(marker, item);
                }
                // Returning true consumes the click even when no shop matched, so the map does
                // nothing further with it.
                return true;
            }
        });
    }

    /**
     * Closes the whole host activity, not only this fragment.
     */
    public void back(View v) {
        getActivity().finish();
    }
    LocationClient mLocClient;
    /**
     * Created as a field initializer so it already exists when initView registers it.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Cleared after the first handled fix so the camera is centered only once and later fixes do
     * not pull the view back.
     */
    boolean isFirstLoc = true;// 是否首次定位
    @Override
    public void onDestroy() {
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        super.onDestroy();
        // The map view is torn down before the location layer is disabled; nulling mMapView makes
        // any late location callback return at its first check.
        mMapView.onDestroy();
        mMapView = null;
        // 退出时销毁定位
        mBaiduMap.setMyLocationEnabled(false);
        mBaiduMap = null;
        mLocClient.stop();//图层定位销毁
    }

    /**
     * 定位我的位置方法体
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(final BDLocation location) {
            // Exits on a null fix and also once onDestroy has nulled mMapView, so no work is done
            // on a destroyed map.
            if (location == null || mMapView == null)
                return;
            // map view 销毁后不在处理新接收的位置
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(0)// 方向
                    .latitude(location.getLatitude()).longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            // Kept so the navigate button can use the device's position as the route origin; it
            // stays null until the first fix arrives.
            myLocationPoint = new LatLng(location.getLatitude(), location.getLongitude());

            // Installed again on every handled fix; the new listener captures the latest location,
            // so clicking the own-position icon always labels the most recent fix.
            mBaiduMap.setOnMyLocationClickListener(new BaiduMap.OnMyLocationClickListener() {

                @Override

                public boolean onMyLocationClick() {
                    LatLng ll = new LatLng(location.getLatitude(),
                            location.getLongitude());
                    creteMyLoacal(ll);
                    return true;
                }
            });
// 第一次定位
            if (isFirstLoc) {
                // 地图初始化
                isFirstLoc = false;
                // The camera is centered on the coordinates passed in the arguments, not on the
                // device fix, at zoom level 18.
                LatLng mLatLng = new LatLng(Double.parseDouble(Latitude),
                        Double.parseDouble(Longitude));
                //地图的中心位置
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(mLatLng).zoom(18.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                        .newMapStatus(builder.build()));
            }
            // Every stored shop is reloaded and re-added on each handled fix; with the client
            // stopped below this normally happens once per start.
            list = DbNearBy.getInstance(getActivity()).getNearByAll();
            if (list != null&&list.size() != 0) {
                for (int i = 0; i < list.size(); i++) {
                    // Shops with a null or empty coordinate are skipped; any other non-numeric
                    // value makes parseDouble throw inside the callback.
                    if (list.get(i).getLatitude() != null &&!list.get(i).getLatitude().equals("")&&
                            list.get(i).getLongitude() != null &&!list.get(i).getLongitude().equals("")) {
                        // 定义Maker坐标点
                        point = new LatLng(Double.parseDouble(list.get(i).getLatitude()),
                                Double.parseDouble(list.get(i).getLongitude()));
                        Log.e("point",""+point);
                        Log.e("pointgetLatitude",""+Double.parseDouble(list.get(i).getLatitude()));
                        Log.e("pointgetLongitude",""+Double.parseDouble(list.get(i).getLongitude()));
                        // 构建Marker图标
                        MarkerOptions option = new MarkerOptions().position(point).icon(BitmapDescriptorFactory
                                        .fromResource(R.mipmap.ic_point));
                        mBaiduMap.addOverlay(option);
                    }
                }
            }
            mMapView.refreshDrawableState();
            // Stops updates after one handled fix, so markers and own position are not refreshed
            // again while the fragment is shown.
            mLocClient.stop();
        }

        public void onReceivePoi(BDLocation poiLocation) {

        }
    }

    LatLng point;
    private LatLng myLocationPoint;
    /**
     * Builds and shows the shop dialog; the marker argument is not read, and both button handlers
     * capture nearBy for their actions.
     */
    public void createMarkView(Marker marker, final NearBy nearBy) {
        dialog = new DialogUtils().getShopMessage(getActivity(), nearBy, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parsing and re-printing normalizes the shop's coordinates, e.g. "39.9150"
                // becomes "39.915", before they become the shared destination.
                Latitude=""+Double.parseDouble(nearBy.getLatitude());
                Longitude=""+Double.parseDouble(nearBy.getLongitude());
                // Falls back to the shop's own position as the origin when no device fix has
                // arrived yet, so origin and destination can then be the same point.
                LatLng locationPoint=myLocationPoint!=null?myLocationPoint:new LatLng(Double.parseDouble(nearBy.getLatitude()),Double.parseDouble(nearBy.getLongitude()));
                 LatLng  deteloction =new LatLng(Double.parseDouble(Latitude),Double.parseDouble(Longitude));
                 // With none of the known map apps installed, both points are converted to GCJ-02
                 // and handed to the browser map.
                 if(packages.size()==0){
                     LatLng gpsPoint = baidu_to_gaode(locationPoint);
                     LatLng gpsPoint2 =baidu_to_gaode(deteloction);
                     MapNavigationActivity.openBrowserMap(getActivity(),gpsPoint,"我的位置",gpsPoint2,"我的目的地");
                 }else{
                     // Titles follow MAP_PACKAGES order and always end with the cancel entry, e.g.
                     // only the Baidu and Tencent apps installed gives three entries: 百度地图, 腾讯地图,
                     // 取消.
                     titles = new ArrayList<String>();
                     if (packages.contains(BAIDUMAP_PACKAGENAME)) {
                         titles.add("百度地图");
                     }
                     if (packages.contains(AUTONAVI_PACKAGENAME)) {
                         titles.add("高德地图");
                     }
                     if (packages.contains(QQMAP_PACKAGENAME)) {
                         titles.add("腾讯地图");
                     }
                     titles.add("取消");
                     showDialog(titles);
                 }
                // The shop dialog closes after the chooser is opened, so the chooser is left on
                // screen alone.
                dialog.dismiss();
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shop dialog is closed first so only the call confirmation stays visible.
                dialog.dismiss();
                new CustomDialog.Builder(getActivity())
                        .setTitle("拨打电话")
                        .setMessage(nearBy.getPhone())
                        .setNegativeButton("呼叫", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // ACTION_DIAL opens the dialer with the number filled in; the user
                                // still has to place the call.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                Uri data = Uri.parse("tel:" + nearBy.getPhone());
                                intent.setData(data);
                                startActivity(intent);
                                ASMProbeHelp.getInstance().trackDialog(dialog, which, false);
                            }
                        }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ASMProbeHelp.getInstance().trackDialog(dialog, which, false);
                    }
                }).create().show();
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });
        dialog.show();
    }
    /**
     * 在当前位置显示“我的位置”信息框
     * @param latlng
     */
    private void creteMyLoacal(LatLng latlng) {
        TextView tv = new TextView(getActivity());
        tv.setBackgroundResource(R.drawable.popup);
        tv.setText("我的位置");
        //创建InfoWindow , 传入 view， 地理坐标， y 轴偏移量
        InfoWindow infoWindow = new InfoWindow(tv, latlng, -47);
        //显示InfoWindow
        mBaiduMap.showInfoWindow(infoWindow);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏InfoWindow
                mBaiduMap.hideInfoWindow();
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });
    }

    /**
     * Bottom-sheet chooser for the entries built in createMarkView; the selected title decides
     * which launcher gets the destination in Latitude and Longitude.
     */
    private void showDialog(final List<String> titles) {
        final Dialog dlg = new Dialog(getActivity(), R.style.MMTheme_DataSheet);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.alert_dialog, null);
        // A minimum width larger than any screen makes the list layout stretch to the full window
        // width.
        final int cFullFillWidth = 10000;
        layout.setMinimumWidth(cFullFillWidth);
        ListView listview = (ListView) layout.findViewById(R.id.content_list);
        MapTitleAdapter adpter = new MapTitleAdapter(getActivity(), titles , "color");
        listview.setAdapter(adpter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Parsed at click time, so it always uses the destination stored by the latest
                // navigate click.
                LatLng  deteloction =new LatLng(Double.parseDouble(Latitude),Double.parseDouble(Longitude));
            if (!titles.get(position).equals("取消")) {
                if (titles.get(position).equals("百度地图")) {
                    Map<String, Object> locationParams = new HashMap<String, Object>();
                    // The destination goes to the Baidu app unconverted, as BD09LL strings, which
                    // matches the coord_type the launcher sends.
                    locationParams.put(GCJO2_LNG, Longitude);
                    locationParams.put(GCJO2_LAT, Latitude);
                    Log.e("aaaLongitude",Longitude);
                    Log.e("aaaLatitude",Latitude);
                    locationParams.put(DESTINATION, "我的目的地");
                    invokeBaiDuMap(getActivity(),locationParams);
                } else if (titles.get(position).equals("高德地图")) {
                    Map<String, Object> locationParams = new HashMap<String, Object>();
                    // The GCJ-02 apps get the converted point as doubles rather than the original
                    // strings.
                    LatLng gpsPoint = baidu_to_gaode(deteloction);
                    locationParams.put(GCJO2_LNG, gpsPoint.longitude);
                    locationParams.put(GCJO2_LAT, gpsPoint.latitude);
                    locationParams.put(DESTINATION, "我的目的地");
                    invokeAuToNaveMap(getActivity(),locationParams);
                } else if (titles.get(position).equals("腾讯地图")) {
                    Map<String, Object> locationParams = new HashMap<String, Object>();
                    LatLng gpsPoint = baidu_to_gaode(deteloction);
                    locationParams.put(GCJO2_LNG, gpsPoint.longitude);
                    locationParams.put(GCJO2_LAT, gpsPoint.latitude);
                    locationParams.put(DESTINATION, "我的目的地");
                    invokeQQMap(getActivity(),locationParams);
                }
            }
            // Dismissed for every entry, including cancel, which does nothing else.
            dlg.dismiss();
            ASMProbeHelp.getInstance().trackListView(parent, view, position, false);
            }
        });
        Window w = dlg.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.x = 100; //设置x坐标
        lp.y = -500; //设置y坐标
        // Anchors the sheet to the bottom; the x and y offsets are applied relative to that
        // gravity.
        lp.gravity = Gravity.BOTTOM;
        dlg.onWindowAttributesChanged(lp);
        dlg.setCanceledOnTouchOutside(true);  //设置点击Dialog外部任意区域关闭Dialog
        dlg.setCancelable(true);
        dlg.setContentView(layout);
        dlg.show();
        // The window animation is applied after show, once the dialog window exists.
        dlg.getWindow().setWindowAnimations(R.style.CustomDialog);
        //设置动画，在Theme中设置
    }
    /**
     * 百度坐标（BD09LL）转国测局（GCJ）坐标，
     * @param lng
     * @return
     */
    public static LatLng baidu_to_gaode(LatLng lng) {
        double x = lng.longitude - 0.0065;
        double y = lng.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        double lng2 = dataDigit(6, z * Math.cos(theta));
        double lat2 = dataDigit(6, z * Math.sin(theta));

        LatLng llB = new LatLng(lat2, lng2);
        return llB;
    }

    /**
     * Rounds half up to six decimals, e.g. 116.4073954 becomes 116.407395 and 39.9150005 becomes
     * 39.915001.
     */
    public static double dataDigit(int n, double num) {
        // new BigDecimal(double) keeps the exact binary value, so halfway cases are decided on
        // that value rather than on the printed decimal.
        BigDecimal mBigDecimal = new BigDecimal(num);
        num = mBigDecimal.setScale(6, BigDecimal.ROUND_HALF_UP)
                .doubleValue();
        return num;
    }
    /**
     * Matches by substring, so an installed package whose name contains a requested one also
     * counts, and one requested name can be added more than once; the loop returns as soon as the
     * list size equals the number of requested names, repeats included.
     */
    public List<String> checkInstalledPackage(String... packageNames) {
        PackageManager pm = getActivity().getPackageManager();
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        List<String> appPkNames = new ArrayList<String>();
        int totalXappNums = packageNames.length;
        // With no installed packages reported, an empty list is returned, which sends navigation
        // to the browser.
        if (packageInfos != null && packageInfos.size() > 0) {
            for (String packageName : packageNames) {
                for (int i = 0; i < packageInfos.size(); i++) {
                    String pkName = packageInfos.get(i).packageName;
                    if (pkName.contains(packageName)) {
                        appPkNames.add(packageName);
                        if (appPkNames.size() == totalXappNums) {
                            return appPkNames;
                        }
                    }
                }
            }
        }
        return appPkNames;
    }
    /**
     * 启动百度地图客户端，输入终点
     * 驾车线路规划
     *  坐标系为bd09ll
     * @param context
     * @param params
     */
    private void invokeBaiDuMap(Context context,Map<String, Object> params) {
        // The explicit package makes the intent resolve only to that app; if it is missing,
        // startActivity throws and the exception is logged, not shown.
        Intent intent = new Intent();
        try {
            // Builds a driving route to "lat,lng", e.g. latitude 39.915 and longitude 116.404 give
            // destination=39.915,116.404 with coord_type=bd09ll.
            String uri = "baidumap://map/direction?"
                    + "destination=" + params.get(GCJO2_LAT) + "," + params.get(GCJO2_LNG)
                    + "&coord_type=bd09ll" + "&mode=driving" + "&src=com.fendador.activity";
            intent.setPackage(BAIDUMAP_PACKAGENAME);
            intent.setData(Uri.parse(uri));
            context.startActivity(intent);
        } catch (Exception e) {
            DebugLog.e(e.getMessage());
        }
    }

    /**
     * 启动高德地图客户端，输入终点
     * 坐标系必须是GCJ02
     *
     * @param context
     * @param params  目的地信息
     */
    private void invokeAuToNaveMap(Context context,Map<String, Object> params) {
        try {
            // The destination is passed as dlat and dlon in GCJ-02, and the DESTINATION label is
            // appended as dname without encoding.
            String uri = "androidamap://route?"
                    + "sourceApplication={com.fendador.activity}" + "&dlat=" + params.get(GCJO2_LAT)
                    + "&dlon=" + params.get(GCJO2_LNG) + "&dname=" + params.get(DESTINATION) + "&dev=0&m=0&t=0";
            // No package is set, so any app handling the androidamap scheme may open it; if none
            // does, the exception is caught and logged.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            context.startActivity(intent);
        } catch (Exception e) {
            DebugLog.e(e.getMessage());
        }
    }

    /**
     * 启动腾讯地图客户端，输入终点
     * 坐标系必须是GCJ02
     *
     * @param context
     * @param params  目的地信息
     */
    private static void invokeQQMap(Context context,Map<String, Object> params) {
        try {
            // tocoord is written as "lat,lng" in GCJ-02 and the destination label goes into the to
            // parameter.
            String uri = "qqmap://map/routeplan?type=drive" + "&to=" + params.get(DESTINATION)
                    + "&tocoord=" + params.get(GCJO2_LAT) + "," + params.get(GCJO2_LNG)
                    + "&referer={com.fendador.activity}";
            // Only the data URI is set, so resolution depends on an app that handles the qqmap
            // scheme; failures are caught and logged.
            Intent intent = new Intent();
            intent.setData(Uri.parse(uri));
            context.startActivity(intent);
        } catch (Exception e) {
            DebugLog.e(e.getMessage());
        }
    }
    /**
     * Called from initView between reading the arguments and using them, and does nothing.
     */
    private void initDate(){
    }
}
