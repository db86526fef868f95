/*
 * Runs the app's launch screen. On the very first launch it shows a five-page swipeable guide
 * whose last page opens MainActivity. On later launches it shows a splash that can turn into a
 * cached ad image or a muted ad video with a skip countdown. After the permission step, goNext
 * picks the storage root, starts location and fires the startup requests; their replies refresh
 * MyPreference values and the local category, shop and ad tables. The ad display is a small state
 * machine on the static MyHandler: THE_FIRST chooses video, image or plain splash, THE_SECOND and
 * THE_FORU tick a once-per-second countdown, and THE_THIRD opens MainActivity, with the one
 * pending step kept in runable so clicks, touches and playback events can cancel it. initView must
 * run before goNext, because goNext posts THE_FIRST only when no guide ViewPager was built.
 */
package com.fendador.activity.main;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.fendador.activity.R;
import com.fendador.activity.adpter.WelcomeAdapter;
import com.fendador.activity.includefragment.MainActivity;
import com.fendador.cache.MyPreference;
import com.fendador.cache.optimize.bitmap.OptimizeBitmap;
import com.fendador.db.nearyby.DbAdInfo;
import com.fendador.db.nearyby.DbNearBy;
import com.fendador.db.nearyby.DbSortGoods;
import com.fendador.entity.AdInfo;
import com.fendador.entity.ChangePicBean;
import com.fendador.entity.JsonFileReader;
import com.fendador.entity.NearBy;
import com.fendador.entity.SortBean;
import com.fendador.entity.SortGoods;
import com.fendador.service.SortService;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.DialogUtils;
import com.fendador.util.FileUtil;
import com.fendador.util.GetSdCard;
import com.fendador.util.NetWorkUtil;
import com.fendador.util.RequestUtils;
import com.fendador.util.ShareHelp;
import com.fendador.util.StorageInfo;
import com.fendador.util.entityutils.BitmapCompress;
import com.fendador.view.CustomVideoView;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.Callback.CancelledException;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Serves as the click listener for the splash widgets: the countdown label, the about image and
 * the ad image all go through onClick, and each cancels the pending timer step before leaving the
 * screen.
 */
