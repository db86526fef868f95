/*
 * Runs the app's main tabbed screen: a five-item bottom bar (home, category, pay code, shopping
 * cart, mine) drives four fragments, while the pay-code item opens a separate screen instead of a
 * fragment. A tap in onClick picks a fragment index, setCurrentFragment hides the old fragment and
 * shows or adds the new one and moves the bar's selected state, and selectCurrentImg plays the
 * matching Lottie icon. On start it also handles launch extras (push or ad payloads, a deep-link
 * "uri"), offers a city switch, listens for EventBus messages and connectivity changes, and on
 * each resume of a logged-in user fetches two recommendation switches into preferences. initView
 * must run before initData, and initData before any tab switch, because fragments and the bar
 * views are used there.
 */
package com.fendador.activity.includefragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.airbnb.lottie.LottieAnimationView;
import com.fendador.activity.R;
import com.fendador.activity.main.BaseActivity;
import com.fendador.activity.main.LoginActivity;
import com.fendador.activity.main.MyAplication;
import com.fendador.activity.main.PrivacyActivity;
import com.fendador.activity.main.SortWebDetailActivity;
import com.fendador.activity.main.VipCodeActivity;
import com.fendador.activity.main.WebNewSortDetailActivity;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.cache.MyPreference;
import com.fendador.entity.EventMessage;
import com.fendador.entity.EventType;
import com.fendador.entity.ResponseBean;
import com.fendador.entity.SortData;
import com.fendador.entity.SortName;
import com.fendador.eshoppinng.bean.StatusResult;
import com.fendador.eshoppinng.http.Api;
import com.fendador.eshoppinng.http.bean.ResponseData;
import com.fendador.eshoppinng.http.callback.HttpCallback;
import com.fendador.eshoppinng.http.retrofit.ApiException;
import com.fendador.eshoppinng.utils.LogUtils;
import com.fendador.fragment.FirstPageFragment;
import com.fendador.fragment.MineFragment;
import com.fendador.fragment.ShopCarFragment;
import com.fendador.fragment.SortGoodsFragment;
import com.fendador.receiver.NetworkChangeReceiver;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.AysConstants;
import com.fendador.util.DebugLog;
import com.fendador.util.JumpUtils;
import com.fendador.util.RequestUtils;
import com.fendador.util.StatusBarUtil;
import com.fendador.util.activityutils.ActivityUtils;
import com.fendador.view.CustomDialog;
import com.analysys.ANSAutoPageTracker;
import com.analysys.AnalysysAgent;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import retrofit2.Call;

public class MainActivity extends BaseActivity implements View.OnClickListener, ANSAutoPageTracker {
    private LinearLayout linBottomBar;
    /**
     * Holds the five bar items in on-screen order (0 home, 1 category, 2 pay code, 3 shopping
     * cart, 4 mine), so it is one longer than fragments and its indices do not match fragment
     * indices after 1.
     */
    private LinearLayout[] bottomLiner;
    private FirstPageFragment homePageFragment;
    private SortGoodsFragment sortGoodsFragment;
    private MineFragment mineFragment;
    /**
     * Fragment slots in order 0 home, 1 category, 2 shopping cart, 3 mine; index and
     * currentLinerIndex both index into this array, not into bottomLiner.
     */
    private Fragment[] fragments;
    /**
     * Fragment index the user asked for; setCurrentFragment compares it with currentLinerIndex to
     * decide whether a transaction is needed.
     */
    private int index;
    /**
     * Fragment index currently shown; it starts at 0 because initData shows the home fragment
     * first.
     */
    private int currentLinerIndex;
    private NetworkChangeReceiver networkChangeReceiver;
    private boolean enterMine;
    private String regId;


    private Context mContext;
    private LottieAnimationView lavHome;
    private LottieAnimationView lavSort;
    private LottieAnimationView lavPayCode;
    private LottieAnimationView lavMine;
    private LottieAnimationView lavShopCar;

