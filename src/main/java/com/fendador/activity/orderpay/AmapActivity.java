/*
 * Lets the user pick an address on an AMap map: it locates the device, lists points of interest
 * (POIs) near the map centre or matching a typed keyword, and hands the chosen address back over
 * EventBus before closing. The location and camera listeners, the load-more listener and the
 * search box all feed searchPoi. searchPoi reads the shared pageNum and keyCode fields and fills
 * either nearbyModelList or PoiSearchModelList, each shown by its own adapter. An item click sends
 * the area code to the backend; a 200 reply posts a MsgEvent and finishes the activity. onCreate
 * must run initView before setmMapView, which uses views that initView looks up.
 */
package com.fendador.activity.orderpay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.InsetDrawable;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.main.BaseActivity;
import com.fendador.activity.nearbyStores.utils.AysTextWatcher;
import com.fendador.adapter.CurrentSearchAdapter;
import com.fendador.backbean.AddressBeans;
import com.fendador.cache.MyPreference;
import com.fendador.entity.AddressDataBean;
import com.fendador.entity.AddressListBean;
import com.fendador.entity.AddressPoIBean;
import com.fendador.eshoppinng.utils.LogUtils;
import com.fendador.eventbus.MsgEvent;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.util.ToastUtil;
import com.fendador.view.MyEditText;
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
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.sobot.chat.widget.kpswitch.util.KeyboardUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 地图
 */

