/*
 * Runs the screen for adding or editing one delivery address: recipient name, phone,
 * province/city/district and street detail, plus a default flag. onCreate reads the intent, parses
 * the region list on a worker thread and attaches watchers that open suggestion cards (past
 * recipients, the user's own phone, nearby places). Region data can come from four sources: the
 * picker dialog, a MsgEvent delivered through EventBus, server recognition of pasted text, or the
 * intent. All four write the shared fields pname/cname/dname and psysno/csysno/dsysno, and
 * saveAddress reads them. The location permission flow ends in getLocation, whose fix feeds
 * searchPoi. A successful save either finishes the screen or first updates a pending pre-order.
 */
package com.fendador.activity.orderpay;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.InsetDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.PopAddressAdapter;
import com.fendador.activity.goodsdetail.dialog.GoodsShowDialog;
import com.fendador.activity.main.BaseActivity;
import com.fendador.activity.nearbyStores.utils.AysTextWatcher;
import com.fendador.adapter.CurrentSearchAdapter;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.backbean.AddressBeans;
import com.fendador.cache.MyPreference;
import com.fendador.entity.AddressDataBean;
import com.fendador.entity.AddressListBean;
import com.fendador.entity.AddressPoIBean;
import com.fendador.entity.CityData;
import com.fendador.entity.JsonFileReader;
import com.fendador.eshoppinng.utils.LogUtils;
import com.fendador.eventbus.MsgEvent;
import com.fendador.eventbus.SkuMsgEvent;
import com.fendador.listen.ChooseAddressListen;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.DialogUtils;
import com.fendador.util.LocationUtils;
import com.fendador.util.RequestUtils;
import com.fendador.util.ShareHelp;
import com.fendador.util.SingleClick;
import com.fendador.util.ToastUtil;
import com.fendador.view.CustomPopWindow;
import com.fendador.view.MyEditText;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.analysys.ANSAutoPageTracker;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 新增编辑地址
 */