    private static final String PAGE_TITLE = "首页";
    /**
     * Page title reported to analytics by registerPageProperties; each tab tap overwrites it, so
     * it follows the last tab the user chose.
     */
    private String PointTitle = PAGE_TITLE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Clearing the saved fragment state before super.onCreate stops the framework from
        // restoring old fragment instances, which would otherwise sit beside the fresh ones
        // initData always adds.
        if (savedInstanceState != null) {//重新赋值为null
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);    //强制为竖屏
        setContentView(R.layout.activity_main);
        initView();
        handler = new Handler();
        // Posting with zero delay runs the deep-link check after onCreate returns, once the screen
        // and fragments are set up.
        handler.postDelayed(runnable, 0);
        updataVerCode(false);
        mContext = this;
        // When set, the mine tab is opened 100 ms later below, so the caller lands directly on it.
        enterMine = getIntent().getBooleanExtra("enterMine", false);
        openPage();
        String city = MyPreference.getInstance(getApplication()).getUserCity();
        // This is a substring test on MyAplication.city. A dialog is offered only when the stored
        // city is not contained in it.
        if (!MyAplication.city.contains(city)) {
            // Only asks; the stored city changes only if the user confirms in changeCityDialog.
            changeCity(MyAplication.city);
        }

        initData();
        // Runs the file check off the main thread, so disk access does not block startup.
        new Thread(this::createNOMEDIA).start();

        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);


        if (enterMine) {
            // The delay lets onCreate finish first; setCurrentFragment then hides home (index 0)
            // and adds the mine fragment (index 3), and the bar selects item 4.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    index = 3;
                    StatusBarUtil.setRootViewFitsSystemWindows(MainActivity.this, false);
                    StatusBarUtil.setStatusBarColor(MainActivity.this, Color.TRANSPARENT);
                    Map<String, Object> propertiesBbtnH = new HashMap<>();
                    propertiesBbtnH.put("btn_name", "个人中心");
                    propertiesBbtnH.put("$title", "首页");
                    AnalysysUtils.btnClick(MainActivity.this, propertiesBbtnH);
                    setCurrentFragment();
                }
            }, 100);
        }
    }

    /**
     * Delivered on the main thread, so it may touch views and start activities directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage message) {
        if (message == null) {
            return;
        }
        DebugLog.d("==>>onReceiveMsg:" + message.toString());
        if (message.getType() == EventType.EVENT_CANCEL_MAIN) {
            finish();
        } else if (message.getType() == EventType.EVENT_DEEP_LINK) {
            Uri uri = message.getUri();
            if (uri != null) {
                AnalysysAgent.launchSource(3);
                Intent intent = JumpUtils.parseIntent(this, uri.toString());
                if (intent != null && intent.getComponent() != null) {
                    if (!MainActivity.class.getName().equals(intent.getComponent().getClassName())) {
                        startActivity(intent);
                    }
                }
            }
        } else if (message.getType() == EventType.EVENT_SELECT_MINE) {
            // Goes through a real click on the mine bar item, so analytics, status bar and
            // fragment switching run exactly as for a user tap.
            clickMineFragment(this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        if (intent != null) {//当intent不为空时，更新activity的intent，从而通过getIntent得到的intent是最新的
            setIntent(intent);
            // The mine data is reloaded only when the activity was brought back with
            // FLAG_ACTIVITY_CLEAR_TOP and the extra "cancellation" has the exact value
            // "cancellation"; mineFragment exists here because initData set it in onCreate.
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                if (intent.hasExtra("cancellation") && intent.getStringExtra("cancellation").equals("cancellation")) {
                    mineFragment.initData();
                }
            }
        }
    }

    /**
     * 保存数据到服务器，字段有memberid：会员号，deviceType：设备类型:android,ios,deviceNumber:设备号：设备号唯一
     */
    private void sendJiguang(String memberId) {
        // Builds a JSON body with regId, the member number, the device number and the fixed type
        // "Android", wraps it with RequestUtils.prepareReq and posts it; the reply and any error
        // are only logged. If building the JSON throws, the post still goes out without the
        // prepared body.
        RequestParams params = new RequestParams(
                AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "ShoppingMall/JiGuangPush/UserInfo");
        JSONObject requestParamsJson = new JSONObject();
        try {
            requestParamsJson.put("RegistrationID", regId);
            requestParamsJson.put("memberid", memberId);
            requestParamsJson.put("deviceNumber", getLocalIMEI());
            requestParamsJson.put("deviceType", "Android");
            String p_Json = requestParamsJson.toString();
            String prepareReq = new RequestUtils(getApplicationContext(), params).prepareReq(p_Json,
                    "ShoppingMall.JiGuangPush.UserInfo");
            params.setAsJsonContent(true);
            params.setBodyContent(prepareReq);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    private void changeCity(String cityName) {
        // Reads the city list saved as JSON in preferences and parses it into SortData; the dialog
        // opens only for a category whose name exactly equals cityName, and nothing happens when
        // the list is empty or has no match.
        String result = MyPreference.getInstance(this).getCityList();
        Gson gson = new Gson();
        SortData sortData = gson.fromJson(result, SortData.class);
        List<SortName> category = sortData.getCategory();
        if (category == null || category.size() == 0) {
            return;
        }
        for (int i = 0; i < category.size(); i++) {
            if (category.get(i).getName().equals(cityName)) {
                changeCityDialog(cityName, category.get(i).getSysno() + "");
                return;
            }
        }


    }

    /**
     * The negative-button slot carries the confirm action: it saves both the city name and its
     * sysno so the two stay paired. The positive slot, labeled cancel, only closes the dialog and
     * keeps the old city.
     */
    private void changeCityDialog(String cityName, String sysno) {
        CustomDialog dialog = new CustomDialog.Builder(MainActivity.this)
                .setTitle("提示")
                .setMessage("当前城市为" + cityName + "是否切换")
                .setNegativeButton("确定", (dialogInterface, which) -> {
                    DebugLog.i("即将切换为" + cityName + "---" + sysno);
                    MyPreference.getInstance(getApplication()).savaUserCity(cityName);
                    MyPreference.getInstance(getApplication()).savaUserSysno(sysno);
                    dialogInterface.dismiss();
                }).setPositiveButton("取消", (dialogInterface, which) -> dialogInterface.dismiss()).create();
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        String memberID = MyPreference.getInstance(mContext).getMemberID();
        DebugLog.d("MemberID==>>" + memberID);
        // A stored literal "null" string is treated like an empty member ID, so it is never sent
        // to analytics as a real ID.
        if (!TextUtils.isEmpty(memberID) && !"null".equals(memberID)) {
            AnalysysAgent.profileSet(mContext, "member_id", memberID);
        }
        // Both switches are re-fetched on every resume, so a change made on another screen is
        // picked up when the user returns.
        if (isLogin()) {
            getPersonalizedRecommend(memberID);
            getContentRecommendedSettings();
        }


    }

    /**
     * Handles two launch payloads: "isLive" and "adClick" with a linkType both go through
     * ActivityUtils.clickEvent with the type parsed as an int, and a bad number is caught and only
     * printed. An "isLive" bundle with no type leaves the user on home.
     */
    private void openPage() {
        if (getIntent().getBundleExtra("isLive") != null) {
            Bundle bundleExtra = getIntent().getBundleExtra("isLive");
            String type = bundleExtra.getString("type");
            String link = bundleExtra.getString("link");
            if (type == null || TextUtils.isEmpty(type)) {//指向首页
                return;
            }
            try {
                new ActivityUtils(this, 5).clickEvent(link, Integer.parseInt(type), "推送", "0", "0", "0", "0");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (getIntent().getBundleExtra("adClick") != null) {
            Bundle bundleExtra = getIntent().getBundleExtra("adClick");
            String link = bundleExtra.getString("link");
            String linkType = bundleExtra.getString("linkType");
            if (!TextUtils.isEmpty(linkType)) {
                try {
                    new ActivityUtils(this, 5).clickEvent(link, Integer.parseInt(linkType), "推送", "0", "0", "0", "0");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // An ad with a link but no linkType opens a web screen: a link containing "newweb"
                // in any letter case, for example ".../NewWeb/page", goes to
                // WebNewSortDetailActivity, any other to SortWebDetailActivity.
                if (!TextUtils.isEmpty(link)) {
                    if(link.toLowerCase().contains("newweb")){
                        Intent newIntent = new Intent();
                        newIntent.putExtra("weburl", link);
                        newIntent.setClass(this, WebNewSortDetailActivity.class);
                        startActivity(newIntent);
                    }else{
                        Intent newIntent = new Intent();
                        newIntent.putExtra("weburl", link);
                        newIntent.setClass(this, SortWebDetailActivity.class);
                        startActivity(newIntent);
                    }

                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initView() {
        bottomLiner = new LinearLayout[5];
        bottomLiner[0] = findViewById(R.id.ll_home);
        bottomLiner[1] = findViewById(R.id.ll_sort);
        bottomLiner[2] = findViewById(R.id.ll_pay_code);
        bottomLiner[3] = findViewById(R.id.ll_shop_car);
        bottomLiner[4] = findViewById(R.id.ll_mine);
        lavHome = findViewById(R.id.lav_home);
        lavHome.setImageAssetsFolder("home");
        lavHome.setAnimation("main_home.json");
        lavHome.setRepeatCount(0);
        // Progress 1 shows the home icon's last frame, so home looks selected at start without its
        // animation being played.
        lavHome.setProgress(1);


        lavSort = findViewById(R.id.lav_sort);
        lavSort.setAnimation("main_sort.json");
        lavSort.setRepeatCount(0);


        lavPayCode = findViewById(R.id.lav_pay_code);
        lavPayCode.setImageAssetsFolder("pay_code");
        lavPayCode.setAnimation("main_pay_code.json");
        lavPayCode.setRepeatCount(0);


        lavShopCar = findViewById(R.id.lav_shop_car);
        lavShopCar.setImageAssetsFolder("shop_car");
        lavShopCar.setAnimation("main_shop_car.json");
        lavShopCar.setRepeatCount(0);

        lavMine = findViewById(R.id.lav_mine);
        lavMine.setImageAssetsFolder("mine");
        lavMine.setAnimation("main_mine.json");
        lavMine.setRepeatCount(0);

        // Matches the initial state: home is both the shown fragment and the selected bar item.
        bottomLiner[0].setSelected(true);
        for (int i = 0; i < 5; i++) {
            bottomLiner[i].setOnClickListener(this);
        }

        linBottomBar = findViewById(R.id.linBottomBar);
    }

    private void initData() {
        homePageFragment = new FirstPageFragment();
        sortGoodsFragment = new SortGoodsFragment();
        ShopCarFragment shopCarFragment = new ShopCarFragment();
        mineFragment = new MineFragment();
        fragments = new Fragment[]{homePageFragment, sortGoodsFragment, shopCarFragment, mineFragment};
        //添加显示第一个fragment
        getSupportFragmentManager().beginTransaction().
                add(R.id.fragment_layout, homePageFragment).show(homePageFragment).commit();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkChangeReceiver = new NetworkChangeReceiver();
        // Paired with unregisterReceiver in onDestroy; both sides must stay in step, since
        // unregistering a receiver that was never registered throws.
        registerReceiver(networkChangeReceiver, intentFilter);
        CookieManager.getInstance().setAcceptCookie(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The bar background is switched before the login check, so it is set for every tap on
        // these items.
        if (id == R.id.ll_shop_car) {
            linBottomBar.setBackgroundResource(R.drawable.shape_home_bottom_shopcart);
        } else {
            linBottomBar.setBackgroundResource(R.drawable.shape_home_bottom);
        }
        if (id == R.id.ll_home) {
            // The previous fragment index is passed to the home fragment so it can tell a switch
            // back to home from a second tap on home.
            int oldIndex = index;
            index = 0;
            if (fragments[index] != null && fragments[index].isAdded()) {
                StatusBarUtil.setRootViewFitsSystemWindows(this, false);
                StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
            }
            homePageFragment.clickMainMenu(oldIndex);
            Map<String, Object> propertiesBbtnH = new HashMap<>();
            propertiesBbtnH.put("btn_name", "底部首页按钮");
            propertiesBbtnH.put("$title", "首页");
            AnalysysUtils.btnClick(mContext, propertiesBbtnH);
            PointTitle = "首页";
            AnalysysAgent.pageView(this, PointTitle);
        } else if (id == R.id.ll_sort) {
            index = 1;
            StatusBarUtil.setRootViewFitsSystemWindows(this, false);
            StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
            sortGoodsFragment.getBadgeView();
            Map<String, Object> propertiesBbtnS = new HashMap<>();
            propertiesBbtnS.put("btn_name", "底部分类按钮");
            propertiesBbtnS.put("$title", "首页");
            AnalysysUtils.btnClick(mContext, propertiesBbtnS);
            PointTitle = "分类页";
            AnalysysAgent.pageView(this, PointTitle);
        } else if (id == R.id.ll_pay_code) {
            // The pay-code item never changes index; it either opens the code screen or the login
            // screen, and the fragment below stays as it was.
            if (isLogin()) {
                showCenterNumber();
            } else {
                loginActivity();
            }
            Map<String, Object> propertiesBt = new HashMap<>();
            propertiesBt.put("btn_name", "底部付款码按钮");
            propertiesBt.put("$title", "首页");
            AnalysysUtils.btnClick(mContext, propertiesBt);
        } else if (id == R.id.ll_shop_car) {
            // Without login the method returns before setCurrentFragment, so the click tracking
            // call that normally ends the method is made here instead.
            if (!isLogin()) {
                loginActivity();
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                return;
            } else {
                index = 2;
                StatusBarUtil.setRootViewFitsSystemWindows(this, false);
                StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
                Map<String, Object> propertiesBbtnSC = new HashMap<>();
                propertiesBbtnSC.put("btn_name", "底部购物车按钮");
                propertiesBbtnSC.put("$title", "首页");
                AnalysysUtils.btnClick(mContext, propertiesBbtnSC);
                PointTitle = "购物车";
                AnalysysAgent.pageView(this, PointTitle);
            }
        } else if (id == R.id.ll_mine) {
            index = 3;
            // Reloads only a fragment that is already added; a first add lets the fragment load
            // through its own lifecycle.
            if (fragments[index].isAdded()) {
                mineFragment.initData();
            }
            StatusBarUtil.setRootViewFitsSystemWindows(this, false);
            StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);
            Map<String, Object> propertiesBbtnM = new HashMap<>();
            propertiesBbtnM.put("btn_name", "底部我的按钮");
            propertiesBbtnM.put("$title", "首页");
            AnalysysUtils.btnClick(mContext, propertiesBbtnM);
            PointTitle = "个人中心";
            AnalysysAgent.pageView(this, PointTitle);

        }
        // Called for every item but shopping cart without login; for pay code, index equals
        // currentLinerIndex, so only the bar state and icons are reapplied.
        setCurrentFragment();
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    /**
     * 设置当前的fragment
     */
    private void setCurrentFragment() {
        // No transaction when the same tab is tapped again; only the bar selection and icon
        // animation are reapplied.
        if (currentLinerIndex != index) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            //隐藏当前的fragment
            fragmentTransaction.hide(fragments[currentLinerIndex]);
            // The first visit to a tab adds its fragment; later visits only show it, so each
            // fragment is added at most once through this path.
            if (fragments[index] != null && !fragments[index].isAdded()) {
                //添加fragment
                fragmentTransaction.add(R.id.fragment_layout, fragments[index]).commit();//显示需要显示的fragment
            } else {
                fragmentTransaction.show(fragments[index]).commit();//显示需要显示的fragment
            }

            if (index != 2) {
                if (fragments[2] != null) {
                    fragmentTransaction.remove(fragments[2]);
                }
            }


        }
        // Maps the fragment index to the bar index: fragment 2 (cart) is bar item 3, and fragment
        // 3 (mine) is bar item 4, which is why item 4 is cleared on every call. Example: going
        // from cart (2) to mine (3) clears items 3 and 4, then selects item 4.
        bottomLiner[currentLinerIndex == 2 ? 3 : currentLinerIndex].setSelected(false);
        bottomLiner[4].setSelected(false);
        if (index == 3) {
            bottomLiner[4].setSelected(true);
        } else {
            bottomLiner[index == 2 ? 3 : index].setSelected(true);
        }
        currentLinerIndex = index;
        selectCurrentImg();
    }

    private void loginActivity() {
        Intent intent = new Intent();
        intent.setClass(mContext, LoginActivity.class);
        // The request code comes from AysConstants; onActivityResult reacts to result codes, not
        // to this request code.
        startActivityForResult(intent, AysConstants.StartLoginActivity);
        overridePendingTransition(R.anim.slide_in_left, R.anim.outof_in_left);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.d("requestCode==" + requestCode + "---------resultCode==" + resultCode);
        // Result 10009 reloads the mine fragment only while it is the shown tab and already added.
        if (resultCode == 10009) {
            if (index == 3 && fragments[index].isAdded()) {
                mineFragment.initData();
            }
        } else if (resultCode == 10012 && requestCode == 1034) {
            DebugLog.d("onActivityResult==>>10012");
            isShowCenterNum = false;
            selectCurrentImg();
        }
    }

    /**
     * True while the pay-code screen was opened from the bar; selectCurrentImg then highlights the
     * pay-code icon instead of the current tab's icon.
     */
    boolean isShowCenterNum = false;

    private void showCenterNumber() {
        // The flag is set before selectCurrentImg so the pay-code icon animates as the code screen
        // opens.
        isShowCenterNum = true;
        selectCurrentImg();
        Intent i = new Intent();
        i.setClass(this, VipCodeActivity.class);
        i.putExtra("from", "bottomTab");
        startActivityForResult(i, 1034);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) // 按下的如果是BACK
        {
            // Returning true consumes the back key, so the activity is not finished unless the
            // user confirms; confirming also ends the process with System.exit.
            CustomDialog dialog = new CustomDialog.Builder(this)
                    .setTitle("提示").setMessage("是否退出应用？")
                    .setNegativeButton("确定", (dialogInterface, which) -> {
                        dialogInterface.dismiss();
                        finish();
                        System.exit(0);
                    }).setPositiveButton("取消", (dialogInterface, which) -> dialogInterface.dismiss()).create();
            dialog.show();
            return true;
        }

        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the register calls from onCreate and initData, and drops the pending deep-link
        // runnable so it cannot run after destruction.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.removeCallbacksAndMessages(null);
        }
        unregisterReceiver(networkChangeReceiver);//取消广播
        System.gc();
    }

    private Handler handler;
    /**
     * Reads the "uri" extra of the intent current when it runs; JumpUtils.parseIntent turns it
     * into an Intent, and a target resolving to MainActivity is skipped so the screen does not
     * relaunch itself.
     */
    private final Runnable runnable = () -> {
        Uri uri = getIntent().getParcelableExtra("uri");
        if (uri != null) {
            AnalysysAgent.launchSource(3);
            Intent intent = JumpUtils.parseIntent(this, uri.toString());
            if (intent != null && intent.getComponent() != null) {
                if (!MainActivity.class.getName().equals(intent.getComponent().getClassName())) {
                    startActivity(intent);
                }
            }
        }
    };

    private void selectCurrentImg() {
        // In pay-code mode every branch does the same thing, resetting the four tab icons and
        // playing the pay-code icon, whichever tab is shown.
        if (isShowCenterNum) {

            if (currentLinerIndex == 0) {
                setNotSelect(lavHome);
                setNotSelect(lavSort);
                setNotSelect(lavShopCar);
                setNotSelect(lavMine);
                lavPayCode.playAnimation();
            } else if (currentLinerIndex == 1) {
                setNotSelect(lavHome);
                setNotSelect(lavSort);
                setNotSelect(lavShopCar);
                setNotSelect(lavMine);
                lavPayCode.playAnimation();
            } else if (currentLinerIndex == 2) {
                setNotSelect(lavHome);
                setNotSelect(lavSort);
                setNotSelect(lavShopCar);
                setNotSelect(lavMine);
                lavPayCode.playAnimation();
            } else if (currentLinerIndex == 3) {
                setNotSelect(lavHome);
                setNotSelect(lavSort);
                setNotSelect(lavShopCar);
                setNotSelect(lavMine);
                lavPayCode.playAnimation();
            }


        } else {
            // Plays the icon of the shown fragment (0 home, 1 category, 2 cart, 3 mine) and resets
            // the other four.
            if (currentLinerIndex == 0) {
                setNotSelect(lavSort);
                setNotSelect(lavPayCode);
                setNotSelect(lavShopCar);
                setNotSelect(lavMine);
                lavHome.playAnimation();
            } else if (currentLinerIndex == 1) {
                setNotSelect(lavHome);
                setNotSelect(lavPayCode);
                setNotSelect(lavShopCar);
                setNotSelect(lavMine);
                lavSort.playAnimation();
            } else if (currentLinerIndex == 2) {
                setNotSelect(lavHome);
                setNotSelect(lavSort);
                setNotSelect(lavPayCode);
                setNotSelect(lavMine);
                lavShopCar.playAnimation();
            } else if (currentLinerIndex == 3) {
                setNotSelect(lavHome);
                setNotSelect(lavSort);
                setNotSelect(lavPayCode);
                setNotSelect(lavShopCar);
                lavMine.playAnimation();
            }
        }
    }

    /**
     * Stops any running animation and returns to the first frame, which is the icon's unselected
     * look.
     */
    private void setNotSelect(LottieAnimationView lottieAnimationView) {
        lottieAnimationView.cancelAnimation();
        lottieAnimationView.setProgress(0);
    }

    private void createNOMEDIA() {
        // A ".nomedia" file makes Android's media scanner skip the folder; if the parent folder
        // does not exist, createNewFile throws and the error is only logged.
        File file = new File(MyAplication.PATH + "/ExampleShop/", ".nomedia");
        try {
            if (!file.exists()) {
                if (file.createNewFile()) {
                    DebugLog.d("createNOMEDIA==>>文件创建成功");
                } else {
                    DebugLog.d("createNOMEDIA==>>文件创建失败");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            DebugLog.e("exception in createNewFile() method");
        }
    }

    /**
     * Works on any activity whose layout contains ll_mine and does nothing otherwise, which lets
     * EventBus and other screens open the mine tab through the normal click path.
     */
    public static void clickMineFragment(Activity activity) {
        if (activity.findViewById(R.id.ll_mine) != null) {
            activity.findViewById(R.id.ll_mine).performClick();
        }
    }

    /**
     * Posts the member ID and, on a successful reply, stores the result as the
     * personalized-recommend flag; errors and cancellations are ignored, so the stored flag keeps
     * its old value.
     */
    private void getPersonalizedRecommend(String memberid) {
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Member/Member/GetPersonalizedRecommend");
        JSONObject requestParamsJson = new JSONObject();
        try {
            requestParamsJson.put("memberid", memberid);
            String prepareReq = new RequestUtils(mContext, params).prepareReq(requestParamsJson.toString(), "Member.Member.GetPersonalizedRecommend");
            params.setBodyContent(prepareReq);
            params.setAsJsonContent(true);
            DebugLog.d("requestParams==>>" + prepareReq);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                try {
                    Gson gson = new Gson();
                    Type type = new TypeToken<ResponseBean<PrivacyActivity.StatusBean>>() {
                    }.getType();
                    ResponseBean<PrivacyActivity.StatusBean> responseBean = gson.fromJson(result, type);
                    if (responseBean != null && responseBean.isSuccess() && responseBean.getData() != null) {
                        PrivacyActivity.StatusBean data = responseBean.getData();
                        // Any result other than "0" counts as on: "0" stores false, "1" or a
                        // missing result stores true.
                        MyPreference.getInstance(mContext).savePersonalizedRecommend(!"0".equals(data.getResult()));
                        AnalysysAgent.profileSet(mContext, "push_status", data.getResult());//推送状态
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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

            }
        });
    }

    private void getContentRecommendedSettings() {
        Api api = new Api();
        // The call is registered through addCallToCache before it is queued.
        Call<ResponseData<StatusResult>> contentRecommendedSettings = api.getContentRecommendedSettings(MyPreference.getInstance(this).getMemberID());
        addCallToCache(contentRecommendedSettings);
        contentRecommendedSettings.enqueue(new HttpCallback<ResponseData<StatusResult>>() {
            @Override
            public void onResponse(ResponseData<StatusResult> data) {
                if (data.getData() != null) {
                    LogUtils.i("ExampleShop", "推荐开关" + "1".equals(data.getData().getResult()));
                    // Only "1" counts as on here, the opposite of the rule above: "0" or a missing
                    // result stores false.
                    MyPreference.getInstance(mContext).saveContentRecommend("1".equals(data.getData().getResult()));
                }
            }

            @Override
            public void onFailure(ApiException e) {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public Map<String, Object> registerPageProperties() {
        Map<String, Object> map = new HashMap<>();
        map.put("$title", PointTitle);

        return map;
    }

    @Override
    public String registerPageUrl() {
        // Reports one fixed page URL for all tabs; tabs are told apart only by the title above.
        return MainActivity.class.getName();
    }
}
