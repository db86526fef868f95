package com.fendador.activity.main;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.analysys.AnalysysAgent;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.fendador.activity.R;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.cache.MyPreference;
import com.fendador.eshoppinng.manage.user.UserManager;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.ApiMethodConfig;
import com.fendador.util.DebugLog;
import com.fendador.util.DialogUtils;
import com.fendador.util.InterNetUtil;
import com.fendador.util.RequestUtils;
import com.fendador.util.SHA;
import com.fendador.util.ToastUtil;
import com.fendador.view.CustomProgress;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import retrofit2.Call;

/**
 * Base of the app's screens. It keeps the screen in MyAplication's list of open activities,
 * owns the progress dialog, the WeChat api, the screen's Retrofit calls and Rx subscriptions
 * (cancelled when the screen goes), the title bar, and the request signing, access log, version
 * check and tracking helpers the screens share. The static helpers (handleRequest, times) are
 * used by the models and adapters too.
 */
public class BaseActivity extends AppCompatActivity {

    /** WeChat app id the app registers with. */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    /** A second tap within this time is a repeat (isFastClick). */
    private static final long FAST_CLICK_INTERVAL_MS = 1000;
    private static final String SECRET = "YOUR_APP_SECRET";

    /** Runs work on the main thread: where Rx answers are delivered. */
    private static final Scheduler MAIN_THREAD = Schedulers.from(new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                command.run();
            } else {
                handler.post(command);
            }
        }
    });

    public CustomProgress proDlg;
    public IWXAPI api;

    private long lastClickTime;
    private ArrayList<WeakReference<Call>> mCallList;
    private CompositeDisposable mCompositeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCallList = new ArrayList<>();
        MyAplication.addActivity(this);
        // every screen can share: regToWX() also registers the app with WeChat
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyAplication.removeActivity(this);
        clearAndCancelCallList();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
        cancelProDlg();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = super.onOptionsItemSelected(item);
        ASMProbeHelp.getInstance().trackMenuItem(this, item, false);
        return handled;
    }

    // ------------------------------------------------------------------ network

    /**
     * Runs a Retrofit request on the I/O threads and hands its answer to the observer on the
     * main thread.
     */
    public static <T> void handleRequest(Observable<T> observable, Observer<? super T> observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(MAIN_THREAD)
                .subscribe(observer);
    }

    /** Keeps a Retrofit call so that it is cancelled when the screen is destroyed. */
    protected void addCallToCache(Call call) {
        if (isFinishing() || isDestroyed()) {
            if (call != null) {
                call.cancel();
            }
            return;
        }
        if (mCallList != null && call != null) {
            mCallList.add(new WeakReference<>(call));
        }
    }

    private void clearAndCancelCallList() {
        if (mCallList == null) {
            return;
        }
        for (Iterator<WeakReference<Call>> i = mCallList.iterator(); i.hasNext(); ) {
            Call call = i.next().get();
            if (call != null) {
                call.cancel();
            }
        }
        mCallList.clear();
    }

    /** Keeps an Rx subscription so that it is disposed when the screen is destroyed. */
    protected void addSubscribe(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    /** The signed request envelope (see RequestUtils.prepareReq) of data for the gateway method. */
    public String prepareReq(String data, String method) {
        return new RequestUtils(this).prepareReq(data, method);
    }

    /** The fields signed into the old-style request headers, for the given time stamp. */
    protected HashMap<String, String> getMap(String timestamp) {
        HashMap<String, String> map = new HashMap<>();
        map.put("client", "AysApp");
        map.put("clientid", getClientCode());
        map.put("timestamp", timestamp);
        map.put("secret", SECRET);
        return map;
    }

    /**
     * Adds the signature headers to requestParams. Without a client code yet, one is fetched
     * from the gateway first and the headers are added when it arrives; the request waits for it.
     */
    protected RequestParams getParams(final RequestParams requestParams, final String time,
                                      final HashMap<String, String> map) {
        String clientCode = getClientCode();
        if (TextUtils.isEmpty(clientCode) || "null".equals(clientCode)) {
            fetchClientCode(requestParams, time, map);
        } else {
            addSignHeaders(requestParams, clientCode, time, map);
        }
        return requestParams;
    }

    private void addSignHeaders(RequestParams requestParams, String clientCode, String time,
                                HashMap<String, String> map) {
        requestParams.addHeader("client", "AysApp");
        requestParams.addHeader("clientid", clientCode);
        requestParams.addHeader("timestamp", time);
        requestParams.addHeader("authentic", getAuthentic(map));
    }

    /** SHA-1 of the map as "k1=v1&k2=v2..." with the keys in order. */
    public String getAuthentic(HashMap<String, String> map) {
        List<String> keys = new ArrayList<>(map.keySet());
        Collections.sort(keys);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < keys.size(); i++) {
            if (i > 0) {
                b.append('&');
            }
            b.append(keys.get(i)).append('=').append(map.get(keys.get(i)));
        }
        return SHA.SHA1(b.toString());
    }

    private String getClientCode() {
        return MyPreference.getInstance(this).getClientCode(getResources().getString(R.string.ver_code));
    }

    private void fetchClientCode(final RequestParams requestParams, final String time,
                                 final HashMap<String, String> map) {
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS
                + "shoppingMall/MallBasicInfo/GetClientCode");
        try {
            JSONObject jo = new JSONObject();
            jo.put("deviceid", getLocalIMEI());
            jo.put("devicetype", "2");
            jo.put("deviceVer", getSystemVersion());
            jo.put("appVer", getResources().getString(R.string.ver_code));
            params.setBodyContent(prepareReq(jo.toString(), "shoppingMall.MallBasicInfo.GetClientCode"));
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The caller sends requestParams as soon as this returns: its request waits until the client
        // code has been answered and the headers are on it.
        final CountDownLatch clientCodeAnswered = InterNetUtil.holdUntilCountedDown(requestParams);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject js = new JSONObject(result);
                    if (js.getInt("code") == 200) {
                        String clientId = js.getJSONObject("data").getString("result");
                        map.put("clientid", clientId);
                        addSignHeaders(requestParams, clientId, time, map);
                        if (!TextUtils.isEmpty(clientId)) {
                            MyPreference.getInstance(BaseActivity.this)
                                    .savaClientCode(clientId, getResources().getString(R.string.ver_code));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                DebugLog.e(throwable.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onFinished() {
                clientCodeAnswered.countDown();
            }
        });
    }

    /** Logs the member's visit of a function (page) of the mall, without waiting for the answer. */
    public void postUserAccessInfo(String functionCode) {
        postUserAccessInfo(this, functionCode);
    }

    /** The access log of a screen or a fragment (BaseFragment) in it. */
    public static void postUserAccessInfo(Context context, String functionCode) {
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS
                + "ShoppingMall/MallBasicInfo/PostAccessLog");
        try {
            JSONObject jo = new JSONObject();
            MyPreference mp = MyPreference.getInstance(context);
            jo.put("memberid", mp.getMemberID());
            jo.put("clientid", mp.getClientCode(context.getResources().getString(R.string.ver_code)));
            jo.put("function", functionCode);
            params.setBodyContent(new RequestUtils(context).prepareReq(jo.toString(), "ShoppingMall.MallBasicInfo.PostAccessLog"));
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("postUserAccessInfo==>>" + result);
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                DebugLog.e(throwable.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Asks the gateway for the newest app version. A newer one is offered in a dialog that opens
     * its download page; with showLatest, "already the newest version" is shown otherwise.
     */
    public void updataVerCode(final boolean showLatest) {
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS
                + "shoppingMall/MallBasicInfo/CheckVersionInfo");
        try {
            JSONObject jo = new JSONObject();
            jo.put("devicetype", "2");
            jo.put("appVer", getAppVersionName());
            params.setBodyContent(prepareReq(jo.toString(), ApiMethodConfig.CheckVersionInfo));
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (isFinishing()) {
                    return;
                }
                String version = null;
                String url = null;
                String content = null;
                try {
                    JSONObject js = new JSONObject(result);
                    if (js.optInt("code") == 200) {
                        JSONObject data = js.optJSONObject("data");
                        if (data != null) {
                            version = data.optString("version", null);
                            url = data.optString("url", null);
                            content = data.optString("content", "");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (version != null && !TextUtils.isEmpty(url) && compareVersion(version, getAppVersionName()) > 0) {
                    final String downloadUrl = url;
                    final android.app.Dialog[] dialog = new android.app.Dialog[1];
                    dialog[0] = new DialogUtils().getDialog(BaseActivity.this,
                            "发现新版本 V" + version + (TextUtils.isEmpty(content) ? "" : "\n" + content),
                            "以后再说", "立即更新",
                            v -> {
                                dialog[0].dismiss();
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
                            },
                            v -> dialog[0].dismiss(), true);
                    dialog[0].show();
                } else if (showLatest) {
                    ToastUtil.showMsg(BaseActivity.this, "已是最新版本");
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                DebugLog.e(throwable.toString());
                if (showLatest && !isFinishing()) {
                    ToastUtil.showMsg(BaseActivity.this, getResources().getString(R.string.exception_eorr));
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /** Compares dotted versions part by part as numbers: "2.10.0" is newer than "2.9". */
    static int compareVersion(String a, String b) {
        String[] pa = a.trim().split("\\.");
        String[] pb = (b == null ? "" : b).trim().split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int va = i < pa.length ? parseIntOrZero(pa[i]) : 0;
            int vb = i < pb.length ? parseIntOrZero(pb[i]) : 0;
            if (va != vb) {
                return va < vb ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parseIntOrZero(String s) {
        try {
            return Integer.parseInt(s.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Downloads a welcome-page image or video into PATH/Fendador/img/fileName. */
    public void downloadImg(String url, String fileName) {
        RequestParams requestParams = new RequestParams(url);
        requestParams.setAutoResume(true);
        File fileParent = new File(MyAplication.PATH + "/Fendador/img/");
        if (!fileParent.exists()) {
            fileParent.mkdirs();
        }
        requestParams.setSaveFilePath(MyAplication.PATH + "/Fendador/img/" + fileName);
        x.http().get(requestParams, new Callback.CommonCallback<File>() {
            @Override
            public void onSuccess(File file) {
                DebugLog.d("downloaded " + file);
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                DebugLog.e("download failed " + throwable);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    // ------------------------------------------------------------------ dialogs, title, clicks

    public void showProDlg(String msg) {
        showProDlg(msg, true);
    }

    public void showProDlg(String msg, boolean cancelable) {
        if (proDlg == null && !isFinishing()) {
            proDlg = CustomProgress.show(this, msg, cancelable, null);
        }
    }

    public void cancelProDlg() {
        if (proDlg != null) {
            proDlg.setCancelable(true);
            proDlg.dismiss();
            proDlg = null;
        }
    }

    /**
     * Sets up the screen's common title bar (views back, title_name and title_right of its
     * layout, where present): the back button closes the screen and shows only when showBack,
     * title is the text in the middle, and a non-empty rightText shows on the right with
     * rightListener.
     */
    protected void setTitleBar(boolean showBack, String title, String rightText,
                               View.OnClickListener rightListener) {
        View back = findViewById(R.id.back);
        if (back != null) {
            back.setVisibility(showBack ? View.VISIBLE : View.GONE);
            back.setOnClickListener(v -> {
                finish();
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            });
        }
        View titleView = findViewById(R.id.title_name);
        if (titleView instanceof TextView && title != null) {
            ((TextView) titleView).setText(title);
        }
        View rightView = findViewById(R.id.title_right);
        if (rightView instanceof TextView) {
            if (TextUtils.isEmpty(rightText)) {
                rightView.setVisibility(View.GONE);
            } else {
                rightView.setVisibility(View.VISIBLE);
                ((TextView) rightView).setText(rightText);
                rightView.setOnClickListener(rightListener);
            }
        }
    }

    /** True for a tap within a second of the last accepted one (a repeat to ignore). */
    public boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < FAST_CLICK_INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** Copies text to the clipboard and confirms with toastText. */
    public void CopyToClipboard(String text, String toastText) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
            ToastUtil.showMsg(this, toastText);
        }
    }

    // ------------------------------------------------------------------ member and device

    protected boolean isLogin() {
        String memberID = MyPreference.getInstance(this).getMemberID();
        return !TextUtils.isEmpty(memberID) && !"null".equals(memberID);
    }

    /** Opens the login screen. */
    protected void Login(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /** After a login: the member's id and grade become the analytics profile. */
    protected void setUserAttr(Context context) {
        MyPreference mp = MyPreference.getInstance(context);
        AnalysysAgent.profileSet(context, "member_id", mp.getMemberID());
        AnalysysAgent.profileSet(context, "grade", mp.getGrade());
    }

    /** After a logout: the login state of the refund and logistics screens goes too. */
    protected void loginMethod(Context context) {
        UserManager.getInstance().clearUser();
    }

    /** After a successful login (password, code, one-key, WeChat): the one-key login page, if open, closes. */
    protected void finishAuth() {
        com.chuanglan.shanyan_sdk.OneKeyLoginManager.getInstance().finishAuthActivity();
    }

    /** The goods or order belongs to the mall itself (merchant code 99999999). */
    protected boolean isSelfemployed(String merchantCode) {
        return "99999999".equals(merchantCode);
    }

    /** Registers the app with WeChat; api is then ready for login, share and pay. */
    public void regToWX() {
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);
    }

    public void removeCookie(Context context) {
        CookieSyncManager.createInstance(context);
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }

    public String getLocalIMEI() {
        String imei = MyPreference.getInstance(this).getIMEI();
        return imei == null ? "" : imei;
    }

    public String getSystemVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public String getAppVersionName() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** "1" on Wi-Fi, "2" on a mobile network, "0" without a network. */
    public String getNetType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "0";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "1" : "2";
    }

    public int dip2px(Context context, float dpValue) {
        return Math.round(context.getResources().getDisplayMetrics().density * dpValue);
    }

    /** Tracks a tab tapped on a page (a button click named by the tab). */
    protected void setTabPoint(Context context, String pageTitle, String tabName) {
        AnalysysUtils.btnClick(context, pageTitle, tabName);
    }

    // ------------------------------------------------------------------ time

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String getNowTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String getNonalTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    /** Now as "yyyy-MM-ddHH:mm:ss" (no space): the time stamp of the old signed requests. */
    public static String getTime() {
        return new SimpleDateFormat("yyyy-MM-ddHH:mm:ss", Locale.getDefault()).format(new Date());
    }

    /** A unique file name stem from the current time, e.g. "20240101120000123". */
    public static String getImageNameTime() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
    }

    /** "yyyy-MM-dd HH:mm:ss" as milliseconds; 0 when it cannot be read. */
    public long timeToInt(String time) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time);
            return date == null ? 0 : date.getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /** Height of the status bar in pixels. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
