/*
 * Application subclass that, at process start, sets up the SDKs the app uses (location, xUtils,
 * push, maps, the Hezi SDK, Umeng, Bugly, Analysys analytics and the X5 web kernel), chooses a
 * storage path, and keeps process-wide state in static fields. The Baidu location client runs
 * once: its listener stores city, latitude and longitude into statics and stops the client on the
 * first fix. Activities register themselves in the static activities list through addActivity and
 * removeActivity. The finish helpers walk that list to close all screens, those of a given class,
 * or the most recent web detail screen.
 */
package com.fendador.activity.main;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.StrictMode;
import androidx.multidex.MultiDexApplication;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.fendador.cache.MyPreference;
import com.fendador.lib_zxing.activity.ZXingLibrary;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.GetSdCard;
import com.fendador.util.StorageInfo;
import com.analysys.AnalysysAgent;
import com.analysys.AnalysysConfig;
import com.analysys.EncryptEnum;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.pelnovik.hezisdk.HzSDK;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.xutils.DbManager;
import org.xutils.x;

public class MyAplication extends MultiDexApplication {
    public LocationClient mLocationClient;
    public MyLocationListener mMyLocationListener;
    /**
     * Set in onCreate to the running Application object, which getInstance then returns.
     */
    public static MyAplication application;
    /**
     * Chosen in onCreate from the listed storages; it stays null when the list is empty.
     */
    public static String PATH;
    private List<StorageInfo> storgeList;
    /**
     * Open activities in the order they were added; the finish helpers rely on the newest being
     * last.
     */
    public static LinkedList<Activity> activities = new LinkedList<Activity>();
    /**
     * Defaults to 上海 until a location fix supplies a city, and the listener falls back to it again
     * when a fix has no city.
     */
    public static String city = "上海";
    public static double Longitude;
    public static double Latitude;
    public static MyAplication getInstance() {
        if (application == null)
            application = new MyAplication();
        return application;
    }
    public static String getPath() {
        return PATH;
    }
    // 当前页面选择的标签
    public static String sortCondition = "";
    public static HashMap<String, Timer> map_time = new HashMap<String, Timer>();
    public static HashMap<String, Boolean> delete_map = new HashMap<String, Boolean>();
    public static DbManager db;
    @Override
    public void onCreate() {
        super.onCreate();
        // On API 24 and above, installs a VM policy built from a default builder, replacing
        // whatever VM policy was set before.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        // Stored first, so getInstance returns this object from here on.
        application = this;
        com.fendador.eshoppinng.utils.App.getInstance().setAppContext(this);
        closeAndroidPDialog();
        storgeList = GetSdCard.listAvaliableStorage(this.getApplicationContext());
        // Prefers the first non-removable storage and stops there; otherwise PATH ends as the last
        // removable one. For example, [removable A, internal B, internal C] gives B, while
        // [removable A, removable D] gives D.
        for (int i = 0; i < storgeList.size(); i++) {
            if (!storgeList.get(i).isRemoveable) {
                PATH = storgeList.get(i).path;
                break;
            } else {
                PATH = storgeList.get(i).path;
            }
        }
        ZXingLibrary.initDisplayOpinion(this);
        //声明LocationClient类
        mLocationClient = new LocationClient(getApplicationContext());
        //注册监听函数
        mMyLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(mMyLocationListener);
        //配置定位SDK参数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll");// 设置坐标类型
        // Asks for updates every 1000 ms, though the listener stops the client after the first
        // result.
        option.setScanSpan(1000);
        option.setAddrType("all");
        mLocationClient.setLocOption(option);
        mLocationClient.start();
        //Xutils - 初始化
        x.Ext.init(this);
        //极光推送
        JPushInterface.init(this);
        //百度地图
        SDKInitializer.initialize(this);
        // Kernel and crash-capture options are set on the Hezi SDK before the init calls that
        // follow.
        HzSDK.getInstance().useTencentX5(true);//使用TBS内核
        HzSDK.getInstance().crashException(this);//异常捕获
        HzSDK.getInstance().openDebug(true).init(this);//开启调试模式
        HzSDK.getInstance().init(this, false);
        // 关闭默认的Activity页面统计
        MobclickAgent.openActivityDurationTrack(false);
        // bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        // Analysys analytics setup, described at init.
        init();
        // The X5 kernel is initialized on a separate thread so onCreate does not wait for it; both
        // callbacks ignore the outcome.
        new Thread(new Runnable() {

            @Override
            public void run() {
                //x5内核初始化接口
                QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {


                    @Override
                    public void onViewInitFinished(boolean success) {
                    }

                    @Override
                    public void onCoreInitFinished() {
                    }
                };
                //x5内核初始化接口
                QbSdk.initX5Environment(getApplicationContext(), cb);
            }
        }).start();

    }