public class AmapActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The map view gets the activity's lifecycle calls forwarded from onCreate, onResume, onPause
     * and onDestroy.
     */
    private MapView mMapView;
    /**
     * Last located position. Only the location listener writes it, so it stays 0 until the first
     * fix. Keyword searches and the keyword adapter's distance use it, even after the map has been
     * dragged.
     */
    private double latitude;
    private double longitude;

    /**
     * Obtained once in initAMap, then cleared and set to null in onDestroy.
     */
    private AMap mAMap;
    private MarkerOptions mMyLocationMarkerOption;
    private LinearLayout back, ll_noResult;
    /**
     * rv_map lists nearby results from nearbyModelList; rv_maskView lists keyword results from
     * PoiSearchModelList.
     */
    private RecyclerView rv_map, rv_maskView;
    /**
     * currentSearchAdapter is built once in initView. PoiSearchAdapter is rebuilt on every keyword
     * submit and is null until the first one.
     */
    private CurrentSearchAdapter currentSearchAdapter, PoiSearchAdapter;
    private MyEditText searchBox;
    private SmartRefreshLayout srl_map;
    private TextView cancelButton;
    private LinearLayout ll_poiResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_map);
        // The privacy calls come before the map view's onCreate and before any map object is
        // obtained, so consent is set before the SDK is used.
        MapsInitializer.updatePrivacyShow(this, true, true);
        MapsInitializer.updatePrivacyAgree(this, true);
        mMapView = findViewById(R.id.mapView);
        // 第一步：必须要调用此方法
        mMapView.onCreate(savedInstanceState);
        // initAMap only registers listeners here. The searches they start later touch views that
        // initView looks up.
        initAMap();
        initView();
        // Starts with map gestures, list scrolling and load-more enabled. It needs srl_map and
        // rv_map, so it must follow initView.
        setmMapView(true);
    }

    // 改变地图缩放级别及地图旋转角度
    private void changeCamera(CameraUpdate update) {
        // moveCamera jumps to the new position without animating.
        mAMap.moveCamera(update);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarding resume keeps the map view rendering in step with the activity.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        ll_poiResult = findViewById(R.id.ll_poiResult);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        searchBox = findViewById(R.id.searchBox);
        searchBox.setOnClickListener(this);
        rv_map = findViewById(R.id.rv_map);
        srl_map = findViewById(R.id.srl_map);
        rv_maskView = findViewById(R.id.rv_maskView);
        cancelButton = findViewById(R.id.cancelButton);
        cancelButton.setOnClickListener(this);
        ll_noResult = findViewById(R.id.ll_noResult);
        // Only pull-up load-more is used for paging; pull-down refresh is turned off.
        srl_map.setEnableRefresh(false);
        srl_map.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // At most five pages are fetched. pageNum 1 to 4 loads pages 2 to 5, and the
                // callback marks no-more-data when page 5 arrives, so 5 × 20 = 100 results at
                // most.
                if (pageNum <= 5) {
                    pageNum++;
                    // Nearby paging follows the last dragged camera target. Keyword paging, or
                    // nearby paging before any drag has finished, uses the located position.
                    if (TextUtils.isEmpty(keyCode) && latLng != null) {
                        searchPoi(latLng.latitude, latLng.longitude, keyCode);
                    } else {
                        searchPoi(latitude, longitude, keyCode);
                    }
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_map.setLayoutManager(layoutManager);

        DividerItemDecoration divider = new DividerItemDecoration(this, layoutManager.getOrientation());
        // The inset keeps each divider 36 pixels away from the left and right edges.
        divider.setDrawable(new InsetDrawable(getResources().getDrawable(R.drawable.divider), 36, 0, 36, 0));
        rv_map.addItemDecoration(divider);

        // The adapter shows nearbyModelList, which searchPoi changes in place before calling
        // notifyDataSetChanged.
        currentSearchAdapter = new CurrentSearchAdapter(this, nearbyModelList);
        currentSearchAdapter.setEditpoi(false, "");
        rv_map.setAdapter(currentSearchAdapter);
        currentSearchAdapter.setOnItemClickListener(new CurrentSearchAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String recvProvinceCode, String netAreaInfo) {
                // The item's province code and address text go to the backend lookup, which closes
                // this screen when the lookup succeeds.
                GetAreaInfoByAreaCodeOrText(recvProvinceCode, netAreaInfo);
            }
        });
        // Only the keyboard's search action is handled here. Returning true consumes it; any other
        // action returns false and keeps its default handling.
        searchBox.setOnEditorActionListener((v, actionId, event) -> {
            Boolean isEditpoi = false;//是否是编辑查询某个poi
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // performClick runs the search box click handler set below. That handler opens the
                // dimmed overlay, freezes the map and drops old keyword results before the new
                // query is read.
                searchBox.performClick();
                keyCode = searchBox.getText().toString().trim();
                // An empty submit shows a toast and clears the keyword results, and no search is
                // started. keyCode stays empty, so later location fixes and drags keep running
                // nearby searches.
                if (TextUtils.isEmpty(keyCode)) {
                    //当前没有按钮返回数据的情况下
                    ToastUtil.showMsg(AmapActivity.this, "请输入搜索地点~");
                    if (PoiSearchModelList != null && PoiSearchModelList.size() > 0) {
                        PoiSearchModelList.clear();
                    }
                    currentSearchAdapter.setEditpoi(isEditpoi, "");
                    currentSearchAdapter.notifyDataSetChanged();
                } else {
                    LinearLayoutManager manager = new LinearLayoutManager(AmapActivity.this);
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    rv_maskView.setLayoutManager(manager);
                    // A fresh adapter is bound on every submit, but it shows the same
                    // PoiSearchModelList.
                    PoiSearchAdapter = new CurrentSearchAdapter(AmapActivity.this, PoiSearchModelList);
                    PoiSearchAdapter.setEditpoi(isEditpoi, keyCode);
                    PoiSearchAdapter.setLatLng(latitude, longitude);
                    rv_maskView.setAdapter(PoiSearchAdapter);
                    PoiSearchAdapter.setOnItemClickListener(new CurrentSearchAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position, String recvProvinceCode, String netAreaInfo) {
                            GetAreaInfoByAreaCodeOrText(recvProvinceCode, netAreaInfo);
                        }
                    });
                    // performClick has just turned load-more off through setPopWindows(false), and
                    // an earlier keyword may have ended in no-more-data at page 5. Both are reset
                    // here so paging works for the new keyword.
                    srl_map.setEnableLoadMore(true);
                    srl_map.setNoMoreData(false);
                    // White replaces the translucent black that setPopWindows gave the overlay, so
                    // results appear on a solid background.
                    srl_map.setBackgroundColor(getResources().getColor(R.color.app_white));
                    // Starting from page 1 makes the callback clear the previous keyword's results
                    // before adding the new ones.
                    pageNum = 1;
                    searchPoi(latitude, longitude, keyCode);
                    KeyboardUtil.hideKeyboard(searchBox);
                }
                return true;
            }
            return false;
        });
        searchBox.setOnClearListener(new MyEditText.OnClearListener() {
            @Override
            public void onClear() {
                // The flag is set before clearing so that the text watcher below ignores the
                // resulting text change.
                isCancle = true;
                setPopWindows(false);
                ClearPoiSearchView();
            }
        });
        // Tapping the box focuses it, opens the soft keyboard, dims the map under the overlay,
        // locks gestures and shows the cancel button.
        searchBox.setOnClickListener(v -> {
            searchBox.setFocusable(true);
            searchBox.setFocusableInTouchMode(true);
            searchBox.requestFocus();
            InputMethodManager imm = (InputMethodManager) searchBox.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(searchBox, 0);
            setPopWindows(false);
            cancelButton.setVisibility(View.VISIBLE);
            ClearPoiSearchView();
        });
        searchBox.addTextChangedListener(new AysTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // After the clear listener or the cancel button has set isCancle, every later text
                // change returns here. The assignment below only runs when the flag is already
                // false, so once set it stays set.
                if (isCancle)
                    return;
                if (!TextUtils.isEmpty(s.toString()))
                    isCancle = false;
                // Until then, every edit reopens the dimmed overlay and drops stale keyword
                // results.
                setPopWindows(false);
                ClearPoiSearchView();
            }
        });
    }

    /***
     * 显示搜索遮罩并设置地图交互
     * @param isOpera
     */
    private void setPopWindows(Boolean isOpera) {
        // Shows the overlay in translucent black (ARGB #b3000000) and passes isOpera on. false
        // locks the map and the nearby list, true unlocks them.
        srl_map.setVisibility(View.VISIBLE);
        srl_map.setBackgroundColor(Color.parseColor("#b3000000"));
        setmMapView(isOpera);
    }

    /**
     * @param isOpera
     * @description 地图滑动以及刷新控制
     */
    private void setmMapView(boolean isOpera) {
        //控制滑动
        srl_map.setEnableLoadMore(isOpera).setEnableOverScrollDrag(isOpera);
        // A new layout manager is installed on every call because its canScrollVertically answer
        // is fixed by the isOpera value captured here.
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return isOpera;
            }
        };
        linearLayoutManager1.setOrientation(RecyclerView.VERTICAL);
        rv_map.setLayoutManager(linearLayoutManager1);
        mAMap.getUiSettings().setZoomGesturesEnabled(isOpera);// 控制手势缩放地图
        mAMap.getUiSettings().setScrollGesturesEnabled(isOpera);//控制移动手势
        mAMap.getUiSettings().setRotateGesturesEnabled(isOpera);//控制旋转手势

    }

    @SuppressLint("MissingPermission")
    private void initAMap() {

        // The map is fetched once and reused.
        if (mAMap == null) {
            mAMap = mMapView.getMap();
        }
        UiSettings uiSetting = mAMap.getUiSettings();
        uiSetting.setMyLocationButtonEnabled(false);// 隐藏默认自带定位按钮
        uiSetting.setCompassEnabled(true);// 设置指南针
        uiSetting.setZoomControlsEnabled(false);// 隐藏缩放按钮
        // 设置一些amap的属性
        // 自定义系统定位小蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        // 将自定义的 myLocationStyle 对象添加到地图上
        myLocationStyle.showMyLocation(true);
        mAMap.setMyLocationStyle(myLocationStyle);
        // Zoom is limited to levels 10 through 19; the location listener moves the camera to level
        // 18, which lies inside that range.
        mAMap.setMinZoomLevel(10);//最小缩放级别
        mAMap.setMaxZoomLevel(19);//最大缩放级别（变大）
        // Turning on the location layer is what makes the SDK call the location listener below.
        mAMap.setMyLocationEnabled(true); // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        mAMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                // A null location is ignored, so the fields keep their previous values.
                if (location != null) {
                    // Each fix overwrites the located position that keyword searches and fallback
                    // paging use.
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    LatLng latLng = new LatLng(latitude, longitude);
                    // 添加Marker显示定位位置
                    if (mMyLocationMarkerOption == null) {
                        mMyLocationMarkerOption = new MarkerOptions();
                        mMyLocationMarkerOption.position(latLng);
                        mMyLocationMarkerOption.draggable(true);
                    } else {
                        // 修改经纬度
                        mMyLocationMarkerOption.position(latLng);

                    }
                    mMyLocationMarkerOption.infoWindowEnable(true);
                    // The camera is moved to the fix at zoom 18, tilt 30 and bearing 0.
                    changeCamera(
                            CameraUpdateFactory
                                    .newCameraPosition(new CameraPosition(latLng, 18, 30, 0)));
                    //添加marker标记
                    mAMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.defaultMarker(240))).showInfoWindow();
                    // pageNum is not reset here, so the search reuses whatever page is current.
                    searchPoi(latitude, longitude, keyCode);
                }
            }
        });

        mAMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
            }
        });
        // Only the end of a camera move is handled; moves still in progress are ignored.
        mAMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // The field records the finished target so that nearby load-more can keep paging
                // around it.
                latLng = cameraPosition.target;
                // These locals shadow the fields, so a drag never changes the latitude and
                // longitude fields. Keyword searches keep using the last located position;
                // nearby load-more pages from this camera target.
                double latitude = latLng.latitude;
                double longitude = latLng.longitude;
                Log.d("MapDrag", "拖动停止后的经纬度: " + latitude + ", " + longitude);
                // A new camera target restarts paging so the callback replaces the list instead of
                // adding to it.
                pageNum = 1;
                searchPoi(latitude, longitude, keyCode);//地图拖动查询
            }
        });
    }

    /**
     * Null until the first camera move finishes. Until then, nearby load-more uses the located
     * position.
     */
    private LatLng latLng;

    /**
     * 在地图上添加marker
     */
    private void addMarkersToMap() {
        addMarkerInScreenCenter();
    }

    private Marker screenMarker = null;

    /**
     * 在屏幕中心添加一个Marker
     */
    private void addMarkerInScreenCenter() {
        // The current camera target is converted to screen pixels.
        LatLng latLng = mAMap.getCameraPosition().target;
        Point screenPosition = mAMap.getProjection().toScreenLocation(latLng);
        //将Marker设置为屏幕中心点
        if (screenMarker == null) {
            // The first call creates the marker with its icon at the centre. Later calls move it.
            screenMarker = mAMap.addMarker(new MarkerOptions().position(latLng));
            //自定义了一个图标
            screenMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.purple_pin));
        }
        // setPositionByPixels places the marker at that screen point, which is recomputed from the
        // current camera target on every call.
        screenMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
        // The window content comes from the AmapInfoAdapter installed just before this method
        // runs.
        screenMarker.showInfoWindow();
    }

    /**
     * An empty keyCode means nearby mode and a non-empty one means keyword mode. The callback
     * reads this field when results arrive, while the keyCode parameter keeps its value from the
     * time of the call.
     */
    String keyCode = "";
    /**
     * One page counter serves both modes. New searches and camera moves reset it to 1; load-more
     * raises it.
     */
    private int pageNum = 1;// 当前页码
    private boolean isSearch = true;
    /**
     * Both lists are cleared and refilled in place by the search callback, followed by a
     * notifyDataSetChanged on their adapter.
     */
    private List<AddressListBean> nearbyModelList = new ArrayList<>();
    private List<AddressListBean> PoiSearchModelList = new ArrayList<>();

    /***
     * @param latitude
     * @param longitude
     * @param keyCode
     * @description 关键字查询-上拉加载
     */
    public void searchPoi(double latitude, double longitude, String keyCode) {
        // The query has no POI type and no city; only the keyword, or an empty string, narrows it.
        PoiSearch.Query query = new PoiSearch.Query(!TextUtils.isEmpty(keyCode) ? keyCode : "", "", "");// 第一个参数表示搜索关键字，第二个参数表示poi搜索类型，第三个参数表示城市区号或者城市名
        query.setPageSize(20);// 设置每页为20条数据
        query.setPageNum(pageNum);// 设置查询页面
        // With distance sorting on, results come nearest to this point first, so the first nearby
        // item is the closest.
        query.setLocation(new LatLonPoint(latitude, longitude));
        query.setCityLimit(false);//是否按city搜索
        query.setDistanceSort(true);//是否按距离排序
        // 构造PoiSearch对象，并设置监听
        PoiSearch poiSearch;
        try {
            poiSearch = new PoiSearch(AmapActivity.this, query);
            // Nearby searches are limited to a 500-meter circle around the point. Keyword searches
            // get no bound, and the city limit is off.
            if (TextUtils.isEmpty(keyCode)) {
                poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 500));
            }
        } catch (AMapException e) {
            throw new RuntimeException(e);
        }
        poiSearch.searchPOIAsyn();//异步查询


        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {

            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                Log.e("Poi结果集", new Gson().toJson(result));
                // The load-more spinner stops before rCode is checked, so it also stops when a
                // search fails. Any code other than 1000 leaves the lists and views as they were.
                srl_map.finishLoadMore();
                //1000：表示成功
                if (rCode == 1000) {
                    ArrayList<PoiItem> pois = result.getPois();
                    // Page 5 is the last: after it, load-more reports no more data.
                    if (pageNum == 5) {
                        srl_map.finishLoadMoreWithNoMoreData();
                    }
                    if (pageNum == 1) {
                        // The list to clear is chosen by the current keyCode field. The lines
                        // below route items by the parameter the search was started with.
                        if (!TextUtils.isEmpty(AmapActivity.this.keyCode)) {//关键字查询
                            PoiSearchModelList.clear();
                        } else
                            nearbyModelList.clear();
                        // Page 1 chooses the layout: keyword hits show the overlay list; nearby
                        // hits show the map and nearby list. Zero keyword hits hide the map and
                        // show ll_noResult; zero nearby hits show ll_poiResult instead.
                        if (pois.size() > 0) {
                            if (!TextUtils.isEmpty(keyCode)) {//关键字查询
                                srl_map.setVisibility(View.VISIBLE);
                                ll_noResult.setVisibility(View.GONE);
                                rv_map.setVisibility(View.GONE);
                                cancelButton.setVisibility(View.VISIBLE);
                            } else {
                                mMapView.setVisibility(View.VISIBLE);
                                rv_map.setVisibility(View.VISIBLE);
                                ll_poiResult.setVisibility(View.GONE);
                            }
                        } else {
                            if (!TextUtils.isEmpty(keyCode)) {
                                mMapView.setVisibility(View.GONE);
                                srl_map.setVisibility(View.GONE);
                                ll_noResult.setVisibility(View.VISIBLE);
                                rv_map.setVisibility(View.GONE);
                                ll_poiResult.setVisibility(View.GONE);
                                cancelButton.setVisibility(View.VISIBLE);
                            } else {
                                mMapView.setVisibility(View.VISIBLE);
                                srl_map.setVisibility(View.GONE);
                                rv_map.setVisibility(View.GONE);
                                ll_noResult.setVisibility(View.GONE);
                                ll_poiResult.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // Each PoiItem becomes an AddressListBean holding its province, city and
                    // district names and codes, distance, title, snippet and coordinates. Later
                    // pages add to what page 1 started.
                    for (int i = 0; i < pois.size(); i++) {
                        AddressListBean itemModels = new AddressListBean();
                        itemModels.setRecvProvinceName(pois.get(i).getProvinceName());
                        itemModels.setRecvProvinceCode(pois.get(i).getProvinceCode());
                        itemModels.setRecvCityCode(pois.get(i).getCityCode());
                        itemModels.setRecvCityName(pois.get(i).getCityName());
                        itemModels.setRecvDistrictName(pois.get(i).getAdName());
                        itemModels.setRecvDistrictCode(pois.get(i).getAdCode());
                        // The distance is kept as text, such as "120" for a value of 120.
                        itemModels.setJuli(String.valueOf(pois.get(i).getDistance()));
                        itemModels.setTitle(pois.get(i).getTitle());
                        itemModels.setSnippet(pois.get(i).getSnippet());
                        itemModels.setLongitude(pois.get(i).getLatLonPoint().getLongitude());
                        itemModels.setLatitude(pois.get(i).getLatLonPoint().getLatitude());
                        if (!TextUtils.isEmpty(keyCode)) {//关键字查询
                            PoiSearchModelList.add(itemModels);
                        } else
                            nearbyModelList.add(itemModels);
                    }
                    // PoiSearchAdapter cannot be null here. A non-empty keyword comes only from
                    // the search box handler, which builds this adapter right after setting
                    // keyCode.
                    if (!TextUtils.isEmpty(keyCode)) {//关键字查询
                        PoiSearchAdapter.setEditpoi(false, AmapActivity.this.keyCode);
                        PoiSearchAdapter.notifyDataSetChanged();
                    } else {
                        // 修改地图标点的样式
                        mAMap.setInfoWindowAdapter(new AmapInfoAdapter());
                        addMarkerInScreenCenter();
                        currentSearchAdapter.setEditpoi(false, "");
                        currentSearchAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int rCode) {
            }
        });

    }

    private void GetTextExtract(String tv) {
        // The dialog opens before the request starts; none of this method's callbacks closes it.
        showProDlg("请稍后...");
        String memberid = MyPreference.getInstance(getApplicationContext()).getMemberID();
        // The request body is the JSON text plus member id, prepared by RequestUtils under the
        // TextExtract method name.
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Member/AddressBook/TextExtract");
        JSONObject obj;
        try {
            obj = new JSONObject();
            obj.put("str", tv);
            obj.put("memberid", memberid);
            RequestUtils requestUtils = new RequestUtils(AmapActivity.this, params);
            String data = requestUtils.prepareReq(obj.toString(), "Member.AddressBook.TextExtract");
            DebugLog.e(data);
            params.setBodyContent(data);
            params.setAsJsonContent(true);
        } catch (JSONException e) {

        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.json("收货信息识别结果", new Gson().toJson(result));
                AddressDataBean addressDataBean = new Gson().fromJson(result, AddressDataBean.class);
                // Only a code of 200 posts the parsed province, city and district names and codes
                // plus the address text. The activity finishes after any successful HTTP reply,
                // whatever the code.
                if (addressDataBean.getCode() == 200)
                    EventBus.getDefault().post(new MsgEvent(new AddressBeans(addressDataBean.getData().getRecvProvinceName(), addressDataBean.getData().getRecvProvinceCode(), addressDataBean.getData().getRecvCityName(), addressDataBean.getData().getRecvCityCode(), addressDataBean.getData().getRecvDistrictName(), addressDataBean.getData().getRecvDistrictCode(), addressDataBean.getData().getRecvAddress())));
                finish();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {//请求失败
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {//请求取消
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void GetAreaInfoByAreaCodeOrText(String recvProvinceCode, String netAreaInfo1) {
        // The progress dialog is closed in onFinished, which runs after every outcome.
        showProDlg("请稍后...");
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "ShoppingMall/MallBasicInfo/GetAreaInfoByAreaCodeOrText");
        JSONObject obj;
        try {
            obj = new JSONObject();
            // Only the province code goes out, as "str". netAreaInfo1 is not sent; it is passed
            // unchanged into the posted event as the address text.
            obj.put("str", recvProvinceCode);
            RequestUtils requestUtils = new RequestUtils(this, params);
            String data = requestUtils.prepareReq(obj.toString(), "ShoppingMall.MallBasicInfo.GetAreaInfoByAreaCodeOrText");
            DebugLog.e(data);
            params.setBodyContent(data);
            params.setAsJsonContent(true);
        } catch (JSONException e) {

        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                AddressPoIBean datas = new Gson().fromJson(result, AddressPoIBean.class);
                // Only a code of 200 posts the names and codes returned by the backend and closes
                // the screen. Any other code leaves the user on the map.
                if (datas.getCode() == 200) {
                    EventBus.getDefault().post(new MsgEvent(new AddressBeans(datas.getData().getPname(), datas.getData().getPsysno(), datas.getData().getCname(), datas.getData().getCsysno(), datas.getData().getDname(), datas.getData().getDsysno(), netAreaInfo1)));
                    finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {//请求失败
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {//请求取消
            }

            @Override
            public void onFinished() {
                cancelProDlg();
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {

        // Only the back and cancel buttons are handled here; the search box has its own click
        // handler.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.cancelButton:
                // isCancle is set before setText so that the text watcher ignores the cleared
                // text.
                isCancle = true;
                srl_map.setVisibility(View.GONE);
                ll_noResult.setVisibility(View.GONE);
                keyCode = "";
                searchBox.setText(keyCode);
                // Map gestures, list scrolling and load-more come back once the overlay closes.
                setmMapView(true);
                ClearPoiSearchView();
                cancelButton.setVisibility(View.GONE);
                break;
        }
    }

    private boolean isMark = false;
    private boolean isCancle = false;

    /***
     * @description 清除poi列表
     */
    private void ClearPoiSearchView() {
        // Only the keyword list is cleared. The nearby list in nearbyModelList is kept.
        mMapView.setVisibility(View.VISIBLE);
        rv_map.setVisibility(View.VISIBLE);
        // The keyword adapter is refreshed only when there were results to drop and the adapter
        // has been built.
        if (PoiSearchModelList != null && PoiSearchModelList.size() > 0) {
            PoiSearchModelList.clear();
            if (PoiSearchAdapter != null) {
                PoiSearchAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Renders the info window of the screen-centre marker from the nearest nearby result.
     */
    private class AmapInfoAdapter implements AMap.InfoWindowAdapter {

        @Override
        public View getInfoWindow(Marker marker) {
            View view = null;
            // The first item is shown because distance sorting puts the nearest POI first.
            if (nearbyModelList != null && nearbyModelList.size() > 0) {
                view = getLayoutInflater().inflate(R.layout.layout_address, null);
                TextView address_Name = view.findViewById(R.id.address_Name);
                // Titles longer than 15 characters are cut: a 20-character title shows its first
                // 15 characters followed by "...".
                address_Name.setVisibility(View.VISIBLE);
                //如果当前选择地址栏超长则进行压缩
                if (nearbyModelList.get(0).getTitle().length() > 15)
                    address_Name.setText(nearbyModelList.get(0).getTitle().substring(0, 15) + "...");
                else
                    address_Name.setText(nearbyModelList.get(0).getTitle());
            }
            // With no nearby results this returns null instead of a custom view.
            return view;
        }

        @Override
        public View getInfoContents(Marker marker) {
            // Window content is never customised separately; getInfoWindow supplies the whole
            // view.
            return null;
        }
    }

    //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
    @Override
    protected void onDestroy() {
        // Runs after the activity's own teardown, then releases the map view.
        super.onDestroy();
        // 在activity执行onDestroy时;必须调用mMapView.onDestroy()
        mMapView.onDestroy();
        if (mAMap !=  null){
            // Removes markers and overlays from the map and drops the reference, so later code can
            // no longer reach the map.
            mAMap.clear();
            mAMap = null;
        }
    }
}
