/*
 * Shows one of two things, chosen by the "allShopList" and "password" intent extras: a list of the
 * stores where an offer can be used, sorted by distance from the device, or a barcode of an offer
 * code. For the list, onCreate starts Baidu location through getJsonData. MyLocationListener keeps
 * each fix in Latitude and Longitude. Once the network is up, it stops locating, has
 * updateDistance write every stored store's distance in kilometres through DbNearBy, then has
 * initData load, sort and show the stores. Tapping a row hands that store's fields, as string
 * extras, to ShopListDetailActivity.
 */
package com.fendador.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.NearAllAdpter;
import com.fendador.db.nearyby.DbNearBy;
import com.fendador.entity.NearBy;
import com.fendador.util.DebugLog;
import com.fendador.util.NetWorkUtil;
import com.fendador.util.entityutils.QRCodeUtil;
import com.analysys.ANSAutoPageTracker;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ShopListActivity extends BaseActivity implements ANSAutoPageTracker {

    /**
     * Title handed to the analytics page tracker by registerPageProperties.
     */
    private static final String PAGE_TITLE = "可使用的门店";
    private ListView mListView;
    private TextView title_name;
    private TextView password_text;
    private ImageView image_tm;
    private String allShopList;
    private List<NearBy> list;
    private LinearLayout tm_linear;
    /**
     * Last location fix, written by MyLocationListener and read by updateDistance as the origin of
     * every distance; both stay 0.0 until the first fix arrives.
     */
    private double Latitude;//纬度
    private double Longitude;//经度
    public LocationClient mLocationClient;
    public ShopListActivity.MyLocationListener mMyLocationListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_list);
        // Logs the code of each stored store; the rows are used for nothing else here.
        List<NearBy> nearByAll = DbNearBy.getInstance(getApplicationContext()).getNearByAll();
        for (NearBy nearBy : nearByAll) {
            DebugLog.e(nearBy.getCode());
        }
        // A missing extra gives null, so each one is checked for both null and empty before use.
        allShopList = getIntent().getStringExtra("allShopList");
        String extra = getIntent().getStringExtra("password");
        initView();

        // The list is filled only after the first location fix with a network arrives, so the
        // progress dialog stays up until then.
        if (allShopList != null && !allShopList.equals("")) {
            image_tm.setVisibility(View.GONE);
            password_text.setVisibility(View.GONE);
            tm_linear.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            showProDlg("");
            getJsonData();
        }

        // This runs after the list branch, so when both extras are present the list is hidden
        // again and the barcode views show instead.
        if (extra != null && !extra.equals("")) {
            mListView.setVisibility(View.GONE);
            password_text.setText(extra);
            title_name.setText("向收银员出示优惠码");
            DisplayMetrics dm = getResources().getDisplayMetrics();
            int screenWidth = dm.widthPixels;
            int screenHeight = dm.heightPixels;
            // The barcode spans the full screen width and a fifth of its height; on a 1080×2000
            // screen it is 1080×400 px.
            image_tm.setImageBitmap(QRCodeUtil.creatBarcode(this, extra, screenWidth, screenHeight / 5, false));
        }
    }

    /**
     * The client is built and started on the UI thread. With a scan span of 1000 ms it reports a
     * fix about every second until MyLocationListener stops it.
     */
    public void getJsonData() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //定位初始化
                mLocationClient = new LocationClient(ShopListActivity.this);
                mMyLocationListener = new ShopListActivity.MyLocationListener();
                //注册监听函数
                mLocationClient.registerLocationListener(mMyLocationListener);
                LocationClientOption option = new LocationClientOption();

                //设置是否使用gps
                option.setOpenGps(true);

                //设置返回经纬度坐标类型
                //gcj02：国测局坐标；
                //bd09ll：百度经纬度坐标；
                //bd09：百度墨卡托坐标；

                option.setCoorType("bd09ll");

                //设置发起定位请求的间隔，int类型，单位ms
                option.setScanSpan(1000);

                //将配置好的LocationClientOption对象，通过setLocOption方法传递给LocationClient对象使用
                mLocationClient.setLocOption(option);
                //开始定位
                mLocationClient.start();
            }
        });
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
        return ShopListActivity.class.getName();
    }

    private void initView() {
        mListView = (ListView) findViewById(R.id.md_listview);
        title_name = (TextView) findViewById(R.id.title_name);
        image_tm = (ImageView) findViewById(R.id.image_tm);
        password_text = (TextView) findViewById(R.id.password_text);
        tm_linear = (LinearLayout) findViewById(R.id.tm_linear);
        title_name.setText("可使用的门店");
    }

    /**
     * "all" or "ALL" (only these two spellings) selects every stored store. Any other value is
     * read as comma-separated store codes, each trimmed and looked up, and codes with no row are
     * dropped. For example, "A1, B2,X9" looks up "A1", "B2" and "X9"; if X9 has no row, the list
     * holds two stores. A code given twice is added twice.
     */
    private void initData() {
        list = new ArrayList<>();
        if (allShopList.equals("all") || allShopList.equals("ALL")) {
            List<NearBy> nearByAll = DbNearBy.getInstance(getApplicationContext()).getNearByAll();
            list.addAll(nearByAll);
        } else {
            List<String> strings = Arrays.asList(allShopList.split(","));
            for (int i = 0; i < strings.size(); i++) {
                NearBy nearByAll = DbNearBy.getInstance(getApplicationContext()).serchNearByCode(strings.get(i).trim());
                if (nearByAll != null) {
                    DebugLog.e(nearByAll.getCode());
                    list.add(nearByAll);
                }
            }
        }

        // Ascending by the stored distance, so the nearest store comes first. It has to follow
        // updateDistance so the values belong to the current fix.
        Collections.sort(list, new Comparator<NearBy>() {
            public int compare(NearBy p1, NearBy p2) {
                return Double.compare(p1.getFaraway(), p2.getFaraway());
            }
        });

        NearAllAdpter picAdapter = new NearAllAdpter(this, list);
        mListView.setAdapter(picAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ShopListActivity.this, ShopListDetailActivity.class);
                // position indexes the same list the adapter was given, so the tapped row and the
                // store match. The +"" steps below turn values into strings, and
                // ShopListDetailActivity compares the service flags with "0" and "1".
                intent.putExtra("name", list.get(position).getName());
                intent.putExtra("address", list.get(position).getAddress());
                intent.putExtra("tel", list.get(position).getPhone());
                intent.putExtra("time", list.get(position).getWorktime());
                intent.putExtra("ic_bus", list.get(position).getTraffic());
                intent.putExtra("isSpa", list.get(position).getHasspa() + "");
                intent.putExtra("ispaly", list.get(position).getHasplay() + "");
                intent.putExtra("ispuru", list.get(position).getHasfeed() + "");
                intent.putExtra("issumb", list.get(position).getHasumb() + "");
                intent.putExtra("latitude", list.get(position).getLatitude() + "");
                intent.putExtra("longitude", list.get(position).getLongitude() + "");
                startActivity(intent);
                ASMProbeHelp.getInstance().trackListView(parent,view,position,false);
            }
        });
    }

    public void back(View view) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the stores and stops the location client, which may still be running if no fix
        // with a network arrived while the page was open.
        if (list != null) {
            list.clear();
            list = null;
        }
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ShopListActivity"); //（仅有Activity的应用，与{@link #onPause }一起调用）
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the calls in onResume so Umeng can time the page.
        MobclickAgent.onPageEnd("ShopListActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * For every stored store, takes the straight-line distance from the last fix using Baidu
     * DistanceUtil, in metres. It stores that distance in kilometres with two decimals. An empty
     * latitude or longitude is measured as 0, so such a store counts as lying at 0,0.
     */
    private void updateDistance() {
        List<NearBy> nearByList = DbNearBy.getInstance(getApplicationContext()).getNearByAll();
        if (nearByList != null && nearByList.size() > 0) {
            for (int i = 0; i < nearByList.size(); i++) {
                //转换纬度为double类型
                double latitude = Double.parseDouble(nearByList.get(i).getLatitude().equals("") ? "0" : nearByList.get(i).getLatitude());
                double longitude = Double.parseDouble(nearByList.get(i).getLongitude().equals("") ? "0" : nearByList.get(i).getLongitude());
                DebugLog.e("double latitude ===" + latitude + "----double longitude===" + longitude);
                DebugLog.e(" latitude ===" + Latitude + "----longitude===" + Longitude);
                LatLng cheney = new LatLng(Latitude, Longitude);
                LatLng hangzhou = new LatLng(latitude, longitude);
                // US symbols keep '.' as the decimal separator, so Double.parseDouble can read the
                // text back in any locale. With the default half-even rounding, 1234.5 m gives
                // 1.2345 km, formatted "1.23" and stored as 1.23, while 500 m gives 0.5, formatted
                // ".50" and read back as 0.5.
                DecimalFormat df = new DecimalFormat("###.00", DecimalFormatSymbols.getInstance(Locale.US));
                double distance = DistanceUtil.getDistance(cheney, hangzhou) / 1000;
                DebugLog.e("i===" + nearByList.get(i).getId() + "距离===" + Double.parseDouble(df.format(distance)));
                DbNearBy.getInstance(getApplicationContext()).UpdateNearByitemOfFaraway(nearByList.get(i).getId(), Double.parseDouble(df.format(distance)));
            }
        }
    }

    //    定位
    //实现BDLocationListener接口,BDLocationListener为结果监听接口，异步获取定位结果
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Stopping after the first fix that comes with a network makes this a single fix.
            // Without network, the progress dialog stays and location goes on until one does.
            Latitude = bdLocation.getLatitude();
            Longitude = bdLocation.getLongitude();
            // updateDistance has to finish before initData reads the rows and sorts them, and
            // cancelProDlg closes the dialog opened in onCreate.
            if (NetWorkUtil.netState(ShopListActivity.this)) {
                mLocationClient.stop();
                cancelProDlg();
                updateDistance();
                initData();
            }
        }
    }
}