    /**
     * Receives fixes from mLocationClient and writes the static city, Latitude and Longitude.
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // 获取城市、纬度、经度，之后停止定位
            city = location.getCity();
            if (city == null) {
                city = "上海";
            }
            Latitude = location.getLatitude();
            Longitude = location.getLongitude();
            // Stopping here makes location a one-shot lookup per process start.
            mLocationClient.stop();
        }

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    private static final  String APP_KEY = "YOUR_APP_KEY";//数据采集 AppKey
    /**
     * After AnalysysAgent.init, links the stored member ID as the user alias and registers the
     * saved city as the mall_city super property. Each of these is skipped when its stored value
     * is null or empty.
     */
    public void init() {
        //初始化：
        /*
           第一步：设定Debug模式，0为关闭Debug模式。
         */
        AnalysysAgent.setDebugMode(this,0);
        /*
           第二步：设置SDK参数，在初始化前进行设置。
         */
        AnalysysConfig config = new AnalysysConfig();
        config.setAppKey(APP_KEY);
        //设置用户属性是否获取
        config.setAutoProfile(true);
        //设置数据加密模式
        config.setEncryptType(EncryptEnum.AES);
        //设置是否自动获取安装渠道
        config.setAutoInstallation(true);
        //设置页面自动采集
        config.setAutoTrackPageView(true);
        //设置Fragment页面自动采集
        config.setAutoTrackFragmentPageView(true);
        //设置是否开启Crash捕获
        config.setAutoTrackCrash(true);
        //设置是否采集设备ID
        config.setAutoTrackDeviceId(true);
        /*
           第三步：初始化SDK。
         */
        AnalysysAgent.init(this, config);

        //设置用户别名
        String buyerId =  MyPreference.getInstance(this).getMemberID();
        if (!TextUtils.isEmpty(buyerId)){
            AnalysysAgent.alias(this, buyerId);
        }
        //设置数据采集上传地址
        AnalysysAgent.setUploadURL(this, AYSHttpUrlStr.at("https://yg.shop.example"));
        //设置公共属性
        String city =  MyPreference.getInstance(this).getCityName();
        if (!TextUtils.isEmpty(city)){
            Map<String,Object> properties = new HashMap<String,Object>();
            properties.put("mall_city",city);
            AnalysysAgent.registerSuperProperties(this, properties);
        }
    }
    /**
     * Uses reflection on framework internals. The first block only looks up the String constructor
     * of PackageParser$Package and makes it accessible. The second gets the current ActivityThread
     * and sets its mHiddenApiWarningShown field to true. Each block catches and prints its own
     * exception, so a missing class, method or field does not stop startup.
     */
    private void closeAndroidPDialog(){
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 根据类型finish掉activity
     */
    public static void finishActivityByType(String type) {
        // Compares fully qualified class names, so type must be a value like getName() returns;
        // every matching activity is finished.
        for (Activity activity : activities) {
            if (activity.getClass().getName().equals(type)) {
                activity.finish();
            }
        }
    }
    /**
     * finish掉最近打开的一个网页详情activity
     */
    public static void finishActivityOneActivity() {
        // Walks from the end of the list, so only the newest WebNewSortDetailActivity or
        // SortWebDetailActivity is finished before the loop stops.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity.getClass().getName().equals(WebNewSortDetailActivity.class.getName()) || activity.getClass().getName().equals(SortWebDetailActivity.class.getName()) ) {
                activity.finish();
                break;
            }
        }
    }
    /**
     * 将Activity添加到容器中
     */
    public static void addActivity(Activity activity) {
        // Null is ignored; the same activity added twice appears twice.
        if (activity != null) {
            activities.add(activity);
        }
    }

    /**
     * 将Activity从容器中移除
     */
    public static void removeActivity(Activity activity) {
        if (activity != null) {
            // LinkedList.remove takes out only the first occurrence.
            if (activities.contains(activity)) {
                activities.remove(activity);
            }
        }
    }
    /**
     * 逐个找到运行的Activity并关闭
     */
    public static void finishActivity() {
        // Only calls finish on each entry; the list itself is not cleared here.
        for (Activity activity : activities) {
            activity.finish();
        }
    }

}
