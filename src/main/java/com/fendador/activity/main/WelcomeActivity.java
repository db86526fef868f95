/*
 * Shows a launch screen that asks the server for a start-up ad, and meanwhile fires independent
 * background requests whose results are cached in MyPreference: client code, coupon settings,
 * member grade and city list. If the ad reply carries an image, the activity switches to the start
 * layout, loads the image with Glide and runs a countdown on the skip label, driven by MyHandler
 * and MyTimeRunable. When the countdown ends, when the user taps skip, or when the ad request
 * fails in any way, MainActivity is opened with the launch "uri" and "isLive" extras forwarded.
 * Tapping the detail label instead forwards the ad's link and link type in an "adClick" bundle.
 * The static mHandler is the state shared between the activity and the runnables, so it must be
 * assigned in onCreate before any runnable fires.
 */
package com.fendador.activity.main;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.includefragment.MainActivity;
import com.fendador.cache.MyPreference;
import com.fendador.entity.AdInfo;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.util.ShareHelp;
import com.fendador.util.SingleClick;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tencent.smtt.sdk.QbSdk;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class WelcomeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static so that the static MyTimeRunable can reach it; each onCreate replaces it with a
     * handler bound to the new activity instance.
     */
    private static MyHandler mHandler;
    /**
     * Message codes for MyHandler: THE_SECOND updates the label and schedules the next tick, and
     * THE_FORU immediately re-posts THE_SECOND.
     */
    private static final int THE_FIRST = 1010111;
    private static final int THE_SECOND = 1010112;
    private static final int THE_FORU = 1010114;

    private ImageView welcomeImage;
    private TextView time;
    private Context mContext;
    private ArrayList<View> views = new ArrayList<View>();
    private Dialog dialog;
    /**
     * The runnable most recently scheduled by the countdown; onClick removes it from mHandler so
     * the countdown cannot also open MainActivity.
     */
    private MyTimeRunable runnable;
    private Bitmap bitmap;
    private String memberID;
    /**
     * Delay in milliseconds between two countdown ticks.
     */
    private static final int DISPLAY_ONE_LENGHT = 1000;
    public static String PATH;
    private TextView tv_clikeDetail;
    /**
     * Seconds left on the countdown; MyHandler decrements it once per tick until it reaches 0.
     */
    private int count = 5;
    private Bitmap bm = null;
    /**
     * The parsed start-up ad; it stays null until getAdMessage succeeds, and the detail click
     * reads its link and link type.
     */
    private AdInfo info;
    private static final int DISPLAY_TWO_LENGHT = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = WelcomeActivity.this;
        // The handler must exist before initView starts the ad request, because the countdown
        // runnables send their messages through this static field.
        mHandler = new MyHandler(this);
        initView();
        // 在子线程中初始化X5内核
        new Thread(() ->
                QbSdk.initX5Environment(getApplicationContext(), new QbSdk.PreInitCallback() {
                    @Override
                    public void onCoreInitFinished() {

                    }

                    @Override
                    public void onViewInitFinished(boolean b) {

                    }
                })).start();

        memberID = MyPreference.getInstance(getApplicationContext()).getMemberID();
        // Fires the cache requests after the ad request has started; none of them waits for
        // another, and each callback writes only its own preference keys.
        goNext();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initView() {
        // Records the first-launch flag, then starts the ad request whose reply decides whether
        // the splash layout is shown at all.
        ShareHelp.saveIsFirst(this, "isfirst");
        getAdMessage(this);
    }

    private void getClientCode() {
        // Asks the server for a client code, and stores it only when the reply has code 200 and a
        // non-empty "data.result".
        RequestParams requestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "shoppingMall/MallBasicInfo/GetClientCode");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceid", "");
            jsonObject.put("devicetype", "2");
            jsonObject.put("deviceVer", getSystemVersion());
            jsonObject.put("appVer", getResources().getString(R.string.ver_code));
            // The prepared string is only logged; the body sent is the plain JSON built above.
            String requestString = new RequestUtils(mContext, requestParams).prepareReq(jsonObject.toString(), "shoppingMall.MallBasicInfo.GetClientCode");
            DebugLog.d("requestParams==>>" + requestString);
            requestParams.setBodyContent(jsonObject.toString());
            requestParams.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String string) {
                DebugLog.e(string + "获取客户端id");
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        String result = dataObject.getString("result");
                        if (!TextUtils.isEmpty(result)) {
                            // The code is saved together with the current ver_code string, which
                            // lets goNext check the cache per app version.
                            MyPreference.getInstance(getApplicationContext()).savaClientCode(result, getResources().getString(R.string.ver_code));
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
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void initViews() {
        // Builds five centre-cropped image views; only the last one gets a click listener, which
        // opens MainActivity with the launch "uri" forwarded and closes this screen.
        views = new ArrayList<View>();

        ImageView iv1 = new ImageView(this);
        iv1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        views.add(iv1);

        ImageView iv2 = new ImageView(this);
        iv2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        views.add(iv2);

        ImageView iv3 = new ImageView(this);
        iv3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        views.add(iv3);

        ImageView iv4 = new ImageView(this);
        iv4.setScaleType(ImageView.ScaleType.CENTER_CROP);
        views.add(iv4);

        ImageView iv5 = new ImageView(this);
        iv5.setScaleType(ImageView.ScaleType.CENTER_CROP);
        views.add(iv5);
        iv5.setOnClickListener((v -> {
            Intent intent = new Intent(mContext, MainActivity.class);
            Uri data = getIntent().getParcelableExtra("uri");
            if (data != null) {
                intent.putExtra("uri", data);
            }
            startActivity(intent);
            finish();
        }));
    }

    /**
     * Returns true only when an ad exists and its link is non-empty, so the detail label is shown
     * only for ads that lead somewhere.
     */
    private boolean isHaveLink(AdInfo info) {
        if (info == null || TextUtils.isEmpty(info.getLink())) {
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Skip button: cancels the pending tick on mHandler before leaving, so a later tick
            // cannot start MainActivity a second time.
            case R.id.time:
                mHandler.removeCallbacks(runnable);
                enterMainActivity();
                break;

            case R.id.tv_clikeDetail:
                // When SingleClick.isAdFastClick returns false the tap is ignored and the
                // countdown keeps running.
                if (!SingleClick.isAdFastClick()) {
                    break;
                }
                mHandler.removeCallbacks(runnable);
                Intent intent = new Intent(mContext, MainActivity.class);
                //传递链接参数
                Uri data = getIntent().getParcelableExtra("uri");
                if (data != null) {
                    intent.putExtra("uri", data);
                }
                Bundle bundle = new Bundle();
                // A missing link type is sent as an empty string, so the receiver always finds the
                // "linkType" key in the bundle.
                String linkType = info.getLinkType() != null ? info.getLinkType() : "";
                bundle.putString("linkType", linkType);
                bundle.putString("link", info.getLink());//用于链接
                intent.putExtra("adClick", bundle);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
        // Reached for every click, including ignored fast taps, and passes the view to
        // ASMProbeHelp for click tracking.
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    /**
     * 进入主页面
     */
    private void enterMainActivity() {
        // Every exit from the splash (countdown end, skip, or any ad failure) goes through here;
        // finish() removes the splash from the back stack.
        Intent intent = new Intent(mContext, MainActivity.class);
        //传递Live参数
        Bundle live = getIntent().getBundleExtra("isLive");
        if (live != null) {
            // Forwards the "isLive" bundle only when the launch intent carries one.
            intent.putExtra("isLive", getIntent().getBundleExtra("isLive"));
        }
        //传递链接参数
        Uri data = getIntent().getParcelableExtra("uri");
        if (data != null) {
            intent.putExtra("uri", data);
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every queued tick and message so that no countdown step can run against the
        // destroyed activity.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // Recycles each bitmap that was set and clears the field, so the pixel memory can be
        // reclaimed.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        if (bm != null) {
            bm.recycle();
            bm = null;
        }
        System.gc();
    }

    private void getCityListData() {
        // Fetches the shop city list and caches the whole "data" object as a JSON string when the
        // code is 200.
        RequestParams requestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "ShoppingMall/MallBasicInfo/GetShopCityList");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("device", "2");
            jsonObject.put("clientno", "0");
            String requestString = new RequestUtils(mContext, requestParams).prepareReq(jsonObject.toString(), "ShoppingMall.MallBasicInfo.GetShopCityList");
            requestParams.setAsJsonContent(true);
            requestParams.setBodyContent(requestString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String string) {
                DebugLog.d("onSuccess==>>" + string);
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        JSONObject json = jsonObject.getJSONObject("data");
                        MyPreference.getInstance(getApplicationContext()).savaCityList(json.toString());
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
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                // Runs after success, error and cancellation alike, so the progress dialog is
                // closed whichever way the request ends.
                cancelProDlg();
            }

        });
    }

    /**
     * Decodes a file at reduced size. The first pass reads only the bounds, and a sample factor is
     * then chosen from the longer side against the screen. For example, a 2160x1080 picture on a
     * 1080-wide screen is landscape and wider than the screen, so inSampleSize = 2160 / 1080 = 2.
     * A square picture matches neither branch and stays at 1.
     */
    private Bitmap getimage(final String srcPatch) {

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPatch, opts);
        // 缩放的比例
        int inSampleSize = 1;
        int pictureWith = opts.outWidth;//原图片宽度
        int pictureHeight = opts.outHeight;//原图片高度
        float ScreenHeight = 0;
        float ScreenWidth = 0;
        if (opts != null) {

            ScreenHeight = ScreenUtils.getScreenHeight(MyAplication.getInstance().getApplicationContext());
            ScreenWidth = ScreenUtils.getScreenWidth(MyAplication.getInstance().getApplicationContext());

            if (pictureWith > pictureHeight && pictureWith > ScreenWidth) {// 如果宽度大的话根据宽度固定大小缩放
                // The float division is truncated to an int, so a picture 1.9 times the screen
                // width still gives 1, which means no down-sampling.
                inSampleSize = (int) (pictureWith / ScreenWidth);
            } else if (pictureWith < pictureHeight && pictureHeight > ScreenHeight) {// 如果高度高的话根据高度固定大小缩放
                inSampleSize = (int) (pictureHeight / ScreenHeight);
            }
        }
        // Guards the factor so that it is never below 1 before it is handed to the decoder.
        if (inSampleSize <= 0) {
            inSampleSize = 1;
        }
        opts.inSampleSize = inSampleSize;
        // 根据这个比例重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        opts.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPatch, opts);
        return bitmap;
    }

    //质量压缩方法
    private Bitmap compressImage(Bitmap image) {
        Bitmap bit = null;
        if (image != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
            int options = 100;
            // Integer division by 1024 means the loop stops once the data is below 101 KB, i.e. up
            // to 103423 bytes passes.
            while (baos.toByteArray().length / 1024 > 100) {  //循环判断如果压缩后图片是否大于100kb,大于继续压缩
                baos.reset();//重置baos即清空baos
                options -= 10;//每次都减少10
                image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中

            }
            ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
            bit = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        }
        return bit;

    }

    /**
     * Requests the start-up ad for the cached city. The view argument is the activity and receives
     * the clicks of the skip and detail labels. The connection timeout is 5000 ms, and the request
     * is sent as plain JSON.
     */
    private void getAdMessage(final WelcomeActivity view) {
        RequestParams requestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "ShoppingMall/MallBasicInfo/GetStartAdvByArea");
        try {
            JSONObject dataJson = new JSONObject();
            dataJson.put("type", "1");
            dataJson.put("verno", "2");
            dataJson.put("devicetype", "");
            dataJson.put("area", MyPreference.getInstance(mContext).getCitySysno());
            dataJson.put("time", getNonalTime());
            requestParams.setBodyContent(dataJson.toString());
            requestParams.setAsJsonContent(true);
            requestParams.setConnectTimeout(5000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("code") == 200) {
                        JSONArray dataArray = jsonObject.getJSONArray("data");
                        // No ad available: leave the splash at once without switching layouts.
                        if (dataArray == null || dataArray.length() == 0) {
                            enterMainActivity();
                            return;
                        }
                        // Only the first ad, and within it only the first item, is used; any
                        // further entries in either array are ignored.
                        JSONObject dataObj = dataArray.getJSONObject(0);
                        info = new AdInfo();
                        // Begin and end times are converted with timeToInt before they are stored
                        // on the ad.
                        info.setBegintime(timeToInt(dataObj.getString("begintime")));
                        info.setEndtime(timeToInt(dataObj.getString("endtime")));
                        info.setPriority(dataObj.getInt("priority"));
                        info.setStatus(dataObj.getInt("status"));
                        info.setSysno(dataObj.getInt("sysno"));
                        info.setType(dataObj.getInt("type"));

                        JSONArray itemArray = dataObj.getJSONArray("items");
                        String imgUrL = itemArray.getJSONObject(0).getString("image");
                        info.setImage(imgUrL);
                        info.setLink(itemArray.getJSONObject(0).getString("link"));
                        // "linkType" is optional and arrives as an int; it is stored as a string
                        // so that onClick can put it in the bundle unchanged.
                        if (itemArray.getJSONObject(0).has("linkType")) {
                            info.setLinkType(String.valueOf(itemArray.getJSONObject(0).getInt("linkType")));
                        }
                        if (info == null || TextUtils.isEmpty(info.getImage())) {
                            enterMainActivity();
                            return;
                        }
                        // The start layout is inflated only here, once an ad with an image exists,
                        // so the label fields stay null on every path that leaves early.
                        WelcomeActivity.this.setContentView(R.layout.layout_start);
                        welcomeImage = (ImageView) WelcomeActivity.this.findViewById(R.id.welcom);
                        tv_clikeDetail = (TextView) findViewById(R.id.tv_clikeDetail);
                        tv_clikeDetail.setOnClickListener(view);
                        time = (TextView) WelcomeActivity.this.findViewById(R.id.time);
                        // Both labels are hidden while they are being wired up, and are then shown
                        // again depending on the image and the link.
                        time.setVisibility(View.GONE);
                        tv_clikeDetail.setVisibility(View.GONE);
                        time.setOnClickListener(view);

                        if (welcomeImage != null) {
                            // DiskCacheStrategy.ALL caches both the source and the transformed
                            // image on disk, so repeated launches can show the same ad without
                            // downloading it again.
                            Glide.with(mContext)
                                    .load(info.getImage())
                                    .dontAnimate()//不启用Glide的动画效果
                                    .centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(welcomeImage);
                        }

                        if (time != null) {
                            time.setVisibility(View.VISIBLE);
                        }
                        if (tv_clikeDetail != null) {
                            if (isHaveLink(info)) {
                                tv_clikeDetail.setVisibility(View.VISIBLE);
                            } else {
                                tv_clikeDetail.setVisibility(View.GONE);
                            }
                        }
                        // Starts the countdown. The runnable is posted on a fresh handler, but it
                        // still delivers its message to the static mHandler, which handles all the
                        // ticks.
                        runnable = new MyTimeRunable(THE_SECOND);
                        new MyHandler(WelcomeActivity.this).postDelayed(runnable,0);
                    } else {
                        enterMainActivity();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed reply also leaves the splash, so a JSON error never leaves the
                    // user stuck on the launch screen.
                    enterMainActivity();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                DebugLog.e(throwable.toString());
                // Network failures, including the 5 s connection timeout, go straight to
                // MainActivity.
                enterMainActivity();
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Caches the coupon activity window, the percentage and the description. Time strings have
     * "-", spaces and ":" removed, so a "yyyy-MM-dd HH:mm:ss" value becomes 14 digits. On a JSON
     * error or a network error the defaults are begin "0", end "0" and percent "100". A non-200
     * code saves nothing at all.
     */
    private void getCoupleData() {
        RequestParams requestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "ShoppingMall/Coupon/GetCouponSetting");
        JSONObject json = new JSONObject();
        String requestString = new RequestUtils(mContext, requestParams).prepareReq(json.toString(), "ShoppingMall.Coupon.GetCouponSetting");
        requestParams.setBodyContent(requestString);
        DebugLog.d("requestParams==>>" + requestString);
        requestParams.setAsJsonContent(true);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String string) {
                DebugLog.d("onSuccess==>>" + string);
                try {
                    JSONObject dataObject = new JSONObject(string);
                    int code = dataObject.getInt("code");
                    if (code == 200) {
                        JSONObject object = dataObject.getJSONObject("data");

                        String ActionBegTime = object.getString("ActionBegTime");
                        String ActionEndTime = object.getString("ActionEndTime");
                        String percent = object.getString("percent");

                        String actionBegTime = ActionBegTime.replace("-", "").replace(" ", "").replace(":", "");
                        String actionEndTime = ActionEndTime.replace("-", "").replace(" ", "").replace(":", "");
                        MyPreference.getInstance(getApplicationContext()).savaActionBegTime(actionBegTime);
                        MyPreference.getInstance(getApplicationContext()).savaActionEndTime(actionEndTime);
                        MyPreference.getInstance(getApplicationContext()).savaPercentum(percent);
                        // The description is written only on a successful parse; the fallback
                        // paths below leave any earlier value in place.
                        MyPreference.getInstance(getApplicationContext()).savaEorrMessage(object.getString("Desc"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MyPreference.getInstance(getApplicationContext()).savaActionBegTime("0");
                    MyPreference.getInstance(getApplicationContext()).savaActionEndTime("0");
                    MyPreference.getInstance(getApplicationContext()).savaPercentum("100");
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                MyPreference.getInstance(getApplicationContext()).savaActionBegTime("0");
                MyPreference.getInstance(getApplicationContext()).savaActionEndTime("0");
                MyPreference.getInstance(getApplicationContext()).savaPercentum("100");
                cancelProDlg();
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }

        });

    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onStop() {
        super.onStop();
    }

    /**
     * Drives the countdown. It holds the activity only through a weak reference, and ignores
     * messages once the activity has been collected.
     */
    private class MyHandler extends Handler {

        private final WeakReference<WelcomeActivity> mActivity;

        MyHandler(WelcomeActivity activity) {
            mActivity = new WeakReference<WelcomeActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            WelcomeActivity activity = mActivity.get();
            super.handleMessage(msg);
            if (activity != null) {
                switch (msg.what) {
                    // Tick: shows the current count and then either schedules THE_FORU one second
                    // later or, at 0, leaves. Starting from count 5 the label reads 5, 4, 3, 2, 1,
                    // 0, one second apart, and then MainActivity opens after about five seconds.
                    case THE_SECOND:
                        if (activity.time != null) {
                            // Locale.CHINA makes the number formatting fixed, whatever the device
                            // locale is.
                            activity.time.setText(String.format(Locale.CHINA, "%d 跳过", activity.count));
                        }
                        if (activity.count > 0) {
                            activity.count--;
                            // Each step stores its new runnable in activity.runnable, so that the
                            // removeCallbacks calls always target the step that is currently
                            // pending.
                            activity.runnable = new MyTimeRunable(THE_FORU);
                            postDelayed(activity.runnable, DISPLAY_ONE_LENGHT);//1s
                        } else {
                            removeCallbacks(activity.runnable);
                            activity.enterMainActivity();
                        }
                        break;

                    case THE_FORU:
                        // Re-posts THE_SECOND with no delay; the whole one-second wait sits in the
                        // THE_SECOND branch.
                        activity.runnable = new MyTimeRunable(THE_SECOND);
                        postDelayed(activity.runnable, 0);
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * 向mHandler发送指定类型的消息
     */
    public static class MyTimeRunable implements Runnable {

        /**
         * One of the message codes defined at the top of the activity, copied into msg.what when
         * the runnable runs.
         */
        private final int type;

        public MyTimeRunable(int type) {
            this.type = type;
        }

        @Override
        public void run() {
            // Sends nothing when no handler has been assigned yet.
            if (mHandler != null) {
                Message msg = new Message();
                msg.what = type;
                mHandler.sendMessage(msg);
            }
        }
    }

    /**
     * Opens MainActivity and a web detail page in a single call; the detail page is the last
     * intent, so it is shown on top and Back returns to MainActivity. The splash then finishes.
     */
    public void goAboutApp() {
        DebugLog.e("goAboutApp");
        Intent intent = new Intent(this, MainActivity.class);
        Intent detailsIntent = new Intent(this, SortWebDetailActivity.class);
        Intent[] intents = {intent, detailsIntent};
        detailsIntent.putExtra("weburl", AYSHttpUrlStr.at("https://web.shop.example/Service/PT1/CommonSaleAdv.aspx?id=3467"));
        startActivities(intents);
        finish();
    }

    public void goNext() {
        // The client code is requested only when none is cached for the current ver_code string,
        // so each app version fetches it once.
        if(TextUtils.isEmpty(MyPreference.getInstance(getApplicationContext()).getClientCode(getResources().getString(R.string.ver_code)))){
            getClientCode();
        }
        getCoupleData();
        getIsVip();
        getCityListData();
    }

    /**
     * Fetches the member grade only for a logged-in member; an empty member ID skips the request
     * completely.
     */
    private void getIsVip() {
        String memberId = MyPreference.getInstance(mContext).getMemberID();
        if (TextUtils.isEmpty(memberId)) {
            return;
        }
        RequestParams requestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Member/Member/GetMemberGradeInfo");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("memberID", memberId);
            DebugLog.d("memberId==>>" + memberId);
            String requestString = new RequestUtils(this, requestParams).prepareReq(jsonObject.toString(), "Member.Member.GetMemberGradeInfo");
            DebugLog.e(requestString);
            requestParams.setBodyContent(requestString);
            requestParams.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String string) {
                DebugLog.e(string);
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        if (dataObject != null) {
                            // getString throws when a key is missing, and the catch below then
                            // skips the rest of the saves, so a reply without "Grade" stores
                            // nothing.
                            MyPreference.getInstance(mContext).savaGrade(dataObject.getString("Grade"));
                            MyPreference.getInstance(mContext).savaVipDate(dataObject.getString("grade_validate"));
                            // The card number is saved only when it is non-empty, which keeps any
                            // stored value from being overwritten with a blank one.
                            if(!TextUtils.isEmpty(dataObject.getString("MemberID_Card"))){
                                MyPreference.getInstance(mContext).savaMemberID_Card(dataObject.getString("MemberID_Card"));
                            }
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
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
                // Closes the progress dialog however the request ends.
                cancelProDlg();
            }
        });
    }
}