public class EditAddressActivity extends BaseActivity implements View.OnClickListener,
        ANSAutoPageTracker {
    /**
     * Request code passed to every location permission request here; onRequestPermissionsResult
     * only acts on results carrying this code.
     */
    private static final int REQUEST_CODE_PERMISSION = 101;
    /**
     * Free-text box for recognition; its watcher mirrors the trimmed text into pasteText and caps
     * the length at 120 characters.
     */
    private EditText  et_copy_address;
    private RelativeLayout rl_btn;
    private MyEditText pone_edit, name_edit;
    private EditText dtail_edit;
    private TextView area_eadit, title_name, tv_clear;
    private Button sav_btn;
    private Switch is_Check;
    private String name, phone;
    private String area;
    private String address;
    /**
     * Default region names. getIntentData overwrites all three with intent extras, and
     * getStringExtra returns null when an extra is absent, so these defaults do not survive a
     * launch without those extras.
     */
    private String pname = "上海";
    private String cname = "上海市";
    private String dname = "浦东新区";
    /**
     * Pending order id from the intent. When non-empty, the save button reads "save and use" and a
     * successful add or edit continues into GetShipPriceByArea instead of finishing.
     */
    private String preOrderId;
    /**
     * Last trimmed content of the recognition box; tv_ok sends a recognition request only when
     * this is non-empty.
     */
    private String pasteText;
    /**
     * Region codes sent to the server as RecvProvinceCode, RecvCityCode and RecvDistrictCode; they
     * are kept in step with pname, cname and dname each time a region is chosen.
     */
    private String psysno;
    private String csysno;
    private String dsysno = "0";
    private TextView tv_ok;
    private LinearLayout ll_copyContent, ll_Copy, ll_location;
    /**
     * Confirmation dialog built from a recognition result; its confirm action copies the
     * recognized data into the form.
     */
    private Dialog Copydialog;

    /**
     * Most recent permission or location-service dialog; ShowDialog replaces it, and
     * onRequestPermissionsResult dismisses it before asking again.
     */
    private Dialog dialog;
    /**
     * Mirrors isdefault as a boolean; the is_Check click flips both together, so "1" always pairs
     * with true and "0" with false.
     */
    private boolean isCheck = false;
    /**
     * Default flag sent as IsDefault, "0" or "1"; getIntentData turns a missing value into "0".
     */
    private String isdefault = "0";
    /**
     * Server id of the address being edited. "0" means a new address, and saveAddress calls
     * addAddress in that case and editAddress otherwise.
     */
    private String addressSysNo = "0";
    /**
     * Past addresses passed in the intent, used for the recipient suggestion card. After
     * getIntentData it is null when the extra is absent, which is why every use checks for null.
     */
    private List<AddressListBean> addressListBeanList = new ArrayList<>();
    /**
     * Nearby places produced by searchPoi and shown by showPopView(3); the detail watcher reopens
     * that card when the field is emptied and this list is non-empty.
     */
    private List<AddressListBean> addressdetailList = new ArrayList<>();
    private CardView cd_user,cd_phone, cd_address;
    RecyclerView  ry_phone, ry_user, rv_address;
    /**
     * Current region selection, passed to the region picker as its starting value and replaced
     * each time a region is chosen or recognized.
     */
    private AddressBeans addressBeans = new AddressBeans();
    /**
     * When true, a successful pre-order update posts SkuMsgEvent(1) instead of setting an activity
     * result.
     */
    private boolean skuDialog;
    /**
     * True means the next tap on ll_Copy expands the recognition panel; each tap shows or hides
     * the panel and then flips the flag.
     */
    private boolean iscxExpland = true;
    /**
     * Set while recognized data is being applied, so the name and phone watchers do not open
     * suggestion cards for text the code fills in. A tap on either field or the choice of a nearby
     * place sets it back to false.
     */
    private boolean isCopy = false;
    private CustomPopWindow customPopWindow;
    /**
     * Region tree for the picker. The worker thread started in onCreate replaces this list, so a
     * picker opened before parsing ends receives the empty initial list.
     */
    private ArrayList<CityData> jsonBean = new ArrayList<>();
    /**
     * Latest successful fix. Both coordinates stay 0 until the first one, and the code reads 0 as
     * "no position yet".
     */
    private double currLatitude;
    private double currLongitude;
    /**
     * Fallback timer started after a failed fix; getLocation cancels it, and a failed fix creates
     * a new one only when none exists.
     */
    MyCountDownTimer timer;
    LatLng latLng = null;
    /**
     * Edit mode from the intent; when true, the name and phone watchers and field taps never open
     * suggestion cards.
     */
    private boolean isEdit;
    /**
     * Permission label for dialog text; only getPermissionDeniedText assigns it, and the code
     * never resets it to empty.
     */
    String permissonText = "";
    public AMapLocationClient mLocationClient;
    public boolean isLocation = false;
    /**
     * Set by showMapList and by any fix with non-zero coordinates. It decides whether ll_location
     * opens the map screen directly and whether a tap on the detail field starts a nearby search.
     */
    private boolean isHavePermission = false;
    /**
     * Page title reported to analytics with clicks and page views; getIntentData switches it
     * between add and edit.
     */
    private String PAGE_TITLE = "编辑地址";

    /**
     * Sets up the screen. initView runs first because getIntentData writes into the views, and the
     * text watchers are attached after getIntentData, so the prefilled values do not open
     * suggestion cards.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        //EventBus注册
        EventBus.getDefault().register(this);
        initView();
        getIntentData();
        //解析省市区json
        showProDlg("");
        // Region JSON is read and parsed off the main thread; the only result is the assignment to
        // jsonBean inside initNewJsonData.
        new Thread() {
            public void run() {
                super.run();
                initNewJsonData();
            }
        }.start();
        //地址信息输入监听
        dtail_edit.addTextChangedListener(new AysTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String detailAddress = dtail_edit.getText().toString().trim();
                if (TextUtils.isEmpty(detailAddress) && addressdetailList.size() > 0) {
                    showPopView(3);
                } else {
                    dtail_edit.setFocusable(true);
                    dtail_edit.setClickable(false);
                    cd_address.setVisibility(View.GONE);
                }
            }
        });

        //智能识别地址输入监听
        et_copy_address.addTextChangedListener(new AysTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String content = et_copy_address.getText().toString().trim();

                if (!TextUtils.isEmpty(content)) {
                    if (content.length() > 120) {
                        et_copy_address.setText(s.toString().substring(0, 120));
                        ToastUtil.showMsg(EditAddressActivity.this, "智能识别不能超过120个字哦");
                    }
                    rl_btn.setVisibility(View.VISIBLE);

                } else {
                    rl_btn.setVisibility(View.GONE);
                }
                pasteText = content;
            }
        });

        // Outside edit mode, emptying the name while past addresses exist, and while no
        // recognition is being applied, opens the recipient card. The field is then made
        // non-focusable so the next tap reaches onClick. Any text hides the card.
        name_edit.addTextChangedListener(new AysTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("name_edit", s.toString());
                if(!isEdit) {
                    if (!isCopy && TextUtils.isEmpty(s.toString())
                            && addressListBeanList != null && addressListBeanList.size() > 0) {
                        showPopView(1);
                        name_edit.setFocusable(false);
                        name_edit.setClickable(true);
                    } else {
                        cd_user.setVisibility(View.GONE);
                        setFocus(name_edit);
                    }
                }
            }
        });
        // Outside edit mode and outside recognition, an empty phone field opens the phone card.
        // showPopView(2) falls back to the user's own phone, so this does not depend on past
        // addresses. The field is made tap-only until onClick restores focus.
        pone_edit.addTextChangedListener(new AysTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("pone_edit", s.toString());
                if(!isEdit) {
                    if (isCopy) return;
                    if (TextUtils.isEmpty(s.toString())) {
                        showPopView(2);
                        pone_edit.setFocusable(false);
                        pone_edit.setClickable(true);
                    } else {
                        setFocus(pone_edit);
                        cd_phone.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Clearing the phone hides the recipient and places cards and turns the other fields into
        // tap-to-focus, so their next tap goes through onClick.
        pone_edit.setOnClearListener(() -> {
            cd_user.setVisibility(View.GONE);
            cd_address.setVisibility(View.GONE);
            dtail_edit.setFocusable(false);
            dtail_edit.setClickable(true);
            name_edit.setFocusable(false);
            name_edit.setClickable(true);
        });
        // Same as the phone clear listener, but for the name field: it hides the phone and places
        // cards and makes the phone and detail fields tap-to-focus.
        name_edit.setOnClearListener(() -> {
            cd_phone.setVisibility(View.GONE);
            cd_address.setVisibility(View.GONE);
            dtail_edit.setFocusable(false);
            dtail_edit.setClickable(true);
            pone_edit.setFocusable(false);
            pone_edit.setClickable(true);
        });

    }
    private Boolean isAutoPoi=false;
    /**
     * Searches asynchronously for up to 20 places within 500 m of the given point, nearest first,
     * with no keyword or type filter and no city limit. The dtail_edit tap calls it with the last
     * fix. A failure to build the search is rethrown as a RuntimeException.
     */
    public void searchPoi(double latitude, double longitude) {
        PoiSearch.Query query = new PoiSearch.Query("", "", "");
        query.setPageSize(20); // 在请求周边搜索时，设置一页要返回的搜索结果数
        query.setPageNum(1); // 设置查询的页数

        PoiSearch poiSearch = null;
        query.setLocation(new LatLonPoint(latitude, longitude)); // 设置中心点

        query.setDistanceSort(true);//按距离从近到远排序
        query.setCityLimit(false); //不限制城市
        try {
            poiSearch = new PoiSearch(this, query);
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 500, true));// 设置周边搜索的中心点以及半径
        } catch (AMapException e) {
            throw new RuntimeException(e);
        }
        poiSearch.searchPOIAsyn();
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int rcode) {
                Log.e("PoiResult", new Gson().toJson(poiResult));
                // On success each PoiItem is copied into an AddressListBean. Distance becomes text
                // with "m" appended, so 120 becomes "120m". Title and snippet later reach
                // GetAreaInfoByAreaCodeOrText through the adapter's click callback.
                if (rcode == AMapException.CODE_AMAP_SUCCESS) {
                    ArrayList<PoiItem> searchResult = poiResult.getPois();
                    // The old results are cleared first, so repeated searches replace the list
                    // instead of adding to it.
                    if(addressdetailList!=null && addressdetailList.size()>0){
                        addressdetailList.clear();
                    }
                    for (int i = 0; i < searchResult.size(); i++) {
                        AddressListBean item = new AddressListBean();
                        item.setRecvProvinceName(searchResult.get(i).getProvinceName());
                        item.setRecvProvinceCode(searchResult.get(i).getProvinceCode());
                        item.setRecvCityCode(searchResult.get(i).getCityCode());
                        item.setRecvCityName(searchResult.get(i).getCityName());
                        item.setRecvDistrictName(searchResult.get(i).getAdName());
                        item.setRecvDistrictCode(searchResult.get(i).getAdCode());
                        item.setJuli(searchResult.get(i).getDistance() + "m");
                        item.setTitle(searchResult.get(i).getTitle());
                        item.setSnippet(searchResult.get(i).getSnippet());
                        item.setLongitude(searchResult.get(i).getLatLonPoint().getLongitude());
                        item.setLatitude(searchResult.get(i).getLatLonPoint().getLatitude());
                        addressdetailList.add(item);
                    }
                    if (addressdetailList != null && addressdetailList.size() > 0) {
                        showPopView(3);
                    }
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int rCode) {

            }
        });

    }
    /**
     * Copies the text of the first item of the primary clip into pasteText. It returns early when
     * there is no clipboard service, no clip, or a clip with no items.
     */
    private void handlePaste() {

        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        //判空
        if (clipboard == null || !clipboard.hasPrimaryClip()) return;
        //得到剪切板的数据
        ClipData clipData = clipboard.getPrimaryClip();
        if (clipData == null || clipData.getItemCount() <= 0) return;
        CharSequence text = clipData.getItemAt(0).getText();
        pasteText = text.toString();
    }

    /**
     * 初始化
     */
    private void initView() {
        // Binds views and routes their clicks to onClick. name_edit, pone_edit, dtail_edit and
        // et_copy_address also use onClick to take focus back after being set non-focusable.
        cd_address = findViewById(R.id.cd_address);
        rv_address = findViewById(R.id.rv_address);
        cd_user = findViewById(R.id.cd_user);
        cd_phone = findViewById(R.id.cd_phone);
        ry_phone = findViewById(R.id.ry_phone);
        ry_user = findViewById(R.id.ry_user);
        tv_ok = findViewById(R.id.tv_ok);
        tv_ok.setOnClickListener(this);
        tv_clear = findViewById(R.id.tv_clear);
        tv_clear.setOnClickListener(this);
        rl_btn = findViewById(R.id.rl_btn);

        title_name = findViewById(R.id.title_name);
        ll_copyContent = findViewById(R.id.ll_copyContent);
        pone_edit = findViewById(R.id.pone_edit);
        name_edit = findViewById(R.id.name_edit);
        name_edit.setOnClickListener(this);
        pone_edit.setOnClickListener(this);
        area_eadit = findViewById(R.id.area_eadit);
        dtail_edit = findViewById(R.id.dtail_edit);
        dtail_edit.setOnClickListener(this);
        dtail_edit.setSelection(0);
        sav_btn = findViewById(R.id.sav_btn);
        is_Check = findViewById(R.id.is_Check);

        et_copy_address = findViewById(R.id.et_copy_address);
        et_copy_address.setOnClickListener(this);
        et_copy_address.setSelection(0);

        ll_location = findViewById(R.id.ll_location);
        ll_location.setOnClickListener(this);

        ll_Copy = findViewById(R.id.ll_Copy);
        ll_Copy.setOnClickListener(this);

        area_eadit.setOnClickListener(this);

        is_Check.setOnClickListener(this);
        sav_btn.setOnClickListener(this);

    }

    /**
     * Applies a region and detail address delivered through EventBus on the main thread, for
     * example the one GetAreaInfoByAreaCodeOrText posts after a nearby place is picked. Names,
     * codes, the area label and the detail field are all overwritten.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(MsgEvent event) {
        if (event != null) {
            Log.e("地图选择回调", new Gson().toJson(event.getDataBean()));
            area_eadit.setText(event.getDataBean().getPname() + "  " + event.getDataBean().getCname() + "  " + event.getDataBean().getDname());
            addressBeans = event.getDataBean();
            pname = addressBeans.getPname();
            cname = addressBeans.getCname();
            dname = addressBeans.getDname();
            psysno = addressBeans.getpId();
            csysno = addressBeans.getcId();
            dsysno = addressBeans.getdId();

            dtail_edit.setText(event.getDataBean().getRecvAddress());
        }
    }

    /**
     * 后退键
     */
    public void back(View v) {

        // The suggestion popup window is dismissed before finishing, so it does not outlive the
        // activity.
        if (customPopWindow != null) {
            customPopWindow.dissmiss();
        }
        finish();
    }

    /**
     * 页面跳转携带过来的地址
     * 如果name为空的话，isEmpty为空返回的是true
     */
    private void getIntentData() {
        // Reads every launch extra. Missing string extras become null, which covers the three
        // region names that have defaults at their declaration.
        skuDialog = getIntent().getBooleanExtra("skuDialog", false);
        preOrderId = getIntent().getStringExtra("preOrderId");
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        name = getIntent().getStringExtra("name");
        addressListBeanList = (List<AddressListBean>) getIntent().getSerializableExtra("addressList");
        phone = getIntent().getStringExtra("phone");
        area = getIntent().getStringExtra("area");
        address = getIntent().getStringExtra("address");
        pname = getIntent().getStringExtra("pname");
        cname = getIntent().getStringExtra("cname");
        dname = getIntent().getStringExtra("dname");
        psysno = getIntent().getStringExtra("psysno");
        csysno = getIntent().getStringExtra("csysno");
        dsysno = getIntent().getStringExtra("dsysno");
        addressSysNo = getIntent().getStringExtra("addressSysNo");
        isdefault = getIntent().getStringExtra("isdefault");
        // A missing default flag counts as "0". Values other than "0" and "1" leave the switch and
        // isCheck unchanged.
        if (isdefault == null) {
            isdefault = "0";
        }
        if (isdefault.equals("0")) {
            isCheck = false;
            is_Check.setChecked(false);
        } else if (isdefault.equals("1")) {
            isCheck = true;
            is_Check.setChecked(true);
        }
        // A missing address id marks add mode; it is normalized to "0", the value saveAddress
        // checks to pick addAddress.
        if (addressSysNo == null) {

            addressSysNo = "0";
            PAGE_TITLE="添加地址";
            title_name.setText("新增收货地址");

        } else {
            title_name.setText("编辑收货地址");
            PAGE_TITLE="编辑地址";
        }
        if (!(TextUtils.isEmpty(preOrderId))) {
            sav_btn.setText("保存并使用");
        } else {
            sav_btn.setText("保存");
        }
        // Fields are prefilled only when a name was passed. The area label is set twice, and the
        // second call wins. For example, pname "上海", cname "上海市" and dname "浦东新区" give "上海  上海市
        // 浦东新区", joined by two spaces. addressBeans is rebuilt so the picker opens on this region.
        if (!TextUtils.isEmpty(name)) {
            name_edit.setText(name);
            area_eadit.setText(area);
            pone_edit.setText(phone);
            dtail_edit.setText(address);
            area_eadit.setText(pname + "  " + cname + "  " + dname);
            addressBeans = new AddressBeans();
            addressBeans.setPname(pname);
            addressBeans.setpId(psysno);
            addressBeans.setCname(cname);
            addressBeans.setcId(csysno);
            addressBeans.setDname(dname);
            addressBeans.setdId(dsysno);
        }
    }

    /**
     * ShareHelp keeps a marker once the user has been prompted. With no marker: if both location
     * permissions are denied, an explanation dialog comes first; otherwise the marker is saved and
     * locating starts. With a marker: on Android 11 and later the system request runs only when
     * both are denied, on 6 to 10 it always runs, and below 6 locating starts at once.
     */
    private void aysRequestPermission() {
        String durationInfo = ShareHelp.getLocationPermission(this);
        if (durationInfo == null) {
            if (!TextUtils.isEmpty(getPermissionDeniedText())) {
                //第一次询问
                ShowDialog("请授权爱婴室访问您的" + getPermissionDeniedText() + "，以便获取您的位置用于编辑收货信息。", "取消", "去允许", true);
            } else {
                ShareHelp.saveLocationPermission(this, "location");
                showMapList();
            }

        } else {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED
                        && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_DENIED) {
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE_PERMISSION);
                } else {
                    showMapList();
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE_PERMISSION);

            } else {
                showMapList();
            }
        }

    }


    @NonNull
    private String getPermissionDeniedText() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_DENIED) {
                permissonText = "定位权限";
            }

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_DENIED) {
                permissonText = "定位权限";
            }

        }
        return permissonText;
    }

    /**
     * Request codes for the system location settings screen and the app details screen;
     * onActivityResult branches on them.
     */
    private static final int REQUEST_GPS_SETTING = 666;
    private static final int REQUEST_OTHER_SETTING = 1024;

    /**
     * Shows the permission dialog. The left action only dismisses it. The right action records the
     * prompt marker and then branches on the exact button label: "去允许" requests permissions (on
     * Android 11+ only when both are denied), "去开启" opens location settings, and any other label,
     * such as "去打开", opens this app's settings page. Callers must pass one of these labels for the
     * matching action.
     */
    private void ShowDialog(String message, String cancel, String ok, boolean cance) {
        dialog = new DialogUtils().getPermissionDialog(this, "", message, cancel, ok, view -> {

            dialog.dismiss();

        }, view -> {
            ShareHelp.saveLocationPermission(this, "location");
            if ("去允许".equals(ok)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED &&
                            ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_DENIED) {
                        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE_PERMISSION);
                    }

                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE_PERMISSION);

                } else {

                    showMapList();

                }

            } else if ("去开启".equals(ok)) {
                goToLocationSettings();
            } else {
                // The package URI points the settings screen at this app's own details page; the
                // result returns with REQUEST_OTHER_SETTING.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivityForResult(intent, REQUEST_OTHER_SETTING);
            }


            dialog.dismiss();

        }, cance);
        dialog.show();
    }

    private void goToLocationSettings() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(intent, REQUEST_GPS_SETTING);
    }

    /**
     * Continues the permission flow after returning from a settings screen. Back from location
     * settings with the service on, the permission check reruns; with it still off, the dialog
     * asks again. Back from app settings on Android 11+, both permissions must be granted to start
     * locating, else the dialog asks again. Any other request code reaches the last branch, which
     * on 11+ requires both grants.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both conditions are needed: the later REQUEST_GPS_SETTING branch only runs when the
        // service is still off after returning.
        if (requestCode == REQUEST_GPS_SETTING && LocationUtils.isLocationServiceEnabled(this)) {

            aysRequestPermission();

        } else if (requestCode == REQUEST_OTHER_SETTING) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                    showMapList();

                } else {
                    //第二次询问
                    ShowDialog("请授权爱婴室访问您的" + permissonText + "，以便获取您的位置用于编辑收货信息。", "取消", "去打开", true);
                }

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                showMapList();

            }


        } else if (requestCode == REQUEST_GPS_SETTING) {
            ShowDialog("请授权爱婴室开启您设备的设置中的定位服务用于编辑收货信息。", "取消", "去开启", true);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    //第二次询问
                    ShowDialog("请授权爱婴室访问您的" + permissonText + "，以便获取您的位置用于编辑收货信息。", "取消", "去打开", true);
                } else {
                    showMapList();
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                showMapList();

            }


        }
    }

    /**
     * Handles every registered click. Most branches first hide the three suggestion cards so only
     * one card shows at a time. Every click, whichever branch it takes, is then reported to
     * ASMProbeHelp.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the region picker with the current selection and the parsed region tree, only
            // when SingleClick.isFastClick() returns true. The callback writes names and codes
            // back and rebuilds the area label.
            case R.id.area_eadit://选择省市区
                if (SingleClick.isFastClick()) {
                    cd_phone.setVisibility(View.GONE);
                    cd_user.setVisibility(View.GONE);
                    cd_address.setVisibility(View.GONE);
                    GoodsShowDialog showDialog = new GoodsShowDialog(this);
                    showDialog.showAddress(this, addressBeans, jsonBean, new ChooseAddressListen() {
                        @Override
                        public void getAddress(AddressBeans addressBean, List<String> list) {
                            Log.e("填充的数据: ", new Gson().toJson(addressBean));
                            area_eadit.setText(addressBean.getPname() + "  " + addressBean.getCname() + "  " + addressBean.getDname());
                            addressBeans = addressBean;
                            pname = addressBeans.getPname();
                            cname = addressBeans.getCname();
                            dname = addressBeans.getDname();
                            psysno = addressBeans.getpId();
                            csysno = addressBeans.getcId();
                            dsysno = addressBeans.getdId();
                        }
                    });
                }
                break;
            // Focuses the detail field, shows the keyboard and makes the other inputs
            // tap-to-focus. When a fix exists and the field is empty, it searches for places near
            // the last known coordinates.
            case R.id.dtail_edit:
                if (SingleClick.isFastClick()) {
                    setFocus(dtail_edit);
                    cd_phone.setVisibility(View.GONE);
                    cd_user.setVisibility(View.GONE);
                    pone_edit.setFocusable(false);
                    pone_edit.setClickable(true);
                    name_edit.setFocusable(false);
                    name_edit.setClickable(true);
                    et_copy_address.setFocusable(false);
                    et_copy_address.setClickable(true);
                    InputMethodManager input = (InputMethodManager) dtail_edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    //显示软键盘
                    input.showSoftInput(dtail_edit, 0);
                    if(isHavePermission && TextUtils.isEmpty(dtail_edit.getText().toString())){
                        isAutoPoi=true;
                        searchPoi(currLatitude,currLongitude);
                    }
                }

                break;
            // Gives focus to the recognition box and turns the other inputs into tap-to-focus
            // fields.
            case R.id.et_copy_address:

                setFocus(et_copy_address);
                dtail_edit.setFocusable(false);
                dtail_edit.setClickable(true);
                name_edit.setFocusable(false);
                name_edit.setClickable(true);
                pone_edit.setFocusable(false);
                pone_edit.setClickable(true);
                cd_phone.setVisibility(View.GONE);
                cd_user.setVisibility(View.GONE);
                cd_address.setVisibility(View.GONE);
                break;

            // Reports the toggle to analytics, then flips the default flag. The Switch changes its
            // own checked state on click, so only isCheck and isdefault are updated here.
            case R.id.is_Check://设默认
                cd_phone.setVisibility(View.GONE);
                cd_user.setVisibility(View.GONE);
                cd_address.setVisibility(View.GONE);
                Map<String, Object> property2 = new HashMap<>();
                property2.put("$title", PAGE_TITLE);
                property2.put("btn_name", "设为默认地址");
                AnalysysUtils.btnClick(EditAddressActivity.this, property2);

                if (isCheck) {
                    isCheck = false;
                    isdefault = "0";
                } else {
                    isCheck = true;
                    isdefault = "1";
                }
                break;
            case R.id.ll_Copy:
                if (iscxExpland) {
                    ll_copyContent.setVisibility(View.VISIBLE);
                } else {
                    ll_copyContent.setVisibility(View.GONE);
                }
                iscxExpland = !iscxExpland;

                break;
            // Choice of path: with location services off, a dialog whose "去开启" button opens
            // location settings; without a known permission, the permission flow; otherwise the
            // map screen opens.
            case R.id.ll_location:
                isAutoPoi=false;
                cd_phone.setVisibility(View.GONE);
                cd_user.setVisibility(View.GONE);
                cd_address.setVisibility(View.GONE);
                //是否开启定位服务
                if ((!LocationUtils.isLocationServiceEnabled(this))) {
                    ShowDialog("请前往系统设置->隐私->定位服务开启\n定位服务，为您提供更精准的服务", "取消", "去开启", true);
                } else if (!isHavePermission) {
                    aysRequestPermission();
                } else {
                    startActivity(new Intent(EditAddressActivity.this, AmapActivity.class));
                }
                break;
            // Reports the save click to analytics before validation, so clicks that fail
            // validation are also recorded.
            case R.id.sav_btn:
                cd_phone.setVisibility(View.GONE);
                cd_user.setVisibility(View.GONE);
                cd_address.setVisibility(View.GONE);

                Map<String, Object> property = new HashMap<>();
                property.put("btn_name", "保存");
                property.put("$title", PAGE_TITLE);
                AnalysysUtils.btnClick(EditAddressActivity.this, property);

                saveAddress();
                break;
            // Emptying the recognition box makes its watcher hide the recognize button and set
            // pasteText to an empty string.
            case R.id.tv_clear:
                cd_phone.setVisibility(View.GONE);
                cd_user.setVisibility(View.GONE);
                cd_address.setVisibility(View.GONE);
                et_copy_address.setHint("试试粘贴收件人姓名、手机号、收货地址、可快速识别您的收货信息");
                et_copy_address.setText("");

                break;
            // A tap on the name field clears isCopy so suggestions work again. Outside edit mode
            // with an empty name, the recipient card opens.
            case R.id.name_edit:
                setFocus(name_edit);
                isCopy = false;
                pone_edit.setFocusable(false);
                pone_edit.setClickable(true);
                dtail_edit.setFocusable(false);
                dtail_edit.setClickable(true);
                et_copy_address.setFocusable(false);
                et_copy_address.setClickable(true);
                cd_phone.setVisibility(View.GONE);
                cd_address.setVisibility(View.GONE);
                InputMethodManager input = (InputMethodManager) name_edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                //显示软键盘
                input.showSoftInput(name_edit, 0);
                if (!isEdit && TextUtils.isEmpty(name_edit.getText().toString())) {
                    showPopView(1);
                }
                break;
            // The phone card opens only outside edit mode with an empty field. Keyboard and focus
            // handling for the other fields happen only in that case.
            case R.id.pone_edit:
                setFocus(pone_edit);
                isCopy = false;
                cd_user.setVisibility(View.GONE);
                cd_address.setVisibility(View.GONE);
                if (!isEdit &&TextUtils.isEmpty(pone_edit.getText().toString().trim())) {
                    dtail_edit.setFocusable(false);
                    dtail_edit.setClickable(true);
                    name_edit.setFocusable(false);
                    name_edit.setClickable(true);
                    et_copy_address.setFocusable(false);
                    et_copy_address.setClickable(true);
                    InputMethodManager input2 = (InputMethodManager) pone_edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    //显示软键盘
                    input2.showSoftInput(pone_edit, 0);
                    showPopView(2);
                }

                break;
            // Sends the untrimmed box text for recognition; isCopy stays true so the watchers
            // ignore the fields that the result fills in.
            case R.id.tv_ok://识别粘贴的地址
                if (SingleClick.isFastClick()) {
                    cd_phone.setVisibility(View.GONE);
                    cd_user.setVisibility(View.GONE);
                    cd_address.setVisibility(View.GONE);

                    if (!TextUtils.isEmpty(pasteText)) {

                        isCopy = true;
                        GetTextExtract(et_copy_address.getText().toString(), isCopy);
                    } else {
                        ToastUtil.showMsg(EditAddressActivity.this, "请输入收货地址信息便于识别~");
                    }
                }
                break;
            default:
                break;
        }
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    /**
     * Undoes setFocusable(false): it restores focusability, including in touch mode, and takes
     * focus, so typing works again after a tap was routed through onClick.
     */
    private void setFocus(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
    }

    /**
     * 弹窗
     */
    private void showPopView(int type) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        if (type == 3 && addressdetailList != null && addressdetailList.size() != 0) {
            cd_address.setVisibility(View.VISIBLE);
            LinearLayoutManager addressLayoutManager = new LinearLayoutManager(this);
            addressLayoutManager.setOrientation(OrientationHelper.VERTICAL);
            rv_address.setLayoutManager(addressLayoutManager);
            DividerItemDecoration decoration = new DividerItemDecoration(this, layoutManager.getOrientation());
            decoration.setDrawable(new InsetDrawable(getResources().getDrawable(R.drawable.divider), 36, 0, 36, 0));
            rv_address.addItemDecoration(decoration);
            CurrentSearchAdapter adapter = new CurrentSearchAdapter(this, addressdetailList);
            adapter.setEditpoi(true,"");
            rv_address.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            adapter.setOnItemClickListener(new CurrentSearchAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, String content, String detailaddress) {
                    isCopy = false;
                    GetAreaInfoByAreaCodeOrText(content, detailaddress);
                    cd_address.setVisibility(View.GONE);
                }
            });
        } else if (addressListBeanList != null && addressListBeanList.size() != 0) {
            //判断是电话还是收获人
            if (type == 1) {
                ry_user.setLayoutManager(layoutManager);
                cd_user.setVisibility(View.VISIBLE);
                PopAddressAdapter adapter = new PopAddressAdapter(this, addressListBeanList, type);
                ry_user.setNestedScrollingEnabled(false);
                ry_user.setAdapter(adapter);
                // Picking a past recipient fills both name and phone and moves each cursor to the
                // end of its text.
                adapter.setOnItemClickListener((position, name, address) -> {
                    name_edit.setText(addressListBeanList.get(position).getRecvName());
                    pone_edit.setText(addressListBeanList.get(position).getRecvCell());
                    name_edit.setSelection(name_edit.getText().length());
                    pone_edit.setSelection(pone_edit.getText().length());

                });
            } else if (type == 2) {
                cd_phone.setVisibility(View.VISIBLE);
                ry_phone.setLayoutManager(layoutManager);
                // The phone card always holds exactly one entry: the phone stored for the
                // logged-in user.
                List<AddressListBean> userPhoneList = new ArrayList<>();
                AddressListBean bean = new AddressListBean();
                bean.setRecvCell(MyPreference.getInstance(this).getUserPhone());
                userPhoneList.add(bean);
                PopAddressAdapter adapter = new PopAddressAdapter(this, userPhoneList, type);
                ry_phone.setNestedScrollingEnabled(false);
                ry_phone.setAdapter(adapter);
                adapter.setOnItemClickListener((position, name, address) -> {
                    pone_edit.setText(userPhoneList.get(position).getRecvCell());
                    pone_edit.setSelection(pone_edit.getText().length());
                    cd_phone.setVisibility(View.GONE);
                });
            }

        } else {
            if (type == 2) {
                cd_phone.setVisibility(View.VISIBLE);
                ry_phone.setLayoutManager(layoutManager);
                List<AddressListBean> userPhoneList = new ArrayList<>();
                AddressListBean bean = new AddressListBean();
                bean.setRecvCell(MyPreference.getInstance(this).getUserPhone());
                userPhoneList.add(bean);
                PopAddressAdapter adapter = new PopAddressAdapter(this, userPhoneList, type);
                ry_phone.setNestedScrollingEnabled(false);
                ry_phone.setAdapter(adapter);
                adapter.setOnItemClickListener(new PopAddressAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, String name, String address) {
                        if (userPhoneList == null && userPhoneList.size() == 0) {
                            pone_edit.setText(MyPreference.getInstance(EditAddressActivity.this).getUserPhone());
                        } else {
                            pone_edit.setText(userPhoneList.get(position).getRecvCell());
                        }
                        cd_phone.setVisibility(View.GONE);
                        pone_edit.setSelection(pone_edit.getText().length());

                    }
                });
            } else if (type == 1) {
                cd_phone.setVisibility(View.GONE);
                cd_user.setVisibility(View.GONE);
                cd_address.setVisibility(View.GONE);
            }

        }
    }

    /**
     * 解析省市区数据
     */
    private void initNewJsonData() {
        // Reads the region file from assets and keeps the parsed result in jsonBean; the method
        // runs on the worker thread started in onCreate.
        String JsonData = JsonFileReader.getJson(this, "choosecity.json");//获取assets目录下的json文件数据
        jsonBean = parseData(JsonData);//用Gson 转成实体
    }

    /**
     * Posts the pasted text and the member id to the text extraction endpoint. RequestUtils builds
     * the body from the JSON and the method name. The progress dialog closes in onSuccess and
     * onError.
     */
    private void GetTextExtract(String text, boolean isCopy) {
        showProDlg("请稍后...");
        String memberID = MyPreference.getInstance(getApplicationContext()).getMemberID();//获取登录保存的会员ID
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Member/AddressBook/TextExtract");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("str", text);
            jsonObject.put("memberid", memberID);
            String message = "Member.AddressBook.TextExtract";
            RequestUtils requestHelper = new RequestUtils(EditAddressActivity.this, params);
            String BodyContent = requestHelper.prepareReq(jsonObject.toString(), message);
            DebugLog.e(BodyContent);
            params.setBodyContent(BodyContent);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
        }
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                cancelProDlg();
                LogUtils.json("收货信息识别结果",new Gson().toJson(result));
                // Only code 200 is treated as recognized. The data is copied into a fresh
                // AddressBeans so the form changes only after the user confirms.
                AddressDataBean addressDataBean = new Gson().fromJson(result, AddressDataBean.class);
                if (addressDataBean.getCode() == 200) {
                    AddressBeans addressBeans = new AddressBeans();
                    addressBeans.setPname(addressDataBean.getData().getRecvProvinceName());
                    addressBeans.setpId(addressDataBean.getData().getRecvProvinceCode());
                    addressBeans.setCname(addressDataBean.getData().getRecvCityName());
                    addressBeans.setcId(addressDataBean.getData().getRecvCityCode());
                    addressBeans.setDname(addressDataBean.getData().getRecvDistrictName());
                    addressBeans.setdId(addressDataBean.getData().getRecvDistrictCode());
                    addressBeans.setRecvAddress(addressDataBean.getData().getRecvAddress());
                    // Collects each non-empty piece: joined region names, detail, name and phone.
                    // For example, a region plus a detail gives 2 pieces, which opens the confirm
                    // dialog, while a phone alone gives 1 and shows a toast.
                    List<String> datas = new ArrayList<>();
                    if (!TextUtils.isEmpty(addressBeans.getPname() + addressBeans.getCname() + addressBeans.getDname())) {
                        datas.add(addressBeans.getPname() + addressBeans.getCname() + addressBeans.getDname());
                    }
                    if (!TextUtils.isEmpty(addressBeans.getRecvAddress())) {
                        datas.add(addressBeans.getRecvAddress());
                    }
                    if (!TextUtils.isEmpty(addressDataBean.getData().getRecvName())) {
                        datas.add(addressDataBean.getData().getRecvName());
                    }
                    if (!TextUtils.isEmpty(addressDataBean.getData().getRecvCell())) {
                        datas.add(addressDataBean.getData().getRecvCell());
                    }
                    if (isCopy) {
                        if (datas.size() < 2) {
                            ToastUtil.showMsg(EditAddressActivity.this, "识别未成功哦");
                        } else {
                            // On confirm, the region is committed, and name and phone are filled
                            // when present. A missing one is blanked, given a hint and made
                            // tap-to-focus. The area label is set only when all three names are
                            // non-empty, and the recognition box is emptied.
                            Copydialog = new DialogUtils().getCopyAddressDialog(EditAddressActivity.this, addressBeans, addressDataBean, view -> {
                                Copydialog.dismiss();
                                EditAddressActivity.this.addressBeans = addressBeans;
                                pname = addressBeans.getPname();
                                cname = addressBeans.getCname();
                                dname = addressBeans.getDname();
                                psysno = addressBeans.getpId();
                                csysno = addressBeans.getcId();
                                dsysno = addressBeans.getdId();
                                if (!TextUtils.isEmpty(addressDataBean.getData().getRecvName())) {
                                    name_edit.setText(addressDataBean.getData().getRecvName());
                                } else {
                                    name_edit.setText("");
                                    name_edit.setHint("请输入姓名");
                                    name_edit.setFocusable(false);
                                    name_edit.setClickable(true);
                                }
                                if (!TextUtils.isEmpty(addressDataBean.getData().getRecvCell())) {
                                    pone_edit.setText(addressDataBean.getData().getRecvCell());
                                } else {
                                    pone_edit.setText("");
                                    pone_edit.setHint("请输入手机号码");
                                    pone_edit.setFocusable(false);
                                    pone_edit.setClickable(true);
                                }
                                if (!TextUtils.isEmpty(addressDataBean.getData().getRecvAddress())) {
                                    dtail_edit.setText(addressDataBean.getData().getRecvAddress());
                                }
                                String areaText = pname + "  " + cname + "  " + dname;
                                if (!TextUtils.isEmpty(pname) && !TextUtils.isEmpty(cname) && !TextUtils.isEmpty(dname)) {
                                    area_eadit.setText(areaText);
                                } else {
                                    area_eadit.setText("");
                                }
                                et_copy_address.setText("");
                                et_copy_address.setHint("试试粘贴收件人姓名、手机号、收货地址、可快速识别您的收货信息");

                            });
                            Copydialog.show();

                        }
                    } else {
                        // When isCopy is false, only the region and the detail field are applied,
                        // with no confirmation. The one caller in this class, tv_ok, passes true.
                        EditAddressActivity.this.addressBeans = addressBeans;
                        pname = addressBeans.getPname();
                        cname = addressBeans.getCname();
                        dname = addressBeans.getDname();
                        psysno = addressBeans.getpId();
                        csysno = addressBeans.getcId();
                        dsysno = addressBeans.getdId();
                        dtail_edit.setText(addressDataBean.getData().getRecvAddress());
                        dtail_edit.setSelection(dtail_edit.getText().length());
                        area_eadit.setText(pname + "  " + cname + "  " + dname);
                    }
                } else {
                    ToastUtil.showMsg(EditAddressActivity.this, "未识别成功哦”");
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                cancelProDlg();
                ToastUtil.showMsg(EditAddressActivity.this, "识别未成功哦");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }


            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * Resolves a chosen place's text into province, city and district on the server. On code 200
     * it posts a MsgEvent with those names and codes and with addr as the detail. Other replies
     * and errors change nothing. The progress dialog closes in onFinished, so it closes after
     * either outcome.
     */
    private void GetAreaInfoByAreaCodeOrText(String content, String addr) {
        showProDlg("请稍后...");
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "ShoppingMall/MallBasicInfo/GetAreaInfoByAreaCodeOrText");
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("str", content);
            String message = "ShoppingMall.MallBasicInfo.GetAreaInfoByAreaCodeOrText";
            RequestUtils requestHelper = new RequestUtils(EditAddressActivity.this, params);
            String BodyContent = requestHelper.prepareReq(jsonObject.toString(), message);
            DebugLog.e(BodyContent);
            params.setBodyContent(BodyContent);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
        }
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                AddressPoIBean addressPoIBean = new Gson().fromJson(result, AddressPoIBean.class);
                if (addressPoIBean.getCode() == 200) {
                    LogUtils.json("省市区识别", new Gson().toJson(result));
                    EventBus.getDefault().post(new MsgEvent(new AddressBeans(addressPoIBean.getData().getPname(),
                            addressPoIBean.getData().getPsysno(),
                            addressPoIBean.getData().getCname(),
                            addressPoIBean.getData().getCsysno(),
                            addressPoIBean.getData().getDname(),
                            addressPoIBean.getData().getDsysno(), addr)));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }


            @Override
            public void onFinished() {
                cancelProDlg();
            }
        });

    }


    /**
     * The whole file is read as a single CityData, so the list has one element when parsing
     * succeeds and none when any exception occurs.
     */
    public ArrayList<CityData> parseData(String result) {
        ArrayList<CityData> cityDataList = new ArrayList<>();
        JSONObject data = null;
        try {
            data = new JSONObject(result);

            Gson gson = new Gson();
            CityData cityData = gson.fromJson(data.toString(), CityData.class);
            cityDataList.add(cityData);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return cityDataList;
    }

    /**
     * Creates an address from the current field text and the shared region fields. On code 200
     * with a pending order, the new id in data.result is passed to GetShipPriceByArea; without an
     * order the screen finishes. Other codes show the server message.
     */
    private void addAddress() {

        showProDlg("");
        String memberID = MyPreference.getInstance(getApplicationContext()).getMemberID();//获取登录保存的会员ID

        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Member/addressbook/addDetail");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberid", memberID);
            jsonObject.put("RecvName", name_edit.getText().toString());
            jsonObject.put("RecvAddress", dtail_edit.getText().toString());
            jsonObject.put("RecvProvinceCode", psysno);
            jsonObject.put("RecvProvinceName", pname);
            jsonObject.put("RecvCityCode", csysno);
            jsonObject.put("RecvCityName", cname);
            jsonObject.put("RecvDistrictCode", dsysno);
            jsonObject.put("RecvDistrictName", dname);
            jsonObject.put("RecvCell", pone_edit.getText().toString());
            jsonObject.put("IsDefault", isdefault + "");

            String message = "Member.addressbook.addDetail";
            RequestUtils requestHelper = new RequestUtils(EditAddressActivity.this, params);
            String BodyContent = requestHelper.prepareReq(jsonObject.toString(), message);
            DebugLog.e(BodyContent);
            params.setBodyContent(BodyContent);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
        }
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                cancelProDlg();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject data = jsonObject.getJSONObject("data");
                    String message = jsonObject.getString("message");
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        if (!(TextUtils.isEmpty(preOrderId))) {
                            GetShipPriceByArea(data.getString("result"));
                        } else {
                            finish();
                        }
                    } else {
                        ToastUtil.showMsg(EditAddressActivity.this, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e("ex===" + ex.toString());
                cancelProDlg();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }


            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Same request as addAddress, but to the edit endpoint and with id set to addressSysNo. On
     * success with a pending order, the existing addressSysNo is passed on, because an edit keeps
     * the same id.
     */
    private void editAddress() {

        showProDlg("");
        String memberID = MyPreference.getInstance(getApplicationContext()).getMemberID();//获取登录保存的会员ID

        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Member/addressbook/editDetail");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberid", memberID);
            jsonObject.put("id", addressSysNo);
            Log.e("addressSysNo1111", addressSysNo);
            jsonObject.put("RecvName", name_edit.getText().toString());
            jsonObject.put("RecvAddress", dtail_edit.getText().toString());
            jsonObject.put("RecvProvinceCode", psysno);
            jsonObject.put("RecvProvinceName", pname);
            jsonObject.put("RecvCityCode", csysno);
            jsonObject.put("RecvCityName", cname);
            jsonObject.put("RecvDistrictCode", dsysno);
            jsonObject.put("RecvDistrictName", dname);
            jsonObject.put("RecvCell", pone_edit.getText().toString());
            jsonObject.put("IsDefault", isdefault + "");

            String message = "Member.addressbook.editDetail";
            RequestUtils requestHelper = new RequestUtils(EditAddressActivity.this, params);
            String BodyContent = requestHelper.prepareReq(jsonObject.toString(), message);
            DebugLog.e(BodyContent);
            params.setBodyContent(BodyContent);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
        }
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                cancelProDlg();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject data = jsonObject.getJSONObject("data");
                    String message = jsonObject.getString("message");
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        if (!(TextUtils.isEmpty(preOrderId))) {
                            Log.e("addressSysNo22222", addressSysNo);
                            GetShipPriceByArea(addressSysNo);
                        } else {
                            finish();
                        }
                    } else {
                        ToastUtil.showMsg(EditAddressActivity.this, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e("ex===" + ex.toString());
                cancelProDlg();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }


            @Override
            public void onFinished() {

            }
        });


    }

    /**
     * 判断电话号码是否合法
     */
    public boolean isChinaPhoneLegal(String ponenum) throws PatternSyntaxException {
        // 1开头的11位数字
        Pattern pattern = Pattern.compile("^((1[0-9]))\\d{9}$");
        // Examples: "13800000000" matches, "1380000000" (10 digits) and "+8613800000000" do not,
        // and "23800000000" fails on its first digit. The pattern is compiled on each call.
        Matcher matcher = pattern.matcher(ponenum);
        return matcher.matches();
    }

    /**
     * Starts locating on every resume while the location service is on, even before any permission
     * is known; getLocation first drops any earlier client and timer.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (LocationUtils.isLocationServiceEnabled(this)) {

            getLocation();

        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 保存地址
     */
    private void saveAddress() {
        if (TextUtils.isEmpty(name_edit.getText().toString().trim())) {
            ToastUtil.showMsg(this, "请输入收货人");
            return;
        }
        String ponenum = pone_edit.getText().toString().trim();
        if (TextUtils.isEmpty(ponenum) || !isChinaPhoneLegal(ponenum)) {
            ToastUtil.showMsg(this, "请输入正确的手机号码");
            return;
        }

        if (TextUtils.isEmpty(area_eadit.getText().toString().trim())) {
            ToastUtil.showMsg(this, "请选择省市区");
            return;
        }
        if (TextUtils.isEmpty(dtail_edit.getText().toString().trim())) {
            ToastUtil.showMsg(this, "请输入街道地址");
            return;
        }
        if ("0".equals(addressSysNo)) {
            addAddress();
        } else {
            editAddress();
        }

    }

    /**
     * Attaches the saved address to the pending order. On code 200 it either posts SkuMsgEvent(1)
     * when opened from the SKU dialog, or sets result code 1992 with an empty intent, and finishes
     * in both cases. Other codes show the server message and keep the screen open.
     */
    private void GetShipPriceByArea(String addrSysNo) {

        showProDlg("");
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Shopping/Cashier/UpPreOrderAddress");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", MyPreference.getInstance(this).getMemberID());
            jsonObject.put("addrSysNo", addrSysNo);

            String message = "Shopping.Cashier.UpPreOrderAddress";
            RequestUtils requestHelper = new RequestUtils(EditAddressActivity.this, params);
            String BodyContent = requestHelper.prepareReq(jsonObject.toString(), message);
            DebugLog.e(BodyContent);
            params.setBodyContent(BodyContent);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
        }
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                DebugLog.e("result==" + result);
                cancelProDlg();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String message = jsonObject.getString("message");
                    DebugLog.e("message==" + message);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        if (skuDialog) {
                            EventBus.getDefault().post(new SkuMsgEvent(1));
                        } else {
                            Intent intent = new Intent();
                            setResult(1992, intent);
                        }
                        finish();
                    } else {
                        ToastUtil.showMsg(EditAddressActivity.this, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e("result==" + ex.toString());
                cancelProDlg();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }


            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Walks the results in order. A granted entry starts locating, only when
     * SingleClick.isFastClick() returns true; on Android 11+ both grants are required, else the
     * dialog asks again. A denied entry ends the loop. If the system will not show a rationale, a
     * dialog points to the app settings; otherwise the old dialog is dismissed and the request
     * dialog shows again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSION) {

            // Granted entries do not end the loop, so with both permissions granted the start path
            // runs for each one, limited by the SingleClick check.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {

                    if (SingleClick.isFastClick()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                            // On API 30 and above, the map flow starts only when both location
                            // permissions are granted. Otherwise the rationale dialog is shown
                            // again.
                            if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                                            && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {

                                showMapList();

                            } else {
                                //第二次询问
                                ShowDialog("请授权爱婴室访问您的" + getPermissionDeniedText() + "，以便获取您的位置用于编辑收货信息。", "取消", "去允许", true);
                            }

                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                            showMapList();

                        }
                    }

                } else {

                    // shouldShowRequestPermissionRationale returning false after a denial is the
                    // case routed to app settings, since another system request would not show a
                    // prompt.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {

                        if (!TextUtils.isEmpty(getPermissionDeniedText())) {
                            ShowDialog("请前往设置->应用->爱婴室->权限中打开" + getPermissionDeniedText(), "取消", "去打开", true);
                        }
                        return;
                    }

                    if (dialog != null) {

                        dialog.dismiss();

                    }

                    if (!TextUtils.isEmpty(getPermissionDeniedText())) {
                        ShowDialog("请授权爱婴室访问您的" + getPermissionDeniedText() + "，以便获取您的位置用于编辑收货信息。", "取消", "去允许", true);
                    }
                    return;

                }
            }


        }

    }

    /**
     * 展示高德地图列表信息
     */
    private void showMapList() {
        isHavePermission = true;
        getLocation();

    }

    /**
     * Builds a fresh location client with high accuracy, a 1000 ms interval, a 20000 ms network
     * timeout, no cache and reverse-geocoded address. Each callback closes the progress dialog. A
     * success stores the coordinates; a failure starts a single 10 s fallback timer. Both outcomes
     * report the error code to analytics.
     */
    private void getLocation() {
        showProDlg("");
        LogUtils.i("定位", "NearbyStoresActivity开启定位");
        // The privacy consent calls are made before the AMapLocationClient is created, because the
        // SDK expects consent to be recorded before a client is built. Any previous client is
        // stopped and released first, so a failed construction leaves mLocationClient null.
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);

        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        // Construction can throw; mLocationClient then stays null, and the setup below is skipped.
        try {
            mLocationClient = new AMapLocationClient(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mLocationClient != null) {
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy); //设置定位模式为高精度
            mLocationOption.setInterval(1000);
            mLocationOption.setHttpTimeOut(20000);//设置网络请求超时时间
            mLocationOption.setLocationCacheEnable(false);
            mLocationOption.setNeedAddress(true); //设置返回逆地址信息
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.setLocationListener(amapLocation -> {
                cancelProDlg();
                if (amapLocation != null) {
                    LogUtils.i("地图", "定位回调：" + amapLocation.getErrorCode());
                    if (amapLocation.getErrorCode() == 0) {//定位成功
                        isLocation = true;
                        latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());

                        currLatitude = latLng.latitude;
                        currLongitude = latLng.longitude;
                        // A fix of exactly 0,0 counts as no position, so it neither sets
                        // isHavePermission nor makes the timer's check pass.
                        if (currLatitude != 0 && currLongitude != 0) {
                            isHavePermission = true;
                        }
                        DebugLog.d("定位坐标==>>" + currLatitude + "==" + currLongitude);

                        Map<String, Object> property = new HashMap<>();
                        property.put("error", amapLocation.getErrorInfo().toString());
                        property.put("code", amapLocation.getErrorCode() + "");
                        AnalysysUtils.btnClick(EditAddressActivity.this, property);

                    } else {
                        isLocation = false;
                        LogUtils.i("AmapError", "location Error, ErrCode:"
                                + amapLocation.getErrorCode() + ", errInfo:"
                                + amapLocation.getErrorInfo());

                        Map<String, Object> property = new HashMap<>();
                        property.put("error", amapLocation.getErrorInfo());
                        property.put("code", amapLocation.getErrorCode() + "");
                        AnalysysUtils.btnClick(EditAddressActivity.this, property);

                        // The timer is created only if none is running; a failure that arrives
                        // while it counts down does not restart it.
                        if (timer == null) {
                            timer = new MyCountDownTimer(10000L, 1000L, amapLocation);
                            timer.start();
                        }
                    }
                }
            });

            LogUtils.i("地图", "开始定位startMyLocation");
            mLocationClient.startLocation();

        }
    }
    /**
     * Page properties for automatic page tracking: only the page title, which depends on add or
     * edit mode.
     */
    @Override
    public Map<String, Object> registerPageProperties() {
        Map<String, Object> page_properties = new HashMap<>();
        page_properties.put("$title", PAGE_TITLE);
        return page_properties;
    }

    /**
     * Page URL for tracking: the fully qualified class name.
     */
    @Override
    public String registerPageUrl() {
        return EditAddressActivity.class.getName();
    }

    /**
     * Fallback for failed fixes: built with 10000 ms and 1000 ms ticks in getLocation, it does
     * nothing on ticks and acts once at the end.
     */
    public class MyCountDownTimer extends CountDownTimer {

        private final AMapLocation amapLocation;

        public MyCountDownTimer(long millisInFuture, long countDownInterval, AMapLocation amapLocation) {
            super(millisInFuture, countDownInterval);
            this.amapLocation = amapLocation;
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {

            // Stops locating and clears the shared timer field, so a later failed fix can start a
            // new timer. The toast appears only if no usable coordinate was ever stored.
            mLocationClient.stopLocation();
            timer.cancel();
            timer = null;

            if (currLatitude == 0 || currLongitude == 0) {
                ToastUtil.showMsg(EditAddressActivity.this, "暂时无法获取您的位置，请移动到开阔区域或检查设备定位权限~");
            }

        }
    }

    /**
     * Unregisters from EventBus so no MsgEvent reaches a destroyed screen, then stops and releases
     * the location client if one exists.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //EventBus解注册
        EventBus.getDefault().unregister(this);

        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }
}
