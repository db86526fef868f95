/*
 * Shows stored nearby shops in three filtered tabs backed by DbNearBy, with a search box and a
 * switch to a map view. On create it checks location and storage permissions; once they are
 * granted, getJsonData starts a Baidu location client whose listener records the device position,
 * writes each shop's distance into the database, then builds the tab views and adds the three
 * fragments. The fields index and currentLinerIndex track the requested and the shown tab, and
 * lastSearchWord keeps the submitted query so tab counts, fragment lists and map data share one
 * filter. The map button takes the current tab's list and places a ShopListMapFragment holding the
 * selected shop's coordinates, while page views and clicks go to analytics.
 */
package com.fendador.activity.includefragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.main.BaseActivity;
import com.fendador.activity.main.ShopListMapActivity;
import com.fendador.activity.main.ShopListMapFragment;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.db.nearyby.DbNearBy;
import com.fendador.entity.NearBy;
import com.fendador.fragment.NearAllFragment;
import com.fendador.fragment.NearSpaFragment;
import com.fendador.fragment.NearSwimFragment;
import com.fendador.util.AppTools;
import com.fendador.util.DebugLog;
import com.fendador.util.DialogUtils;
import com.fendador.util.ToastUtil;
import com.analysys.ANSAutoPageTracker;
import com.analysys.AnalysysAgent;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class NearByActivity extends BaseActivity implements View.OnClickListener, ANSAutoPageTracker {
    /**
     * Device position from the latest location fix, 0.0 until one arrives; updateDistance uses it
     * as the source point for every shop distance.
     */
    private double Latitude, Longitude;
    private LinearLayout linear_all, linear_spa, linear_swim;
    private NearAllFragment allFragment;
    private NearSpaFragment spaFragment;
    private NearSwimFragment swimFragment;
    /**
     * Requested tab: 0, 1 or 2, matching both the order of fragments built in initDate and the
     * order of the text_name labels.
     */
    private int index = 0;
    private Fragment[] fragments;
    /**
     * Tab currently shown. It starts at 0 because initDate shows allFragment first, and ChangView
     * compares it against index to decide whether a transaction is needed.
     */
    private int currentLinerIndex;
    private TextView[] text_name;
    private TextView ok_text;
    private TextView title_name;
    LinearLayout ll_shopList, mapfragment;
    private EditText serchEdit;
    private Button serch, btTest;
    private Handler mHandler;
    /**
     * Set to 1 when a permission is denied but may still be requested again.
     */
    int flag = 0;
    /**
     * Becomes "1" once the map button is pressed, so that a later permission grant also opens the
     * map.
     */
    String bd = "0";
    public LocationClient mLocationClient;
    public MyLocationListener mMyLocationListener;
    public static final long TIME_INTERVAL = 1000;
    Dialog dialog;
    /* 统计添加开始 */
    /* 页面的名称用法 */
    private String PAGE_TITLE = "附近门店";
    private Context mContext;
    /* 统计添加结束 */
    private long mLastClickTime = 0;
    private String lastSearchWord = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views and fragments are not built here; initView and initDate run from the location
        // listener or from the permission result, so the screen stays empty until one of them
        // fires.
        setContentView(R.layout.activity_near_by);
        //适配6.0以上获取定位版本
        checkPermission();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // showTabView and the analytics pageView calls read mContext, so it must be assigned
        // before they run.
        mContext = this;
        MobclickAgent.onResume(this);
//        页面的访问
        postUserAccessInfo("附近门店");
    }

    //    fragment切换
    private void initDate() {
        // All three fragments go into the same container in one transaction with two hidden. The
        // array order must match index, because ChangView looks fragments up by that value.
        allFragment = new NearAllFragment();
        spaFragment = new NearSpaFragment();
        swimFragment = new NearSwimFragment();
        fragments = new Fragment[]{allFragment, spaFragment, swimFragment};

        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_yout, allFragment)
                .add(R.id.fragment_yout, spaFragment)
                .add(R.id.fragment_yout, swimFragment)
                .hide(spaFragment).hide(swimFragment)
                .show(allFragment)
                .commit();
    }

    private void initView() {

        // The label slots stay null unless the database check below passes, because they are only
        // filled inside that block.
        text_name = new TextView[3];
        //附近门店
        title_name = (TextView) findViewById(R.id.title_name);
        title_name.setText("附近门店");
        title_name.setOnClickListener(this);
        //列表显示
        ll_shopList = (LinearLayout) findViewById(R.id.ll_shopList);
        //地图显示
        mapfragment = (LinearLayout) findViewById(R.id.mapfragment);
        linear_all = (LinearLayout) findViewById(R.id.near_liner1);
        linear_spa = (LinearLayout) findViewById(R.id.near_liner2);
        linear_swim = (LinearLayout) findViewById(R.id.near_liner3);
        ok_text = (TextView) findViewById(R.id.ok_text);
        //地图
        ok_text.setVisibility(View.VISIBLE);
        ok_text.setText("地图");
        ok_text.setOnClickListener(this);
//		搜索
        serchEdit = (EditText) findViewById(R.id.search_shop);
        serchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Keyboard search runs the same steps as the search button and also hides the
                // keyboard. It returns true to consume the action; any other action returns false
                // so default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 软键盘搜索键监听
                    String searchWord = serchEdit.getText().toString().trim();
                    lastSearchWord = searchWord;
                    // Each tab label shows the size of its filtered query, so the counts always
                    // follow the word just submitted.
                    text_name[0].setText("全部(" + DbNearBy.getInstance(getApplicationContext()).getNearByOfAllZiduan(searchWord).size() + ")");
                    text_name[1].setText("游泳馆(" + DbNearBy.getInstance(getApplicationContext()).getNearByOfAllSpa(searchWord).size() + ")");
                    text_name[2].setText("游乐馆(" + DbNearBy.getInstance(getApplicationContext()).getNearByOfAllSwim(searchWord).size() + ")");
                    allFragment.refresh(searchWord);
                    spaFragment.refresh(searchWord);
                    swimFragment.refresh(searchWord);
                    // index is unchanged here, so ChangView only restyles the labels and skips the
                    // fragment transaction.
                    ChangView();
                    AppTools.hideSoftInput(NearByActivity.this, serchEdit);
                    return true;
                }
                return false;
            }
        });
        serch = (Button) findViewById(R.id.search_btn);
        /*判断有无数据进行初始化*/
        if (DbNearBy.getInstance(getApplicationContext()).getNearByOfAllSwim("") != null) {
            serch.setOnClickListener(this);
            serchEdit.setOnClickListener(this);
            linear_all.setOnClickListener(this);
            linear_spa.setOnClickListener(this);
            linear_swim.setOnClickListener(this);

            text_name[0] = (TextView) findViewById(R.id.neary_text1);
            text_name[1] = (TextView) findViewById(R.id.neary_text2);
            text_name[2] = (TextView) findViewById(R.id.neary_text3);

            text_name[0].setText("全部(" + DbNearBy.getInstance(getApplicationContext()).getNearByOfAllZiduan("").size() + ")");
            text_name[1].setText("游泳馆(" + DbNearBy.getInstance(getApplicationContext()).getNearByOfAllSpa("").size() + ")");
            text_name[2].setText("游乐馆(" + DbNearBy.getInstance(getApplicationContext()).getNearByOfAllSwim("").size() + ")");
        }
        // On the first call both index and currentLinerIndex are 0, so ChangView skips the
        // transaction. This matters because initView runs before initDate creates the fragments.
        index = 0;
        ChangView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The client exists only after getJsonData has run, so it is still null if location never
        // started before the activity is destroyed.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(mMyLocationListener);
            mLocationClient.stop();
        }
        super.onDestroy();
    }

    //返回
    public void back(View view) {
        finish();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_name:
                // List mode shows the shop list, hides the map container and swaps the selected
                // and normal styles between the two title buttons.
                ll_shopList.setVisibility(View.VISIBLE);
                mapfragment.setVisibility(View.GONE);
                title_name.setBackgroundResource(R.drawable.shoplist_selected);
                title_name.setTextColor(getResources().getColor(R.color.app_white));
                ok_text.setBackgroundResource(R.drawable.shopmap_normal);
                ok_text.setTextColor(getResources().getColor(R.color.dahei));
                // 统计 - 标签页
                PAGE_TITLE = "附近门店";
                AnalysysAgent.pageView(mContext, PAGE_TITLE);
                break;
            case R.id.ok_text:

                // Map mode does the reverse of the list case, then reports the click and hides the
                // keyboard before loading map data.
                ll_shopList.setVisibility(View.GONE);
                mapfragment.setVisibility(View.VISIBLE);
                title_name.setBackgroundResource(R.drawable.shoplist_normal);
                title_name.setTextColor(getResources().getColor(R.color.dahei));
                ok_text.setBackgroundResource(R.drawable.shopmap_selected);
                ok_text.setTextColor(getResources().getColor(R.color.app_white));
                // 统计 - 按钮点击
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("$title", PAGE_TITLE);
                map.put("link_page_url", ShopListMapActivity.class.getName());
                map.put("btn_name", "地图");
                AnalysysUtils.btnClick(this, map);
                /* 隐藏键盘 */
                AppTools.hideSoftInput(this, ok_text);
                // Set before the permission check so that, if a request is made,
                // onRequestPermissionsResult knows to call GoBdMap after the grant.
                bd = "1";
                // On API 23 and above this asks for the same four permissions as checkPermission
                // under code 101, so a grant also restarts location through getJsonData.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        GoBdMap();
                    } else {
                        //调起业务代码
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
                    }
                } else {
                    GoBdMap();
                }
                // 统计 - 标签页
                PAGE_TITLE = "地图";
                AnalysysAgent.pageView(mContext, PAGE_TITLE);
                break;
            case R.id.near_liner1:
                // Each tab click only sets index; ChangView then does the label styling and the
                // fragment swap.
                index = 0;
                ChangView();
                break;
            case R.id.near_liner2:
                index = 1;
                ChangView();
                break;
            case R.id.near_liner3:
                index = 2;
                ChangView();
                break;
            case R.id.search_shop:
                serchEdit.requestFocus();
                serchEdit.setFocusable(true);
                serchEdit.setFocusableInTouchMode(true);
                // 统计 - 按钮点击
                Map<String, Object> map1 = new HashMap<String, Object>();
                map1.put("$title", PAGE_TITLE);
                map1.put("btn_name", "搜索");
                AnalysysUtils.btnClick(this, map1);
                break;
            case R.id.search_btn:
                // Same filtering as the keyboard search action, but the keyboard is left open.
                String searchWord = serchEdit.getText().toString().trim();
                lastSearchWord = searchWord;
                text_name[0].setText("全部(" + DbNearBy.getInstance(getApplicationContext()).getNearByOfAllZiduan(searchWord).size() + ")");
                text_name[1].setText("游泳馆(" + DbNearBy.getInstance(getApplicationContext()).getNearByOfAllSpa(searchWord).size() + ")");
                text_name[2].setText("游乐馆(" + DbNearBy.getInstance(getApplicationContext()).getNearByOfAllSwim(searchWord).size() + ")");
                allFragment.refresh(searchWord);
                spaFragment.refresh(searchWord);
                swimFragment.refresh(searchWord);
                ChangView();
                break;
        }
        // Runs after the switch, so every click, whatever its view id, is reported to the probe.
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    //切换fragment
    private void ChangView() {
        // Labels are restyled first. If the tab changed, the old fragment is hidden, the new one
        // is added if it is not already attached, and then shown. For example, going from 0 to 2
        // hides fragments[0] and shows fragments[2], which initDate already added.
        // currentLinerIndex is updated last, so the next call compares against this tab.
        showTabView(index);
        DebugLog.e("" + currentLinerIndex);
        if (currentLinerIndex != index) {
            FragmentTransaction trx = getSupportFragmentManager()
                    .beginTransaction();
            trx.hide(fragments[currentLinerIndex]);
            if (!fragments[index].isAdded()) {
                trx.add(R.id.fragment_yout, fragments[index]);
            }
            trx.show(fragments[index]).commit();
        }
        currentLinerIndex = index;
    }


    //点击地图时设置数据方法
    private void GoBdMap() {
        // The list comes from the current tab and lastSearchWord. getListView's result minus one
        // is used as a 0-based list index, so a reported 3 reads list.get(2).
        List<NearBy> list = getData();
        ShopListMapFragment shopListMapFragment = new ShopListMapFragment();
        Bundle bundle = new Bundle();
        if (list != null && list.size() != 0) {
            // If the position is out of range, get throws, the catch prints the trace, and the
            // fragment is still placed with whatever the bundle already holds.
            try {
                bundle.putString("getLatitude", AppTools.isNullorEmpty(list.get(getListView() - 1).getLatitude()));
                bundle.putString("getLongitude", AppTools.isNullorEmpty(list.get(getListView() - 1).getLongitude()));
                Log.e("getLatitude", AppTools.isNullorEmpty(list.get(getListView() - 1).getLatitude()));
                Log.e("getLongitude", AppTools.isNullorEmpty(list.get(getListView() - 1).getLongitude()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The coordinates only reach the map fragment through these arguments, so they must be
            // set before the transaction commits.
            shopListMapFragment.setArguments(bundle);
            // Each call replaces the ShopListMapFragment in the map container.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.mapfragment, shopListMapFragment).commit();
        } else {
            // A null or empty list shows a toast instead and leaves the map container unchanged.
            ToastUtil.showMsg(getApplicationContext(), "当前没可看的门店");
        }
    }

    private void showTabView(int index) {
        // Loops over the three labels. The selected one is bold and dark, the others are normal
        // weight and grey; both use size 14.
        for (int i = 0; i < 3; i++) {
            if (index == i) {
                text_name[i].setTextColor(ContextCompat.getColor(mContext, R.color.dahei));
                text_name[i].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                text_name[i].setTextSize(14f);
            } else {
                text_name[i].setTextColor(ContextCompat.getColor(mContext, R.color.color_ff666666));
                text_name[i].setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                text_name[i].setTextSize(14f);
            }
        }
    }

    /**
     * Asks the current tab's fragment for its position through getisVisible, and returns 0 when
     * index is outside 0..2.
     */
    private int getListView() {
        int position = 0;
        if (index == 0) {
            position = allFragment.getisVisible();
        } else if (index == 1) {
            position = spaFragment.getisVisible();
        } else if (index == 2) {
            position = swimFragment.getisVisible();
        }
        return position;
    }

    private List<NearBy> getData() {
        String searchWord="";
        List<NearBy> list;
        // The word last submitted by the search paths, so the list matches the fragments. An
        // index outside 0..2 returns null, which GoBdMap treats like an empty list.
        searchWord = lastSearchWord;
        if (index == 0) {
            list = DbNearBy.getInstance(getApplicationContext()).getNearByOfAllZiduan(searchWord);
        } else if (index == 1) {
            list = DbNearBy.getInstance(getApplicationContext()).getNearByOfAllSpa(searchWord);
        } else if (index == 2) {
            list = DbNearBy.getInstance(getApplicationContext()).getNearByOfAllSwim(searchWord);
        } else {
            list = null;
        }
        return list;
    }

    public void setHandler(Handler h) {
        mHandler = h;
    }

//百度

    public void getJsonData() {
        DebugLog.e("getJsonData");
        // Creation, registration and start of the client are posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
// 声明LocationClient类
                mLocationClient = new LocationClient(NearByActivity.this);
// 注册监听函数
                mMyLocationListener = new MyLocationListener();
                // The listener is registered before start so that the first fix is delivered to
                // it.
                mLocationClient.registerLocationListener(mMyLocationListener);
//				使用定位
                LocationClientOption option = new LocationClientOption();
                option.setOpenGps(true);// 打开gps
                // Fixes come back as bd09ll coordinates, and those values go straight into
                // Latitude and Longitude.
                option.setCoorType("bd09ll"); // 设置坐标类型
                // 按网络类型设置定位优先级
                if (getNetType(NearByActivity.this).equals("1"))
                    option.setPriority(1);
                else
                    option.setPriority(2);
				/*
				LocationMode.Hight_Accuracy：高精度；
				LocationMode. Battery_Saving：低功耗；
				LocationMode. Device_Sensors：仅使用设备；
				*/
                option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
                // The 1000 ms scan span asks for repeated fixes, but the listener stops the client
                // after the first one it receives.
                option.setScanSpan(1000);
                mLocationClient.setLocOption(option);  //设置定位
                mLocationClient.start();
            }
        });
    }

    // 定位监听函数
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // The order matters here. The position is stored and the client stopped, then
            // distances are written to the database before initView reads the counts and initDate
            // builds the fragments, so the lists are built after the distances exist.
            Latitude = location.getLatitude();
            DebugLog.e("Latitude" + Latitude);
            Longitude = location.getLongitude();
            DebugLog.e("Longitude" + Longitude);
            mLocationClient.stop();
            updateDistance();
            initView();
            initDate();
        }
    }

    @Override
    public Map<String, Object> registerPageProperties() {
        // Returns the current PAGE_TITLE, so the tracker reports the list title or the map title
        // depending on the last title button clicked.
        Map<String, Object> propertie = new HashMap<String, Object>();
        propertie.put("$title", PAGE_TITLE);//页面的标题
        return propertie;
    }

    @Override
    public String registerPageUrl() {
        // The page URL is this class's fully qualified name.
        String pageUrl = NearByActivity.class.getName();// 页面的URL
        return pageUrl;
    }

    private void updateDistance() {
        // Recomputes and stores a distance for every stored shop, measured from the last fix;
        // nothing is written when the list is null or empty.
        List<NearBy> list_nearBy = DbNearBy.getInstance(getApplicationContext()).getNearByAll();
        if (list_nearBy != null && list_nearBy.size() > 0) {
            for (int i = 0; i < list_nearBy.size(); i++) {
                DebugLog.e(new Gson().toJson(list_nearBy.get(i)));
                // Empty coordinate strings become "0" before parsing, while any other non-numeric
                // text makes parseDouble throw NumberFormatException.
                double la = Double.parseDouble(list_nearBy.get(i).getLatitude().equals("") ? "0" : list_nearBy.get(i).getLatitude());
                double lo = Double.parseDouble(list_nearBy.get(i).getLongitude().equals("") ? "0" : list_nearBy.get(i).getLongitude());
                DebugLog.e("double latitude ===" + la + "----double longitude===" + lo);
                DebugLog.e(" latitude ===" + Latitude + "----longitude===" + Longitude);
                LatLng sourceLatLng = new LatLng(Latitude, Longitude);
                LatLng desLatLng = new LatLng(la, lo);
                // Locale.US keeps '.' as the decimal separator so parseDouble can read the
                // formatted text. "###.00" keeps two decimals, so 0.456 formats as ".46" and
                // parses to 0.46.
                DecimalFormat df = new DecimalFormat("###.00", DecimalFormatSymbols.getInstance(Locale.US));
                //两点间距离，单位千米，保留两位小数
                double distance = DistanceUtil.getDistance(sourceLatLng, desLatLng) / 1000;
                DebugLog.e("i===" + list_nearBy.get(i).getId() + "距离===" + Double.parseDouble(df.format(distance)));
                DbNearBy.getInstance(getApplicationContext()).UpdateNearByitemOfFaraway(list_nearBy.get(i).getId(), Double.parseDouble(df.format(distance)));
            }
        }
    }

    public void getText() {

    }

    public void checkPermission() {
        // Location starts only if all four permissions are already granted; otherwise they are
        // requested under code 101. Below API 23 these permissions are granted at install, so
        // location starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                getJsonData();
            } else {
                //调起业务代码
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
            }
        } else {
            getJsonData();
        }
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 101 comes from both checkPermission and the map button, so a single handler serves
        // both paths.
        switch (requestCode) {
            case 101:
                // Runs once per result entry. The first denied permission marked "don't ask again"
                // opens the settings dialog and ends the loop. A denied one that may still be
                // asked builds the list without a location fix, so stored distances are not
                // updated. The first granted entry calls getJsonData, and GoBdMap when bd is "1",
                // so these run once for one request.
                boolean located = false;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                            showPermissionSettingsDialog();
                            return;
                        } else {
                            flag = 1;
                            initView();
                            initDate();
                        }
                    } else if (!located) {
                        located = true;
                        if (bd.equals("1")) {
                            GoBdMap();
                        }
                        getJsonData();
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    //纠偏
    private LatLng correctOffset(double longitude, double latitude) {
        double x_pi = Math.PI;
        double x = latitude, y1 = longitude;
        double z1 = Math.sqrt(x * x + y1 * y1) + 0.00002 * Math.sin(latitude * x_pi);
        double theta = Math.atan2(latitude, longitude) + 0.000003 * Math.cos(longitude * x_pi);
        double lon = z1 * Math.cos(theta) + 0.0065;
        double lat = z1 * Math.sin(theta) + 0.006;
        return new LatLng(lat, lon);
    }

    private void showPermissionSettingsDialog() {
        // The dialog is stored in a field because both click listeners dismiss it through that
        // field. Cancel only dismisses it; confirm opens the system app-details settings page for
        // this package, then dismisses.
        dialog = new DialogUtils().getLoginDialog(NearByActivity.this, "", "为了保证功能正常使用,请去设置中开启", "取消", "去开启", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                dialog.dismiss();
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        }, true);
        dialog.show();
    }
}