public class WelcomActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Message codes read by MyHandler.handleMessage: THE_FIRST picks what the splash shows,
	 * THE_SECOND shows one countdown tick, THE_FORU re-posts THE_SECOND, and THE_THIRD opens
	 * MainActivity. The switch only needs the four values to differ from one another.
	 */
	private static final int THE_FIRST = 1010111;
	private static final int THE_SECOND = 1010112;
	private static final int THE_THIRD = 1010113;
	private static final int THE_FORU = 1010114;
	private Context mContext;
	/**
	 * Guide pages handed to WelcomeAdapter. initViews replaces this list with a new one before
	 * initView builds the adapter, so the adapter receives the five pages that initViews created.
	 */
	private ArrayList<View> views = new ArrayList<View>();
	private WelcomeAdapter adapter;
	private ViewPager viewPager;
	private int size = 0;
	private int currentItem = 0;
	/**
	 * Filled in onRequestPermissionsResult from TelephonyManager and saved with savaIMEI. It keeps
	 * its empty value when the phone-state permission is missing or the read throws.
	 */
	String deviceId = "";
	private FrameLayout frameLayout;
	private ImageView welcomeImage;
	private TextView time;
	private ImageView aboutapp;
	private ImageView image_pass;
	private CustomVideoView videoview;
	/**
	 * Splash drawable decoded in initView; onDestroy recycles it after clearing the handler.
	 */
	private Bitmap bitmap;
	/**
	 * Both are created on the UI thread in initLocation. onDestroy checks the client for null
	 * because the guide screen can be destroyed before goNext has run.
	 */
	public LocationClient mLocationClient;
	public MyLocationListener mMyLocationListener;
	private View view;
	/**
	 * Ad image decoded from the cached file by THE_FIRST. It stays null when no file exists or
	 * decoding fails, which sends THE_FIRST to the plain-splash branch; onDestroy recycles it.
	 */
	private Bitmap bm;
	private ArrayList<ChangePicBean> guideImageInfo;
	/**
	 * Static so that the static MyTimeRunable can post to it without holding the activity. Each
	 * onCreate replaces it with a handler bound weakly to the new instance, and onDestroy removes
	 * all its pending callbacks and messages.
	 */
	private static MyHandler mHandler;
	Dialog dialog;
	// 延时
	private static final int DISPLAY_ONE_LENGHT = 1000;
	/**
	 * Delays in milliseconds. One second is both the countdown tick and the wait before THE_FIRST
	 * in goNext. Two seconds is how long the plain splash stays when no ad image could be decoded.
	 */
	private static final int DISPLAY_TWO_LENGHT = 2000;
	private static final int DISPLAY_THIRD_LENGHT = 3000;
	public static String PATH;
	/**
	 * Last fix written by MyLocationListener, 0.0 until a fix arrives. JsonShopData and
	 * JsonShopDataUpdata measure every shop distance from this point.
	 */
	private double Latitude;
	private double Longitude;
	private DateFormat formatter = new SimpleDateFormat(
			"yyyy-MM-dd HH-mm-ss SSS");
	private String ImagePath = "/ExampleShop/imageload/";
	private String TAG = "WelcomActivity";
	/**
	 * The one pending timer step. Every handler case stores its new step here before posting it,
	 * so onClick, the video listeners and onDestroy can cancel whatever step is next.
	 */
	private MyTimeRunable runable;
	AdInfo info;
	private String newTime;
	/**
	 * Seconds left on the countdown. It starts at 5 for an image ad; startVideo replaces it with
	 * the clip length in whole seconds, so a 7400 ms clip gives 7.
	 */
	private int count = 5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContext = getApplicationContext();
		// Created before initView and goNext, so that any step posted during this start-up reaches
		// a handler bound to this instance.
		mHandler = new MyHandler(this);
		initView();
		ShareHelp.saveIsFirst(WelcomActivity.this, "isfirst");
		String memberID = MyPreference.getInstance(getApplicationContext())
				.getMemberID();
		String registrationID = JPushInterface.getRegistrationID(getApplicationContext());
		// sendJiguang runs only when the push SDK already has a non-empty registration ID;
		// otherwise nothing is reported on this launch.
		if (registrationID != null && !registrationID.equals("")){
			sendJiguang(memberID);
		}
		// getDenied stays null until onRequestPermissionsResult stores a denial that could still
		// be asked. From then on every launch skips the check and goes straight to goNext.
		if (ShareHelp.getDenied(getApplicationContext()) == null) {
			int writeStorage = ContextCompat.checkSelfPermission(WelcomActivity.this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE);
			int readStorage = ContextCompat.checkSelfPermission(WelcomActivity.this,
					Manifest.permission.READ_EXTERNAL_STORAGE);
			int phoneState = ContextCompat.checkSelfPermission(WelcomActivity.this,
					Manifest.permission.READ_PHONE_STATE);
			int coarseLocation = ContextCompat.checkSelfPermission(WelcomActivity.this,
					Manifest.permission.ACCESS_COARSE_LOCATION);
			int fineLocation = ContextCompat.checkSelfPermission(WelcomActivity.this,
					Manifest.permission.ACCESS_FINE_LOCATION);
			int callPhone = ContextCompat.checkSelfPermission(WelcomActivity.this,
					Manifest.permission.CALL_PHONE);

			// One missing permission is enough to ask for all six together under request code 124,
			// which onRequestPermissionsResult matches. In that case goNext runs from that
			// callback rather than here.
			if (phoneState != PackageManager.PERMISSION_GRANTED
					|| coarseLocation != PackageManager.PERMISSION_GRANTED
					|| writeStorage != PackageManager.PERMISSION_GRANTED
					|| readStorage != PackageManager.PERMISSION_GRANTED
					|| fineLocation != PackageManager.PERMISSION_GRANTED
					|| callPhone != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(WelcomActivity.this,
						new String[] {
								Manifest.permission.READ_PHONE_STATE,
								Manifest.permission.WRITE_EXTERNAL_STORAGE,
								Manifest.permission.READ_EXTERNAL_STORAGE,
								Manifest.permission.ACCESS_COARSE_LOCATION,
								Manifest.permission.ACCESS_FINE_LOCATION,
								Manifest.permission.CALL_PHONE }, 124);
			} else {
				goNext();
			}
		} else {
			goNext();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Page and session tracking for analytics, paired with the end calls in onPause together
		// with the push SDK's resume/pause.
		MobclickAgent.onPageStart("WelcomActivity");
		MobclickAgent.onResume(this);


		JPushInterface.onResume(getApplicationContext());
	}

	@Override
	protected void onPause() {
		super.onPause();


		JPushInterface.onPause(getApplicationContext());

		MobclickAgent.onPageEnd("WelcomActivity");
		MobclickAgent.onPause(this);

		// The ad video is paused when the screen leaves the foreground. onResume has no matching
		// restart.
		if (videoview != null && videoview.isPlaying()) {
			videoview.pause();
		}
	}

	private void initView() {
		DebugLog.i("" + MyPreference.getInstance(
				getApplicationContext()).getFirstTime());
		// getFirstTime is false only until the guide has been built once. The first branch shows
		// the guide; every later launch takes the splash branch with its ad image, video view,
		// countdown label and about image.
		if (!MyPreference.getInstance(getApplicationContext())
				.getFirstTime()) {
			setContentView(R.layout.activity_welcom);
			initViews();
			viewPager = (ViewPager) findViewById(R.id.vp);
			frameLayout = (FrameLayout) findViewById(R.id.frameLayout);
			adapter = new WelcomeAdapter(this, views);
			viewPager.setAdapter(adapter);
			viewPager.addOnPageChangeListener(new MyPageChangeListener());
			// Stored as soon as the guide is built, not when it is finished, so leaving in the
			// middle of the guide still skips it next time.
			MyPreference.getInstance(getApplicationContext()).storeFirstTime(
					true);
		} else {
			setContentView(R.layout.layout_start);
			aboutapp = (ImageView) findViewById(R.id.aboutapp);
			welcomeImage = (ImageView) findViewById(R.id.welcom);
			videoview = (CustomVideoView) findViewById(R.id.video_surface);
			// The video view shows the splash drawable as its background until the video renders
			// its first frame. At that point the info listener in startVideo makes the background
			// transparent.
			videoview.setBackgroundResource(R.drawable.appwelcom);
			// Taps on the splash image do nothing until THE_FIRST shows a decoded ad image and
			// makes it clickable.
			welcomeImage.setClickable(false);
			welcomeImage.setOnClickListener(this);
			aboutapp.setOnClickListener(this);
			videoview.setClickable(false);
			time = (TextView) findViewById(R.id.time);
			// Hidden until THE_FIRST decides an ad is shown; the countdown text is written into it
			// by THE_SECOND.
			time.setVisibility(View.GONE);
			time.setOnClickListener(this);
			bitmap=	BitmapCompress.readBitMap(WelcomActivity.this,R.drawable.appwelcom);
			welcomeImage.setImageBitmap(bitmap);
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
			Date date = new Date();
			newTime = simpleDateFormat.format(date);
		}

	}

	private void getClientCode() {
		// Called by goNext only when no client code is stored for the current ver_code. The
		// request posts the device ID, device type 2, OS version and app version. A 200 reply with
		// a non-empty data.result is saved under that version string, so a new app version fetches
		// a new code.
		RequestParams params = new RequestParams(AYSHttpUrlStr.at("https://api.shop.example/api/shoppingMall/MallBasicInfo/GetClientCode"));
		JSONObject json = new JSONObject();
		try {
			json.put("deviceid", getLocalIMEI());
			json.put("devicetype", "2");
			json.put("deviceVer", getSystemVersion());
			json.put("appVer", getResources().getString(R.string.ver_code));
			String content = new RequestUtils(WelcomActivity.this, params)
					.prepareReq(json.toString(),
							"shoppingMall.MallBasicInfo.GetClientCode");
			DebugLog.e(content);
			params.setBodyContent(json.toString());
			params.setAsJsonContent(true);
		} catch (JSONException e) {
		}
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {

				DebugLog.e(ex.toString());

			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onSuccess(String result) {
				DebugLog.e(result);
				try {
					JSONObject json = new JSONObject(result);
					// Read only so that a reply without a message field throws JSONException and
					// is dropped before the code is checked. The same pattern repeats in the other
					// reply handlers below.
					json.getString("message");
					int code = json.getInt("code");
					if (code == 200) {
						JSONObject jsonObject = json.getJSONObject("data");
						String codestr = jsonObject.getString("result");
						if (!codestr.equals("")) {
							MyPreference.getInstance(getApplicationContext())
									.savaClientCode(
											codestr,
											getResources().getString(
													R.string.ver_code));
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});

	}

	private void initData() {

		// Prepares the two launcher alias components and the PackageManager. changeDefaultIcon and
		// its two helpers read these fields, so this method must have run before changeDefaultIcon
		// is called.
		getComponentName();
		defaultComponent = new ComponentName(getBaseContext(),
				"com.fendador.activity.main.LoadPageAct");
		testComponent = new ComponentName(getBaseContext(),
				"com.fendador.activity.main.newsLuncherActivity");
		packageManager = getApplicationContext().getPackageManager();

	}

	/**
	 * 引导页
	 */
	private void initViews() {
		// Pages 2 to 5 are downscaled through OptimizeBitmap.Compress, while page 1 uses its
		// drawable directly. Only the last page listens for clicks.
		views = new ArrayList<View>();
		ImageView imageview = new ImageView(this);
		imageview.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageview.setBackgroundResource(R.drawable.wel1);
		views.add(imageview);

		ImageView imageview2 = new ImageView(this);
		imageview2.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageview2.setBackgroundDrawable(new BitmapDrawable(OptimizeBitmap
				.Compress(this, R.drawable.wel2, 1)));
		views.add(imageview2);

		ImageView imageview3 = new ImageView(this);
		imageview3.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageview3.setBackgroundDrawable(new BitmapDrawable(OptimizeBitmap
				.Compress(this, R.drawable.wel3, 1)));
		views.add(imageview3);

		ImageView imageview4 = new ImageView(this);
		imageview4.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageview4.setBackgroundDrawable(new BitmapDrawable(OptimizeBitmap
				.Compress(WelcomActivity.this, R.drawable.wel4, 1)));
		views.add(imageview4);

		ImageView imageview5 = new ImageView(this);
		imageview5.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageview5.setBackgroundDrawable(new BitmapDrawable(OptimizeBitmap
				.Compress(this, R.drawable.wel5, 1)));

		views.add(imageview5);
		// Tapping the final guide page opens MainActivity and finishes the guide. It passes no
		// isLive extra, unlike enterMainActivity.
		imageview5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(WelcomActivity.this,
						MainActivity.class);
				startActivity(intent);
				finish();
				ASMProbeHelp.getInstance().trackViewOnClick(v, false);
			}
		});

		size = views.size();

	}

	@Override
	public void onClick(View v) {
		// Each case cancels runable first. This stops a countdown tick or a delayed THE_THIRD from
		// calling enterMainActivity a second time after the user has already left.
		switch (v.getId()) {
			case R.id.time:
				mHandler.removeCallbacks(runable);
				enterMainActivity();

				break;
			case R.id.aboutapp:
				mHandler.removeCallbacks(runable);
				goAboutApp();
				break;
			case R.id.welcom:
				mHandler.removeCallbacks(runable);
				// Ads active now are looked up by timeToInt of the current time, and only the
				// first result is used. Without a link the tap acts like skip. With a link,
				// MainActivity receives an isLive bundle of type 2 plus the link, where a touch on
				// the video in startVideo sends type 1.
				List<AdInfo> adInfoList = DbAdInfo.getInstance(getApplicationContext())
						.getSerchAll(timeToInt(getNonalTime()));

				if (adInfoList == null || adInfoList.size() == 0) {
					enterMainActivity();
				} else {
					if (adInfoList.get(0).getLink() == null || adInfoList.get(0).getLink().equals("")){
						enterMainActivity();
					}else{
						Intent intent = new Intent(this, MainActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("type", "2");
						bundle.putString("link",adInfoList.get(0).getLink());
						intent.putExtra("isLive", bundle);
						startActivity(intent);
						finish();
					}

				}

				break;
			default:
				break;
		}
		ASMProbeHelp.getInstance().trackViewOnClick(v, false);
	}

	/**
	 * 跳转主页面
	 */
	private void enterMainActivity() {
		// Passes on any isLive bundle this activity was started with, so content that launched the
		// app still reaches MainActivity. finish() keeps the splash out of the back stack.
		Intent intent = new Intent(this, MainActivity.class);
		if (getIntent().getBundleExtra("isLive") != null) {
			intent.putExtra("isLive", getIntent().getBundleExtra("isLive"));
		}
		startActivity(intent);
		finish();
	}

	private void JsonData(){
		// Rebuilds the category table from the bundled sort.json asset. Every row is cleared first
		// and the parsed rows are saved in one call, so a JSONException after the clear leaves the
		// table empty.
		DbSortGoods.getInstance(mContext).deleteSortGoodsAll();
		List<SortGoods> list = new ArrayList<SortGoods>();
		try {
			String jsonString = JsonFileReader.getJson(WelcomActivity.this, "sort.json");
			JSONObject json = new JSONObject(jsonString);

			int code = json.getInt("code");
			if (code == 200) {
				JSONArray arr = json.getJSONArray("data");
				int count = arr.length();
				for (int i = 0; i < count; i++) {
					SortGoods liveBean = new SortGoods();
					JSONObject brandObj = arr.getJSONObject(i);

					liveBean.setC1(brandObj.getString("c1"));
					liveBean.setC2(brandObj.getString("c2"));
					liveBean.setC3(brandObj.getString("c3"));
					liveBean.setId(brandObj.getString("id"));
					String image =  brandObj.getString("image") != null ? brandObj.getString("image") : "";
					liveBean.setImage(image);
					liveBean.setLevel(brandObj.getString("level"));
					String name = brandObj.getString("name") != null ? brandObj.getString("name") : "";
					liveBean.setName(name);
					String sort = brandObj.getString("sort") != null ? brandObj.getString("sort") : "0";
					// An empty sort string is stored as 0, so every row has a sort value.
					if (sort.equals("")){
						liveBean.setSort("0");
					}else {
						liveBean.setSort(sort);
					}

					liveBean.setPid(brandObj.getString("pid"));
					liveBean.setStatus(brandObj.getString("status"));
					list.add(liveBean);
				}
				DbSortGoods.getInstance(mContext).savaSortGoodsAll(list);

				DebugLog.e(list.size()+"data------");
			}
		} catch (JSONException e) {
			DebugLog.e(e.toString());
			e.printStackTrace();
		}
	}


	private void getTimestampData() {

		// Fetches the server's current data stamps and compares them with the saved ones. A
		// changed category stamp refetches categories; a changed shop stamp reloads shops,
		// starting from the bundled shop.json. The request sends the same fixed timestamp value
		// every time, so the change check happens here on the client.
		RequestParams params = new RequestParams(AYSHttpUrlStr.at("https://api.shop.example/api/ShoppingMall/MallBasicInfo/CheckDataTimestamp"));
		try {
			JSONObject obj = new JSONObject();
			String timeStamp = "2016-1-1";
			obj.put("timestamp", timeStamp);

			String content = new RequestUtils(WelcomActivity.this, params)
					.prepareReq(obj.toString(),
							"ShoppingMall.MallBasicInfo.CheckDataTimestamp");
			DebugLog.e(content);
			params.setBodyContent(content);
			params.setAsJsonContent(true);
		} catch (JSONException e) {
		}
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				DebugLog.e(ex.toString());

			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onSuccess(String result) {
				DebugLog.e(result);
				try {
					JSONObject json = new JSONObject(result);
					json.getString("message");
					int code = json.getInt("code");
					if (code == 200) {
						String sortDate = MyPreference.getInstance(
								getApplicationContext()).getSortDate();
						String shopdate = MyPreference.getInstance(
								getApplicationContext()).getShopdate();

						JSONObject jsondata = json.getJSONObject("data");
						String newsortDate = jsondata.getString("category");
						String newshopdate = jsondata.getString("shopdata");
						// Also read only as a check: a reply without areadata throws, and neither
						// refresh runs.
						jsondata.getString("areadata");

						DebugLog.e("sortDate::" + sortDate+ "newsortDate::" + newsortDate);
						// sortDate and shopdate are the stamps saved after the last successful
						// refresh. Equal stamps mean the local table is current and nothing is
						// fetched for it.
						if (!sortDate.equals(newsortDate)) {
							try {
								DebugLog.e("不等于");
								getSortData(sortDate, newsortDate);
							} catch (NullPointerException e){}

						}
						if (!shopdate.equals(newshopdate)) {
							JsonShopData(shopdate,newshopdate);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

	}

	/**
	 * The new category timestamp is saved only after the whole list is written, so a failed load
	 * leaves the old date, and the next launch tries again.
	 */
	private void getSortData(final String sortDate, final String newSortDate) {
		RequestParams params = new RequestParams(AYSHttpUrlStr.at("https://japi.shop.example/api/gdservice/goods/find/category/onetothreelevel"));

		JSONObject json = new JSONObject();
		try {
			String timeStamp = "2016-1-1";
			json.put("timestamp", timeStamp);

			new RequestUtils(WelcomActivity.this, params)
					.prepareReq_Get(json.toString(),
							"goods.find.category.onetothreelevel");
		} catch (JSONException e) {
		}

		x.http().get(params, new Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {

				DebugLog.e(ex.toString());
			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onSuccess(String result) {
				DebugLog.e(result);

				try {
					JSONObject json = new JSONObject(result);
					json.getString("message");
					int code = json.getInt("code");
					if (code == 200) {
						// The data array is wrapped as {"list": [...]} so that Gson can map it
						// onto SortBean's list field.
						JSONObject json1  = new JSONObject();
						json1.put("list", json.getJSONArray("data") );
						Gson gson = new Gson();
						SortBean liveBean = gson.fromJson(json1.toString(), SortBean.class);
						int size = liveBean.getList().size();
						// The table is cleared only after a 200 reply has parsed, so a failed
						// fetch keeps the old rows.
						DbSortGoods.getInstance(getApplicationContext()).deleteSortGoodsAll();

						for (int i = 0; i < size; i++) {
							DbSortGoods.getInstance(getApplicationContext())
									.SaveSortGoodsitem(liveBean.getList().get(i));
						}
						// Rows returned by serchSortGoodsByStatus are deleted right after the
						// save, so only the remaining server categories stay in the table.
						List<SortGoods> allList = DbSortGoods.getInstance(getApplicationContext())
								.serchSortGoodsByStatus();
						if (allList != null && allList.size() != 0){
							DbSortGoods.getInstance(getApplicationContext())
									.deleteSortGoodsList(allList);
						}

						DebugLog.e(allList.size()+"data-----getSortData-");
						DebugLog.e("data-----getSortData-  "+DbSortGoods.getInstance(getApplicationContext()).getSortGoodsAll().size());

						// Saved last, as the javadoc above requires; any exception before this
						// line leaves the old stamp.
						MyPreference.getInstance(getApplicationContext())
								.savaSortDate(newSortDate);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private void sendJiguang(final String memberid) {
		// Reports the push registration ID, member ID, device number and platform to the server. A
		// null ID is sent as an empty string. The reply is only logged, so a failure does not
		// change start-up.
		String registrationID = JPushInterface
				 .getRegistrationID(getApplicationContext());
		if (registrationID == null) {
			registrationID = "";
		}
		RequestParams params = new RequestParams(AYSHttpUrlStr.at("https://api.shop.example/api/ShoppingMall/JiGuangPush/UserInfo"));
		try {
			JSONObject json = new JSONObject();
			json.put("RegistrationID", registrationID);
			json.put("memberid", memberid);
			json.put("deviceNumber",getLocalIMEI());
			json.put("deviceType","Android");
			String req = new RequestUtils(WelcomActivity.this, params)
					.prepareReq(json.toString(), "ShoppingMall.JiGuangPush.UserInfo");
			params.setAsJsonContent(true);
			params.setBodyContent(req);
		} catch (JSONException e) {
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

	@Override
	protected void onDestroy() {
		// removeCallbacksAndMessages(null) drops every pending timer step. Without it, the static
		// handler could still deliver a message that opens MainActivity after the screen is gone.
		// The bitmaps are recycled only after that, so no step can draw them.
		super.onDestroy();
		DebugLog.e("WELCOME DESTROY");
		mHandler.removeCallbacksAndMessages(null);

		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
		if (bm != null) {
			bm.recycle();
			bm = null;
		}
		// The video view reference is cleared only when the video was playing at this point.
		if (videoview != null && videoview.isPlaying()) {
			videoview.pause();
			videoview = null;
		}
		// Stops location if it was started. A fix already received has unregistered the listener,
		// and the client is stopped again here.
		if (mLocationClient != null) {

			mLocationClient.unRegisterLocationListener(mMyLocationListener);
			mLocationClient.stop();
		}

		System.gc();
	}



	/**
	 * 获取可用城市列表
	 */
	private void getCityListData() {
		// On a 200 reply the whole data object is saved as one JSON string through savaCityList.
		// cancelProDlg runs in onFinished, after both success and failure.
		RequestParams params = new RequestParams(AYSHttpUrlStr.at("https://api.shop.example/api/ShoppingMall/MallBasicInfo/GetShopCityList"));

		try {
			JSONObject json = new JSONObject();
			json.put("device", "2");
			json.put("clientno", "0");
			String content = new RequestUtils(WelcomActivity.this, params)
					.prepareReq(json.toString(), "ShoppingMall.MallBasicInfo.GetShopCityList");
			params.setAsJsonContent(true);
			params.setBodyContent(content);
		} catch (JSONException e) {
		}

		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(CancelledException cex) {
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				DebugLog.e(ex.toString());
			}

			@Override
			public void onFinished() {
				cancelProDlg();

			}

			@Override
			public void onSuccess(String result) {
				DebugLog.e(result);
				try {
					JSONObject json = new JSONObject(result);
					json.getString("message");
					int code = json.getInt("code");
					if (code == 200) {
						JSONObject jsonObject = json.getJSONObject("data");
						MyPreference.getInstance(getApplicationContext())
								.savaCityList(jsonObject.toString());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	private Bitmap getimage(String srcPath) {
		// Decodes in two passes. The first pass reads only the size; the second decodes with
		// inSampleSize chosen against a 480x800 box. For 1920x1080, w > h and w > 480 gives
		// 1920/480 = 4. For 1080x1920, h > 800 gives 1920/800 = 2.4, truncated to 2.
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		// 开始读入图片，此时把options.inJustDecodeBounds 设回true了
		newOpts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(srcPath, newOpts);// 此时返回bm为空

		newOpts.inJustDecodeBounds = false;
		int w = newOpts.outWidth;
		int h = newOpts.outHeight;
		float hh = 800f;// 这里设置高度为800f
		float ww = 480f;// 这里设置宽度为480f
		// 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
		int be = 1;// be=1表示不缩放
		if (w > h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
			be = (int) (newOpts.outWidth / ww);
		} else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
			be = (int) (newOpts.outHeight / hh);
		}
		// Ratios below 1 become 1. A square image enters neither branch and is decoded at full
		// size. A missing file reports -1 for both sides, so the ratio is 1, decodeFile returns
		// null, and compressImage passes the null through.
		be = be > 0 ? be : 1;
		newOpts.inSampleSize = be;// 设置缩放比例
		// 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
		Bitmap image = BitmapFactory.decodeFile(srcPath, newOpts);
		return compressImage(image);// 压缩好比例大小后再进行质量压缩
	}

	private Bitmap compressImage(Bitmap image) {
		// Re-encodes as JPEG, starting at quality 100 and lowering it by 10 each round while the
		// size in whole KB is over 100, then decodes that JPEG back into a Bitmap. The division
		// truncates, so 103423 bytes count as 100 KB and end the loop, while 103424 bytes count as
		// 101 and trigger another round.
		if (image != null) {

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			image.compress(Bitmap.CompressFormat.JPEG, 100, baos); // 质量压缩方法，把压缩后的数据存放到baos中
			int options = 100;
			while (baos.toByteArray().length / 1024 > 100) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
				baos.reset();// 重置baos即清空baos
				options -= 10;// 每次都减少10
				image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
			}
			ByteArrayInputStream isBm = new ByteArrayInputStream(
					baos.toByteArray());
			Bitmap compressed = BitmapFactory.decodeStream(isBm, null, null);
			return compressed;
		} else {
			return null;
		}
	}

	private void getAdMessage() {
		// Fetches the start-screen ad for the saved city and current time. On a 200 reply it
		// clears every stored ad and saves only the first element of data, with the first entry of
		// its items. It then downloads the image and, when given, the video. THE_FIRST on a later
		// launch shows these files, not this launch.
		RequestParams params = new RequestParams(AYSHttpUrlStr.at("https://api.shop.example/api/ShoppingMall/MallBasicInfo/GetStartAdvByArea"));
		try {
			JSONObject json = new JSONObject();
			json.put("type", "1");
			json.put("verno", "1");
			json.put("devicetype", "");
			json.put("area", MyPreference.getInstance(this).getCitySysno());
			json.put("time", BaseActivity.getNonalTime());
			params.setBodyContent(json.toString());
			params.setAsJsonContent(true);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				DebugLog.e(result);

				try {
					JSONObject json = new JSONObject(result);
					json.getString("message");
					int code = json.getInt("code");
					if (code == 200) {
						DbAdInfo.getInstance(
								getApplicationContext()).deleteAdInfoAll();
						JSONArray arr =	json.getJSONArray("data");
							JSONObject itemObj = arr.getJSONObject(0);
								info = new AdInfo();

								info.setBegintime(timeToInt(itemObj
										.getString("begintime")));
								info.setEndtime(timeToInt(itemObj
										.getString("endtime")));
								info.setPriority(itemObj.getInt("priority"));
								info.setStatus(itemObj.getInt("status"));
								info.setSysno(itemObj.getInt("sysno"));
								info.setType(itemObj.getInt("type"));
								// A missing VideoURL throws inside the inner try and leaves the
								// value empty. An empty value later means THE_FIRST finds no '/'
								// and treats the ad as image-only.
								String vedioUrl ="";
								try {
									vedioUrl = itemObj
											.getString("VideoURL");
								}catch (Exception e){
								}
								// The video URL is kept in the sort field. THE_FIRST reads that
								// field back to decide whether a video ad exists and to build the
								// video file name.
								info.setSort(vedioUrl);
								JSONArray itemarr = itemObj.getJSONArray("items");
								String image = itemarr.getJSONObject(0).getString("image");
								info.setImage(image);
								info.setLink(itemarr.getJSONObject(0).getString("link"));
							// 图片地址不含"/"时没有文件名
							info.setImagename(image.contains("/") ? image.substring(image
									.lastIndexOf("/"), image.length()) : "");

							DbAdInfo.getInstance(
									getApplicationContext()).savaAdInfo(
									info);

							// Files are fetched only for URLs with a '/', and each is named by its
							// last path segment in the same way as the stored image name.
							if (!image.equals("") && image.contains("/")) {
								downloadImg(image,
										image.substring(image
												.lastIndexOf("/"), image
												.length()));
								}

								if (!vedioUrl.equals("") && vedioUrl.contains("/")) {
									downloadImg(vedioUrl,vedioUrl
															.substring(vedioUrl
																			.lastIndexOf("/"),
																	vedioUrl.length()));
								}


					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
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

	private void getCoupleData() {
		// Loads the coupon campaign settings into MyPreference. A JSONException or a network error
		// stores begin 0, end 0 and percent 100 as the fallback. A reply with a non-200 code
		// stores nothing and keeps whatever was saved before.
		RequestParams params = new RequestParams(AYSHttpUrlStr.at("https://api.shop.example/api/ShoppingMall/Coupon/GetCouponSetting"));
		JSONObject json = new JSONObject();

		String content = new RequestUtils(WelcomActivity.this,params).prepareReq(json.toString(),
				"ShoppingMall.Coupon.GetCouponSetting");
		params.setBodyContent(content);
		DebugLog.e(content);
		params.setAsJsonContent(true);
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				DebugLog.e(result);

				try {
					JSONObject json = new JSONObject(result);
					json.getString("message");
					int code = json.getInt("code");
					if (code == 200) {
						JSONObject datajson = json.getJSONObject("data");
						String begTime = datajson.getString("ActionBegTime");
						String endTime = datajson.getString("ActionEndTime");
						String percent = datajson.getString("percent");
						// Dashes, spaces and colons are stripped so that a value shaped like
						// yyyy-MM-dd HH:mm:ss becomes a 14-digit string of the form
						// yyyyMMddHHmmss.
						begTime = begTime.replace("-", "");
						begTime = begTime.replace(" ", "");
						begTime = begTime.replace(":", "");
						endTime = endTime.replace("-", "");
						endTime = endTime.replace(" ", "");
						endTime = endTime.replace(":", "");
						MyPreference.getInstance(getApplicationContext()).savaActionBegTime(begTime);
						MyPreference.getInstance(getApplicationContext()).savaActionEndTime(endTime);
						MyPreference.getInstance(getApplicationContext()).savaPercentum(percent);
						String desc = datajson.getString("Desc");
						MyPreference.getInstance(getApplicationContext()).savaEorrMessage(desc);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					MyPreference.getInstance(getApplicationContext()).savaActionBegTime(
									"0");
					MyPreference.getInstance(getApplicationContext()).savaActionEndTime(
									"0");
					MyPreference.getInstance(getApplicationContext()).savaPercentum("100");
				}
			}


			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
						MyPreference.getInstance(getApplicationContext()).savaActionBegTime(
										"0");
						MyPreference.getInstance(getApplicationContext()).savaActionEndTime(
										"0");
						MyPreference.getInstance(getApplicationContext()).savaPercentum(
								"100");
				cancelProDlg();
				if (ex instanceof HttpException) {
					HttpException httpEx = (HttpException) ex;
				}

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

	private void startVideo(String advideoPath) {
		// Plays the cached video muted, with the splash background showing until the first frame
		// renders. Completion or a playback error goes to MainActivity. A touch follows the ad
		// link with type 1. Any exception during setup, such as a duration that cannot be read or
		// parsed, goes straight to MainActivity.
		try {
			videoview.setVideoURI(Uri.parse(advideoPath));
			MediaMetadataRetriever retr = new MediaMetadataRetriever();
			retr.setDataSource(advideoPath);
			String time = retr
					.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			// The countdown length is the clip duration in whole seconds: 15800 ms gives 15. A
			// clip under 1000 ms gives 0; the first THE_SECOND then shows 0, drops to -1 and
			// enters MainActivity at once.
			count = Integer.parseInt(time)/1000;
			videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mediaPlayer) {
					mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
						@Override
						public boolean onInfo(MediaPlayer mr, int what, int extra) {
							if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
								// 视频已经开始渲染
								videoview.setBackgroundColor(Color.TRANSPARENT);

							}
							return true;
						}
					});
					mediaPlayer.setVolume(0.0f, 0.0f); // 设置静音
					videoview.start();
				}
			});
			// The countdown starts immediately, not when playback is prepared, so it runs while
			// the video is still loading.
			runable = new MyTimeRunable(THE_SECOND);
			mHandler.postDelayed(runable, 0);



			// 播放完成回调
			videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mediaPlayer) {
					enterMainActivity();
					videoview.stopPlayback();
				}
			});
			videoview.setOnErrorListener(new MediaPlayer.OnErrorListener() {
				@Override
				public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
					// 播放异常，直接进入主页面
					mHandler.removeCallbacks(runable);
					enterMainActivity();
					return true;
				}
			});
			videoview.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Runs on every touch event, not only on a completed tap, and cancels the
					// countdown first. Returning false leaves the event to the view's own
					// handling.
					mHandler.removeCallbacks(runable);
					List<AdInfo> adInfoList = DbAdInfo.getInstance(getApplicationContext())
							.getSerchAll(timeToInt(getNonalTime()));

					if (adInfoList == null || adInfoList.size() == 0) {
						enterMainActivity();
					} else {
						if (adInfoList.get(0).getLink() == null || adInfoList.get(0).getLink().equals("")){
							enterMainActivity();
						}else{
							Intent intent = new Intent(WelcomActivity.this, MainActivity.class);
							Bundle bundle = new Bundle();
							bundle.putString("type", "1");
							bundle.putString("link",adInfoList.get(0).getLink());
							intent.putExtra("isLive", bundle);
							startActivity(intent);
							finish();
						}

					}

					return false;
				}
			});
		} catch (Exception e) {
			enterMainActivity();
		}
	}

	/**
	 * Keeps only the first fix. It stores the coordinates, then unregisters itself and stops the
	 * client, so later results from the 1000 ms scan span set in initLocation are not delivered to
	 * it.
	 */
	public class MyLocationListener implements BDLocationListener {
		/**
		 * 定位请求回调函数
		 *
		 * @param location
		 *            定位结果
		 */
		@Override
		public void onReceiveLocation(BDLocation location) {
			Latitude = location.getLatitude();
			Longitude = location.getLongitude();
			// 销毁定位监听
			mLocationClient.unRegisterLocationListener(mMyLocationListener);
			mLocationClient.stop();

			// With no network, the coordinates stay in the fields for shop distances but are not
			// written to MyPreference.
			if (NetWorkUtil.netState(WelcomActivity.this)) {
				postUserLocationInfo(Latitude, Longitude);
			}
		}

	}

	/**
	 * Keeps the member's position where the rest of the app reads it (MyPreference latitude and
	 * longitude).
	 */
	private void postUserLocationInfo(double latitude, double longitude) {
		MyPreference.getInstance(this).storeLatitude(String.valueOf(latitude));
		MyPreference.getInstance(this).storeLongitude(String.valueOf(longitude));
		DebugLog.d("postUserLocationInfo==>>" + latitude + "," + longitude);
	}

	public void initLocation() {
		// Builds and starts the location client on the UI thread with bd09ll coordinates, GPS
		// enabled and a 1000 ms scan span. The listener is registered before start() so the first
		// fix is not missed.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mLocationClient = new LocationClient(WelcomActivity.this);
				mMyLocationListener = new MyLocationListener();
				mLocationClient.registerLocationListener(mMyLocationListener);
				LocationClientOption option = new LocationClientOption();
				option.setCoorType("bd09ll");
				option.setOpenGps(true);
				option.setScanSpan(1000);
				mLocationClient.setLocOption(option);
				mLocationClient.start();
			}
		});
	}

	/**
	 * Static, so it holds no reference to the activity. run only turns its type into a message on
	 * the static handler, so each timer step is a post of one of these followed by handleMessage.
	 */
	public static class MyTimeRunable implements Runnable {
		private int type;

		public MyTimeRunable(int type) {
			this.type = type;
		}

		@Override
		public void run() {
			// mHandler is null only before the first onCreate has assigned it.
			if (mHandler != null) {
				Message message = new Message();
				message.what = type;
				mHandler.sendMessage(message);
			}
		}
	}

	private static class MyHandler extends Handler {
		/**
		 * Held weakly, so a message delivered after the activity has been collected is ignored
		 * instead of keeping it alive.
		 */
		private WeakReference<WelcomActivity> mActivity;

		public MyHandler(WelcomActivity activity) {
			mActivity = new WeakReference<WelcomActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			WelcomActivity activity = mActivity.get();
			super.handleMessage(msg);
			if (activity != null) {
				switch (msg.what) {
					case THE_FIRST:
						List<AdInfo> adInfoList = DbAdInfo.getInstance(activity.getApplicationContext())
								.getSerchAll(activity.timeToInt(BaseActivity.getNonalTime()));

						// An active ad record exists. Its image is decoded first, even when a
						// video will be played instead.
						if (adInfoList != null && adInfoList.size() != 0) {
							activity.bm = activity.getimage(MyAplication.PATH
									+ "/ExampleShop/img/"
									+ adInfoList.get(0).getImagename()
							);


							// A '/' in the sort field means the ad carries a video URL. The file
							// name is its last segment with the slash kept, looked up in the same
							// img folder as the image.
							if (adInfoList.get(0).getSort().contains("/")) {
								String vedioPath = adInfoList.get(0).getSort()
										.substring(adInfoList.get(0).getSort().lastIndexOf("/"),
												adInfoList.get(0).getSort().length());
								File file = new File(
										MyAplication.PATH
												+ "/ExampleShop/img/"
												+ vedioPath);
								// The video plays only when its file has already been downloaded.
								// Otherwise the image or plain-splash logic below runs exactly as
								// for an image-only ad.
								if (file.exists()){
									if (activity.welcomeImage != null) {
										activity.welcomeImage.setVisibility(View.GONE);
									}
									if (activity.aboutapp != null)
										activity.aboutapp.setVisibility(View.GONE);
									if (activity.videoview != null)
										activity.videoview.setVisibility(View.VISIBLE);
									if (activity.time != null)
										activity.time.setVisibility(View.VISIBLE);
									activity.startVideo(MyAplication.PATH
											+ "/ExampleShop/img/"
											+ vedioPath);
									activity.getAdMessage();
								}else{
									if (activity.videoview != null) {
										activity.videoview.setVisibility(View.VISIBLE);
									}
									if (activity.bm != null) {
										if (activity.time != null)
											activity.time.setVisibility(View.VISIBLE);
										if (activity.welcomeImage != null) {
											activity.welcomeImage
													.setImageBitmap(activity.bm);
										}
										if (activity.aboutapp != null)
											activity.aboutapp.setVisibility(View.GONE);
										if (activity.welcomeImage != null) {
											activity.welcomeImage.setClickable(true);
										}

										// Starts the countdown at once from count, which is 5
										// here. Trace: 5 shows at 0 s, 4 at 1 s, and so on down to
										// 1 at 4 s, when count reaches 0 and MainActivity opens.
										activity.runable = new MyTimeRunable(THE_SECOND);
										postDelayed(activity.runable, 0);
										activity.getAdMessage();
									}else {
										activity.getAdMessage();
										activity.runable = new MyTimeRunable(
												THE_THIRD);
										// No decodable ad image: the plain splash stays for two
										// seconds, then THE_THIRD opens MainActivity.
										postDelayed(activity.runable, DISPLAY_TWO_LENGHT);
									}
								}
							} else {
								if (activity.videoview != null) {
									activity.videoview.setVisibility(View.GONE);
								}
								if (activity.bm != null) {
									if (activity.time != null)
										activity.time.setVisibility(View.VISIBLE);
									if (activity.welcomeImage != null) {
										activity.welcomeImage
												.setImageBitmap(activity.bm);
									}
									if (activity.aboutapp != null)
										activity.aboutapp.setVisibility(View.GONE);
									if (activity.welcomeImage != null) {
										activity.welcomeImage.setClickable(true);
									}

									activity.runable = new MyTimeRunable(THE_SECOND);
									postDelayed(activity.runable, 0);
									activity.getAdMessage();
								}else {
									activity.getAdMessage();
									activity.runable = new MyTimeRunable(
											THE_THIRD);
									postDelayed(activity.runable, DISPLAY_TWO_LENGHT);
								}
							}

						} else {
							activity.getAdMessage();
							if (activity.videoview != null) {
								activity.videoview.setVisibility(View.GONE);
							}
							activity.runable = new MyTimeRunable(THE_THIRD);
							// No active ad at all: THE_THIRD is posted with no delay, so
							// MainActivity opens right after getAdMessage has been started.
							postDelayed(activity.runable, 0);
						}
						break;
					case THE_SECOND:
						// Shows the current value, then decrements it. The next tick is scheduled
						// only while count stays above 0; at 0 the screen moves on at once.
						DebugLog.e("倒计时" +activity.count);
						if(activity.time!=null) {
							activity.time.setText(activity.count + " 跳过");
						}
						activity.count--;
						activity.runable = new MyTimeRunable(THE_FORU);
						if (activity.count>0){
							DebugLog.e("倒计时else" +activity.count);
							postDelayed(activity.runable,DISPLAY_ONE_LENGHT);
						}else{
							DebugLog.e("倒计时if" +activity.count);
							removeCallbacks(activity.runable);
							activity.enterMainActivity();
						}
						break;
					case THE_FORU:
						// Only re-posts THE_SECOND; the one-second wait happens before THE_FORU is
						// delivered.
						activity.runable = new MyTimeRunable(THE_SECOND);
						postDelayed(activity.runable,0);
						break;
					case THE_THIRD:
						activity.enterMainActivity();
						break;
				}

			}
		}
	}

	/**
	 * Records the selected guide page in currentItem; the scroll callbacks are not used.
	 */
	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

		private int oldPosition = 0;

		@Override
		public void onPageSelected(int position) {
			currentItem = position;

			oldPosition = position;
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
								   int positionOffsetPixels) {

		}
	}

	private void JsonShopData(final String shopdate, final String newshopdate) {
		// Replaces every shop row with the bundled shop.json and then calls getShopData, whose
		// reply is merged on top. A JSONException after the clear leaves the table empty, and
		// getShopData is not called.
		DbNearBy.getInstance(getApplicationContext())
				.deleteNearByAll();
		List<NearBy> list = new ArrayList<NearBy>();
		try {
			String jsonString = JsonFileReader.getJson(WelcomActivity.this, "shop.json");
			JSONObject json = new JSONObject(jsonString);
			JSONObject jsondata = json.getJSONObject("data");

			JSONArray arr = jsondata.getJSONArray("list");
			int count = arr.length();
			for (int i = 0; i < count; i++) {
				NearBy liveBean = new NearBy();
				JSONObject brandObj = arr.getJSONObject(i);
				String cname = brandObj.getString("cname") != null ?
						brandObj.getString("cname") : "";
				liveBean.setCname(cname);
				String dname = brandObj.getString("dname") != null ? brandObj.getString("dname") : "";
				liveBean.setDname(dname);
				liveBean.setId(brandObj.getInt("id"));
				double brandlatitude = Double.parseDouble(brandObj.getString("latitude") != null ? brandObj.getString("latitude") : "");
				double brandlongitude =Double.parseDouble(brandObj.getString("longitude") != null ? brandObj.getString("longitude") : "");
				liveBean.setLatitude(brandObj.getString("latitude") != null ? brandObj.getString("latitude") : "");
				liveBean.setLongitude(brandObj.getString("longitude") != null ? brandObj.getString("longitude") : "");
				String name = brandObj.getString("name") != null ? brandObj.getString("name") : "";
				liveBean.setName(name);
				String pname =brandObj.getString("pname") != null ? brandObj.getString("pname") : "";
				liveBean.setPname(pname);
				liveBean.setStatus(brandObj.getInt("status"));
				String address = brandObj.getString("address") != null ? brandObj.getString("address") : "";
				liveBean.setAddress(address);
				liveBean.setCode(brandObj.getString("code") != null ? brandObj.getString("code"):"");
				liveBean.setHasfeed(brandObj.getInt("hasfeed"));
				liveBean.setHasplay(brandObj.getInt("hasplay"));
				liveBean.setHasspa(brandObj.getInt("hasspa"));
				liveBean.setHasumb(brandObj.getInt("hasumb"));
				liveBean.setOpentime(brandObj.getString("opentime") != null ? brandObj.getString("opentime") :"");
				liveBean.setPhone(brandObj.getString("phone") != null ? brandObj.getString("phone") : "");
				liveBean.setTraffic(brandObj.getString("traffic") != null ? brandObj.getString("traffic") : "");
				liveBean.setWorktime(brandObj.getString("worktime") != null ? brandObj.getString("worktime") : "");
				LatLng myLatLng = new LatLng(Latitude,
						Longitude);
				LatLng shopLatLng = new LatLng(brandlatitude,
						brandlongitude);
				// Locale.US keeps the decimal separator a '.', so parseDouble can read the
				// formatted value in any device locale. For example, 12345.6 m becomes 12.3456 km,
				// formatted as "12.35" and stored as 12.35; 500 m becomes ".50", parsed as 0.5.
				DecimalFormat df = new DecimalFormat("###.00", DecimalFormatSymbols.getInstance(Locale.US));
				double length = DistanceUtil.getDistance(myLatLng,
						shopLatLng);
				liveBean.setFaraway(Double
						.parseDouble(df.format(length / 1000)));
				// Search text made by joining cname, pname, dname, name and address with no
				// separator.
				String sername = cname + pname +dname+ name +address;
				liveBean.setSername(sername);
				list.add(liveBean);
			}
			DbNearBy.getInstance(getApplicationContext()).savaNearByAll(list);
			getShopData(shopdate,newshopdate);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	private void getShopData(final String shopdate, final String newshopdate) {
		// Fetches the shop list with the fixed timestamp value. On a 200 reply it passes data.list
		// and the new stamp to JsonShopDataUpdata. The stamp is saved only there, so any failure
		// leaves the old stamp and the next launch tries again.
		RequestParams params = new RequestParams(AYSHttpUrlStr.at("https://api.shop.example/api/ShoppingMall/MallBasicInfo/GetShopInfos"));
		try {
			JSONObject json = new JSONObject();
			String timestamp = "2016-1-1";
			json.put("timestamp", timestamp);
			String req = new RequestUtils(this, params)
					.prepareReq(json.toString(),"ShoppingMall.MallBasicInfo.GetShopInfos");
			DebugLog.e(req);
			params.setBodyContent(req);
			params.setAsJsonContent(true);
		} catch (JSONException e) {
		}
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				DebugLog.e(result);
				try {
					JSONObject json = new JSONObject(result);
					// 提示返回信息
					json.getString("message");
					// 状态码
					int code = json.getInt("code");
					if (code == 200) {
						JSONObject jsondata = json.getJSONObject("data");
						JSONArray arry = jsondata.getJSONArray("list");
						if (arry != null) {
							JsonShopDataUpdata(arry,newshopdate);
						}

					}
				} catch (JSONException e) {
					e.printStackTrace();

				}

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
				cancelProDlg();
			}
		});

	}
	private void JsonShopDataUpdata(final JSONArray arry, final String newshopdate){

		try {
			int count = arry.length();
			for (int i = 0; i < count; i++) {
				NearBy liveBean = new NearBy();
				JSONObject brandObj = arry.getJSONObject(i);
				String cname = brandObj.getString("cname") != null ?
						brandObj.getString("cname") : "";
				liveBean.setCname(cname);
				String dname = brandObj.getString("dname") != null ? brandObj.getString("dname") : "";
				liveBean.setDname(dname);
				liveBean.setId(brandObj.getInt("id"));
				double brandlatitude = 0;
				double brandlongitude = 0;
				// Here a coordinate that cannot be parsed leaves 0 for the distance calculation,
				// while the raw strings are still stored on the row.
				try {
					brandlatitude = Double.parseDouble(brandObj.getString("latitude") != null ? brandObj.getString("latitude") : "");
					brandlongitude =Double.parseDouble(brandObj.getString("longitude") != null ? brandObj.getString("longitude") : "");
				}catch (Exception e){

				}
				liveBean.setLatitude(brandObj.getString("latitude") != null ? brandObj.getString("latitude") : "");
				liveBean.setLongitude(brandObj.getString("longitude") != null ? brandObj.getString("longitude") : "");
				String name = brandObj.getString("name") != null ? brandObj.getString("name") : "";
				liveBean.setName(name);
				String pname =brandObj.getString("pname") != null ? brandObj.getString("pname") : "";
				liveBean.setPname(pname);
				liveBean.setStatus(brandObj.getInt("status"));
				String address = brandObj.getString("address") != null ? brandObj.getString("address") : "";
				liveBean.setAddress(address);
				liveBean.setCode(brandObj.getString("code") != null ?brandObj.getString("code"):"");
				liveBean.setHasfeed(brandObj.getInt("hasfeed"));
				liveBean.setHasplay(brandObj.getInt("hasplay"));
				liveBean.setHasspa(brandObj.getInt("hasspa"));
				liveBean.setHasumb(brandObj.getInt("hasumb"));
				liveBean.setOpentime(brandObj.getString("opentime") != null ? brandObj.getString("opentime") :"");
				liveBean.setPhone(brandObj.getString("phone") != null ? brandObj.getString("phone") : "");
				liveBean.setTraffic(brandObj.getString("traffic") != null ? brandObj.getString("traffic") : "");
				liveBean.setWorktime(brandObj.getString("worktime") != null ? brandObj.getString("worktime") : "");
				LatLng myLatLng = new LatLng(Latitude,
						Longitude);
				LatLng shopLatLng = new LatLng(brandlatitude,
						brandlongitude);
				DecimalFormat df = new DecimalFormat("###.00", DecimalFormatSymbols.getInstance(Locale.US));
				double length = DistanceUtil.getDistance(myLatLng,
						shopLatLng);
				liveBean.setFaraway(Double
						.parseDouble(df.format(length / 1000)));
				String sername = cname + pname +dname+ name +address;
				liveBean.setSername(sername);
				//判断数据库中有无门店
				NearBy nearByItem = DbNearBy.getInstance(
						getApplicationContext()).serchNearByitem(
						brandObj.getInt("id"));
				// Delete followed by save acts as a replace keyed by the shop id.
				if (nearByItem != null) {
					DbNearBy.getInstance(getApplicationContext()).deleteNearByItem(nearByItem);
					DbNearBy.getInstance(getApplicationContext()).savaNearByItem(liveBean);
				}else{
					DbNearBy.getInstance(getApplicationContext()).savaNearByItem(liveBean);
				}

			}

			List<NearBy> nearByList = DbNearBy
					.getInstance(getApplicationContext()).serchNearByByStatus();
			if (nearByList != null && nearByList.size() != 0) {
				DbNearBy.getInstance(getApplicationContext())
						.deleteNearByList(nearByList);
			}
			// Saved last, so the stamp moves forward only after every row has merged.
			MyPreference.getInstance(getApplicationContext())
					.savaShopdate(newshopdate);
		}catch (Exception e){
			e.printStackTrace();
		}

	}
	@Override
	protected void onStop() {
		super.onStop();
	}
	private void getIsVip() {
		// Skipped when no member ID is stored. On a 200 reply it saves Grade, grade_validate and
		// MemberID_Card in that order. A missing field throws at that point, so the fields saved
		// before it stay saved while the later ones do not.
		String memberid = MyPreference.getInstance(WelcomActivity.this)
				.getMemberID();
		if (memberid.equals("")){
			return;
		}

		RequestParams params = new RequestParams(AYSHttpUrlStr.at("https://api.shop.example/api/Member/Member/GetMemberGradeInfo"));
		try {
			JSONObject json = new JSONObject();
			json.put("memberID", memberid);
			DebugLog.e(memberid);
			params.setBodyContent(json.toString());
			params.setAsJsonContent(true);
		} catch (JSONException e) {
		}
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				DebugLog.e(result);
				try {
					JSONObject json = new JSONObject(result);
					// 提示返回信息
					json.getString("message");
					// 状态码
					int code = json.getInt("code");
					if (code == 200) {
						JSONObject jsondata = json.getJSONObject("data");
						if (jsondata != null) {
							MyPreference.getInstance(WelcomActivity.this)
									.savaGrade(jsondata.getString("Grade"));
							MyPreference.getInstance(WelcomActivity.this)
									.savaVipDate(jsondata.getString("grade_validate"));
							MyPreference.getInstance(WelcomActivity.this)
									.savaMemberID_Card(jsondata.getString("MemberID_Card"));
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();

				}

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
				cancelProDlg();
			}
		});

	}
	private void getHomePageDataUrl() {
		// Asks which home page the city uses. For AppHomeType 1, the data file's name is compared
		// with the stored one and downLoadText runs only when they differ. Any other type stores
		// AppHomeUrl instead. The type itself is saved in both cases.
		RequestParams params = new RequestParams(AYSHttpUrlStr.at("https://api.shop.example/api/ShoppingMall/MallBasicInfo/GetAppHomeSet"));
		try {
			JSONObject json = new JSONObject();
			json.put("area", MyPreference.getInstance(this).getCitySysno());
			String content = new RequestUtils(this, params)
					.prepareReq(json.toString(),
							"ShoppingMall.MallBasicInfo.GetAppHomeSet");
			params.setBodyContent(content);
			params.setAsJsonContent(true);
		} catch (JSONException e) {
		}
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				DebugLog.e(result);
				try {
					JSONObject json = new JSONObject(result);
					// 提示返回信息
					json.getString("message");
					// 状态码
					int code = json.getInt("code");
					if (code == 200) {
						JSONObject jsondata = json.getJSONObject("data");
						if (jsondata != null) {
							int hometype = jsondata.getInt("AppHomeType");
							MyPreference.getInstance(getApplicationContext())
									.savaHomePageType(hometype);
							if (hometype == 1) {
								String dataUrl = jsondata
										.getString("DataFileUrl");
								// The name keeps its leading slash: a URL ending in /home2.zip
								// gives "/home2.zip", the same form downLoadText stores.
								String newDateUrl = dataUrl
										.substring(dataUrl.lastIndexOf("/"),
												dataUrl.length());
								if (!newDateUrl
										.equals(MyPreference
												.getInstance(getApplicationContext())
												.getHomeDataUrl())){
									DebugLog.e("开始下载");
									downLoadText(dataUrl);
								}else{
									DebugLog.e("一样");
								}
							} else {
								String webUrl = jsondata
										.getString("AppHomeUrl");
								MyPreference.getInstance(
										getApplicationContext()).savaHomePageWebURL(
										webUrl);
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();

				}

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
				cancelProDlg();
			}
		});

	}
	public void downLoadText(String url) {
		// Saves the file into the homepage folder under its own name. If that file already exists,
		// the download is skipped. In both cases the previously recorded file is deleted and the
		// new name recorded, so one data file is kept. The delete relies on the caller passing a
		// name that differs from the recorded one, as getHomePageDataUrl checks.
		final String name = url.substring(url.lastIndexOf("/"), url.length());
		final String foldPath = MyAplication.PATH
				+ "/ExampleShop/homepage/";
		String path = foldPath + name;
		File file = new File(path);
		if (file.exists()){
			String paths = foldPath + MyPreference.getInstance(getApplicationContext()).getHomeDataUrl();
			FileUtil.deleteFile(paths);// 删除旧的数据包
			MyPreference.getInstance(getApplicationContext()).savaHomeDataUrl(name);
			return;
		}
		RequestParams params = new RequestParams(url);
		// Auto-resume lets xUtils continue a partly downloaded file at the same save path.
		params.setAutoResume(true);
		params.setSaveFilePath(path);
		x.http().get(params, new Callback.ProgressCallback<File>() {
			@Override
			public void onSuccess(File result) {
				String paths = foldPath + MyPreference.getInstance(getApplicationContext()).getHomeDataUrl();
				FileUtil.deleteFile(paths);// 删除旧的数据包
				MyPreference.getInstance(getApplicationContext()).savaHomeDataUrl(name);
				DebugLog.e("下载数据包成功");
			}
			@Override
			public void onWaiting() {

			}

			@Override
			public void onStarted() {

			}

			@Override
			public void onLoading(long total, long current, boolean isDownloading) {
				// Percent of bytes received, guarded against an unknown total: 512 of 2048 gives
				// 25, and a total of 0 shows 0.
				DebugLog.e("下载数据包进度"+(total > 0 ? current * 100 / total : 0) +"%");
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				ex.printStackTrace();
				DebugLog.e("下载数据包失败"+ex.toString());

			}

			@Override
			public void onCancelled(CancelledException cex) {
			DebugLog.e("下载数据包取消"+cex.toString());
			}

			@Override
			public void onFinished() {

			}

		});
	}

	public void goAboutApp() {
		// startActivities stacks MainActivity under the detail page, so Back from the web page
		// lands on MainActivity instead of leaving the app.
		DebugLog.e("goAboutApp");
		Intent intent = new Intent(this, MainActivity.class);
		Intent detailsIntent = new Intent(this, SortWebDetailActivity.class);
		Intent[] intents = new Intent[]{intent, detailsIntent};
		detailsIntent.putExtra("weburl", AYSHttpUrlStr.at("https://x.shop.example/Service/PT1/CommonSaleAdv.aspx?id=3467"));
		startActivities(intents);
		finish();
	}

	/**
	 * The loop returns at the first granted entry, after reading the device ID, at the first
	 * denial that can still be asked, or at the first denial that can no longer be asked, which
	 * opens the settings dialog; either of its buttons then runs goNext. An empty result array
	 * reaches neither goNext nor the dialog.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 124) {
			for (int i = 0; i < grantResults.length; i++) {
				if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
					if (!ActivityCompat.shouldShowRequestPermissionRationale(
							WelcomActivity.this, permissions[i])) {
						showPermissionSettingsDialog();
						return;
					}
					// The denial is stored so that onCreate skips the permission check from now
					// on, and start-up continues without the permission.
					ShareHelp.saveDenied(getApplicationContext(),"denied");
					goNext();
					return;
				} else {
					// A granted first entry reads the device ID only if READ_PHONE_STATE itself is
					// granted, since the first entry may be a different permission.
					TelephonyManager tm = null;
					tm = (TelephonyManager) mContext
							.getSystemService(Context.TELEPHONY_SERVICE);
					if (ActivityCompat.checkSelfPermission(WelcomActivity.this,
							Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
						try {
							deviceId = tm.getDeviceId();
							MyPreference.getInstance(mContext).savaIMEI(deviceId);
						} catch (SecurityException e) {
							// From Android 10 only privileged apps may read the device ID.
						}
					}
					goNext();
					return;
				}
			}
		} else {
			super.onRequestPermissionsResult(requestCode, permissions,
					grantResults);
		}

	}

	private void showPermissionSettingsDialog() {
		// Both buttons dismiss the dialog and continue with goNext. The second one first opens
		// this app's system settings page, so start-up goes on behind the settings screen.
		dialog = new DialogUtils().getLoginDialog(WelcomActivity.this, "",
				"为了保证功能正常使用,请去设置中开启", "取消", "去开启",
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						goNext();
						ASMProbeHelp.getInstance().trackViewOnClick(v, false);
					}
				}, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(
								Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
						Uri uri = Uri.fromParts("package", getPackageName(),
								null);
						intent.setData(uri);
						startActivity(intent);
						dialog.dismiss();
						goNext();
						ASMProbeHelp.getInstance().trackViewOnClick(v, false);
					}
				}, true);
		dialog.show();
	}

	public void goNext() {

		// The first non-removable storage wins and ends the loop. If every entry is removable,
		// PATH ends at the last one listed. An empty list leaves MyAplication.PATH unchanged.
		List<StorageInfo> list = GetSdCard.listAvaliableStorage(getApplicationContext());
		for (int i = 0; i < list.size(); i++) {
			StorageInfo info = list.get(i);
			if (!info.isRemoveable) {
				MyAplication.PATH = info.path;
				break;
			}else{
				MyAplication.PATH = info.path;
			}

		}

		StatService.start(WelcomActivity.this);
		initLocation();

		String clientCode = MyPreference.getInstance(
				getApplicationContext()).getClientCode(
				getResources().getString(R.string.ver_code));
		// Both the literal string "null" and an empty string count as no client code.
		if (clientCode.equals("null") || clientCode.equals("")) {
			getClientCode();
		}
		MyPreference.getInstance(getApplicationContext()).getIMEI();
		DebugLog.e(MyPreference.getInstance(getApplicationContext()).getIMEI());

		// These requests run concurrently. Their replies update MyPreference and the local tables
		// for later screens and do not hold up the ad timer.
		getCoupleData();
		getIsVip();
		getCityListData();
		getTimestampData();

		// The ad sequence starts 1000 ms from now, unless the intent carries isfirst=true or the
		// guide is showing; then no timer is posted here.
		if (!getIntent().getBooleanExtra("isfirst",false) && viewPager == null){
			runable  = new MyTimeRunable(THE_FIRST);
			mHandler.postAtTime(runable,
					SystemClock.uptimeMillis() + DISPLAY_ONE_LENGHT);
		}
		// With flags 0, and so without BIND_AUTO_CREATE, this binding does not create SortService
		// by itself. It connects only if the service is running for another reason.
		Intent intent = new Intent(this,SortService.class);
		bindService( intent, new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {

			}

			@Override
			public void onServiceDisconnected(ComponentName name) {

			}
		}, 0);
	}

	public boolean isInDate(){
		// Returns true while the current time lies inside the fixed window parsed here, with both
		// ends inclusive, since before and after are both false at an exact match. A parse failure
		// returns false.
		SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date now =new Date();//系统当前时间
		Log.e("now",now.toString());
		Date beginTime = null;
		Date endTime = null;
		try {
			beginTime = formater.parse("2020-10-15 00:00:00");
			endTime = formater.parse("2020-10-20 00:00:00");
			if (now.before(beginTime) || now.after(endTime)) {
				Log.e("aaa","false");
				return false;
			}else {
				Log.e("aaa","true");
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}
	/**
	 * 切换图标
	 */
	public void changeDefaultIcon() {
		// Inside the window the alternate launcher alias is switched on; outside it the default
		// alias is restored. Each helper acts only when its switch is actually needed.
		if (isInDate()){
			DebugLog.e("setTestComponent");
			setTestComponent(defaultComponent, testComponent);
		}else{
			setDefaultComponent(defaultComponent, testComponent);
		}

	}
	//恢复之前的图标
	private void setDefaultComponent(ComponentName defaultComponent,ComponentName testComponent){
		// Acts only when the alternate alias is explicitly enabled. It then enables the default
		// alias, disables the alternate and kills the background processes of every app that
		// answers the home intent, so the launcher reloads its icons. DONT_KILL_APP keeps this app
		// running through the switch.
		packageManager.getComponentEnabledSetting(defaultComponent);
		int testState = packageManager.getComponentEnabledSetting(testComponent);
		DebugLog.i("state1"+testState);
		DebugLog.i("PackageManager.COMPONENT_ENABLED_STATE_ENABLED1");
		if (testState == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
			DebugLog.i("wel1");
			packageManager.setComponentEnabledSetting(defaultComponent,
					PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
					PackageManager.DONT_KILL_APP);

			packageManager.setComponentEnabledSetting(testComponent,
					PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
					PackageManager.DONT_KILL_APP);

			//设置成功后杀死Launcher进程
			//获取ActivityManager对像
			ActivityManager am = (ActivityManager) getApplication().getSystemService(Context.ACTIVITY_SERVICE);
			Intent localIntent = new Intent("android.intent.action.MAIN");
			localIntent.addCategory("android.intent.category.HOME");
			localIntent.addCategory("android.intent.category.DEFAULT");

			for (ResolveInfo localResolveInfo : getApplication().getPackageManager().queryIntentActivities(localIntent, 0)) {
				if (localResolveInfo.activityInfo != null) {
					am.killBackgroundProcesses(localResolveInfo.activityInfo.packageName);
				}
			}
		}
	}
	private void setTestComponent(ComponentName defaultComponent,ComponentName testComponent){
		int defaultState = packageManager.getComponentEnabledSetting(defaultComponent);
		packageManager.getComponentEnabledSetting(testComponent);
		DebugLog.i("state"+defaultState);
		DebugLog.i("PackageManager.COMPONENT_ENABLED_STATE_ENABLED1");
		// The default alias counts as active when it is explicitly enabled or still at its
		// manifest default. The first switch therefore happens even if its state was never set.
		if (defaultState == PackageManager.COMPONENT_ENABLED_STATE_ENABLED || defaultState == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT) {
			DebugLog.i("wel1");
			packageManager.setComponentEnabledSetting(testComponent,
					PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
					PackageManager.DONT_KILL_APP);

			packageManager.setComponentEnabledSetting(defaultComponent,
					PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
					PackageManager.DONT_KILL_APP);

			//设置成功后杀死Launcher进程
			//获取ActivityManager对像
			ActivityManager am = (ActivityManager) getApplication().getSystemService(Context.ACTIVITY_SERVICE);
			Intent localIntent = new Intent("android.intent.action.MAIN");
			localIntent.addCategory("android.intent.category.HOME");
			localIntent.addCategory("android.intent.category.DEFAULT");

			for (ResolveInfo localResolveInfo : getApplication().getPackageManager().queryIntentActivities(localIntent, 0)) {
				if (localResolveInfo.activityInfo != null) {
					am.killBackgroundProcesses(localResolveInfo.activityInfo.packageName);
				}
			}
		}
	}
	/**
	 * Set only by initData; changeDefaultIcon and both alias helpers read them.
	 */
	private PackageManager packageManager;
	private ComponentName defaultComponent;
	private ComponentName testComponent;
}
