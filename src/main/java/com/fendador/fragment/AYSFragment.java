/*
 * Fragment whose helpers cover signed HTTP requests, a progress dialog, image download and
 * compression, date strings and analytics lifecycle hooks. Requests share one signing scheme:
 * getMap builds the key set, getAuthentic hashes it sorted, and getParams or getParamsComments put
 * it in headers. When no client code is stored for this version, they go through getClientCode to
 * fetch and cache one. Download results reach the two listener fields, and most instance helpers
 * call getActivity() or getResources(), so they need the fragment attached.
 */
package com.fendador.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;

import com.fendador.activity.R;
import com.fendador.activity.main.LoginActivity;
import com.fendador.activity.main.MyAplication;
import com.fendador.cache.MyPreference;
import com.fendador.entity.HomePageItem;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.InterNetUtil;
import com.fendador.util.NetWorkUtil;
import com.fendador.util.RequestUtils;
import com.fendador.util.SHA;
import com.fendador.util.ToastUtil;
import com.fendador.view.AdDialog;
import com.fendador.view.BadgeView;
import com.fendador.view.CustomProgress;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AYSFragment extends Fragment {

	/**
	 * Progress dialog from the last showProDlg call, or null after cancelProDlg; a new show
	 * replaces the reference.
	 */
	public CustomProgress proDlg;
	private AdDialog dialog;
	/**
	 * Called from downloadImg's callbacks without a null check, so both must be set through their
	 * setters before a download finishes.
	 */
	private AYSFragment.onImageChangeListener onImageChangeListener;
	private AYSFragment.onImageDownLoadErrorListener onImageDownLoadErrorListener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is a bare TextView; with no network the method only adds a toast and still
		// returns it.
		TextView tv = new TextView(getActivity());

		if (!NetWorkUtil.netState(getActivity())) {
			ToastUtil.showMsg(getActivity().getApplicationContext(),
					getResources().getString(R.string.exception_eorr));
		}

		return tv;
	}

	protected boolean isLogin() {
		String memberID = MyPreference.getInstance(getActivity()).getMemberID();
		// An empty or null id and the literal text "null" all count as logged out.
		if (!TextUtils.isEmpty(memberID) && !"null".equals(memberID))
			return true;
		else
			return false;
	}

	protected void showProDlg(String msg) {
		proDlg = CustomProgress.show(getActivity(), msg, true, null);

	}

	protected void cancelProDlg() {
		if (proDlg != null) {
			// Made cancelable before dismissing; the field is cleared so a second call does
			// nothing.
			proDlg.setCancelable(true);
			proDlg.dismiss();
			proDlg = null;
		}
	}

	public void removeCookie(Context context) {
		// The sync manager must exist before getInstance() is called below; sync() then pushes the
		// cleared cookies to storage.
		CookieSyncManager.createInstance(context);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookie();

		CookieSyncManager.getInstance().sync();
	}

	/**
	 * Builds the key set that getAuthentic signs: fixed client name, the client code cached for
	 * this version, the caller's timestamp and a fixed secret entry. The secret enters the
	 * signature here, but getParams does not send it as a header.
	 */
	protected HashMap<String, String> getMap(String timestamp) {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("client", "AysApp");
		MyPreference mp = MyPreference.getInstance(getActivity());
		String clientCode = mp
				.getClientCode(getResources().getString(R.string.ver_code));
		map.put("clientid", clientCode);
		map.put("timestamp", timestamp);
		map.put("secret", "YOUR_APP_SECRET");
		return map;
	}

	/**
	 * Date only, in year-month-day form with hyphens; initAds stores this through saveAdsDate.
	 */
	public static String getDate() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", // 填入需要的格式
																	// 年月日
				Locale.CHINA);// 设置语言环境为中国
		Date d = new Date(System.currentTimeMillis()); // 获取当前的日期
		String str = sdf.format(d); // 将当前日期按照上面设置的格式转换成字符串
		str = str.replace(" ", ""); // 去掉当前字符串里面的空格
		return str;
	}

	public static String getTime() {
		// Removing spaces drops the pattern's trailing space, so date and time come out joined
		// with no separator, the day directly followed by HH:mm:ss.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss ", // 填入需要的格式
																			// 年月日
																			// 时分秒
				Locale.getDefault());// 设置语言环境
		Date d = new Date(System.currentTimeMillis());// 获取当前的日期
		String str = sdf.format(d);// 将当前日期按照上面设置的格式转换成字符串
		str = str.replace(" ", "");// 去掉当前字符串里面的空格
		return str;
	}

	public static String getNonalTime() {
		// Keeps the space between date and time, the same form timeToInt and isInDate parse.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", // 填入需要的格式
																			// 年月日
																			// 时分秒
				Locale.getDefault());// 设置语言环境
		Date d = new Date(System.currentTimeMillis());// 获取当前的日期
		String str = sdf.format(d);// 将当前日期按照上面设置的格式转换成字符串
		return str;
	}

	public static String getRandom() {
		Random random = new Random();
		StringBuilder sb = new StringBuilder();
		// 9 位随机数
		for (int i = 0; i < 9; i++) {
			// Each of the nine digits is drawn from 0 to 9 on its own, so the result always has
			// nine characters and may start with zeros, e.g. 004719263.
			sb.append(random.nextInt(10));
		}
		return sb.toString();
	}

	/**
	 * With a cached client code the four headers are added at once; without one the work goes to
	 * getClientCode, which adds them only after a network round trip. The authentic header is
	 * computed over the caller's map, not over the header values, so the map's timestamp and
	 * clientid have to equal time and the cached code for the two to agree.
	 */
	protected RequestParams getParams(final RequestParams requestParams,
			final String time, final HashMap<String, String> map) {
		MyPreference mp = MyPreference.getInstance(getActivity());
		final String clientCode = mp
				.getClientCode(getResources().getString(R.string.ver_code));
		// Both an empty string and the literal "null" mean no code is stored for this version.
		if (clientCode.equals("null") || clientCode.equals("")) {
			return getClientCode(requestParams, time, map);
		} else {
			requestParams.addHeader("client", "AysApp");
			requestParams.addHeader("clientid", clientCode);
			requestParams.addHeader("timestamp", time);
			requestParams.addHeader("authentic", getAuthentic(map));
			return requestParams;
		}
	}

	/**
	 * Same flow as getParams, plus the timestamp argument sent as the nonce header and the secret
	 * as a header; the getClientCode fallback adds neither of these two.
	 */
	protected RequestParams getParamsComments(final RequestParams requestParams,
											  final String time, final String timestamp, final HashMap<String, String> map) {
		MyPreference mp = MyPreference.getInstance(getActivity());
		final String clientCode = mp
				.getClientCode(getResources().getString(R.string.ver_code));
		if (clientCode.equals("null") || clientCode.equals("")) {
			return getClientCode(requestParams, time, map);
		} else {
			requestParams.addHeader("client", "AysApp");
			requestParams.addHeader("clientid", clientCode);
			requestParams.addHeader("timestamp", time);
			requestParams.addHeader("nonce", timestamp);
			requestParams.addHeader("secret", "YOUR_APP_SECRET");
			requestParams.addHeader("authentic", getAuthentic(map));
			return requestParams;
		}
	}

	public String getSystemVersion() {
		return android.os.Build.VERSION.RELEASE;
	}

	public String getLocalIMEI() {
		return "";
	}

	private RequestParams getClientCode(final RequestParams requestParams,
			final String time, final HashMap<String, String> map) {
		// Activity and version string are read now, because the callback runs after the response
		// arrives and does not read the fragment's context itself.
		final Context context = getActivity();
		final String verCode = getResources().getString(R.string.ver_code);
		RequestParams params = new RequestParams(
				AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS
						+ "shoppingMall/MallBasicInfo/GetClientCode");
		JSONObject jo = new JSONObject();
		try {
			jo.put("deviceid", getLocalIMEI());
			jo.put("devicetype", "2");
			jo.put("deviceVer", getSystemVersion());
			jo.put("appVer", getResources().getString(R.string.ver_code));
			// RequestUtils prepares the body for the named service method, and it is sent as JSON
			// content.
			RequestUtils ru = new RequestUtils(getActivity(), params);
			String body = ru.prepareReq(jo.toString(),
					"shoppingMall.MallBasicInfo.GetClientCode");
			DebugLog.d("requestParams==>>" + body);
			params.setBodyContent(body);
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
					int code = js.getInt("code");
					// Headers are added only for code 200; another code, a parse failure, an error
					// or a cancel leaves requestParams without them when the latch is released.
					if (code == 200) {
						JSONObject data = js.getJSONObject("data");
						String clientID = data.getString("result");
						requestParams.addHeader("client", "AysApp");
						requestParams.addHeader("clientid", clientID);
						requestParams.addHeader("timestamp", time);
						// The fetched id replaces the map's clientid before signing, so the
						// signature covers this id rather than the value the map was built with.
						map.put("clientid", clientID);
						requestParams.addHeader("authentic", getAuthentic(map));
						// Stored per version code, so later calls with a non-empty id take the
						// direct branch of getParams.
						if (!clientID.equals("")) {
							MyPreference.getInstance(context)
									.savaClientCode(
											clientID,
											verCode);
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
			public void onCancelled(Callback.CancelledException e) {

			}

			@Override
			public void onFinished() {
				// onFinished runs after success, error or cancel alike, so the held request is let
				// go in each case.
				clientCodeAnswered.countDown();
			}
		});
		// Returned before the lookup completes; the headers arrive later on this same object.
		return requestParams;
	}

	public String getAppVersionName() {
		String versionName = "";
		try {
			// 获取packagemanager的实例
			PackageManager packageManager = getActivity().getPackageManager();
			// getPackageName()是你当前类的包名，0代表是获取版本信息
			PackageInfo packInfo = packageManager.getPackageInfo(getActivity()
					.getPackageName(), 0);
			versionName = packInfo.versionName;
			// Empty string for a missing name; an exception from the package lookup also ends with
			// the empty initial value.
			if (versionName == null || versionName.length() <= 0) {
				return "";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * Keys are sorted by String.compareTo, which is case-sensitive and compares code units, then
	 * joined as key=value with & between pairs and SHA-1 hashed. For getMap's four keys the input
	 * is client=AysApp&clientid=C&secret=S&timestamp=T. Values are not escaped, and a null value
	 * is written as the text null.
	 */
	public String getAuthentic(HashMap<String, String> map) {
		Set<String> keySet = map.keySet();
		List<String> list = new ArrayList<String>(keySet);
		Collections.sort(list, new Comparator<String>() {
			@Override
			public int compare(String o1, String o2) {
				return o1.compareTo(o2);
			}
		});

		int size = list.size();
		String b = "";
		for (int a = 0; a < size; a++) {
			// The last pair gets no trailing &.
			if (a == size - 1) {
				b += list.get(a) + "=" + map.get(list.get(a));
			} else {
				b += list.get(a) + "=" + map.get(list.get(a)) + "&";
			}
		}
		String sha = SHA.SHA1(b);
		return sha;
	}

	protected void Login(Context mContext) {
		Intent intent = new Intent(mContext, LoginActivity.class);
		mContext.startActivity(intent);
	}

	/**
	 * Sends member id, cached client code and the function code as an access log; the reply is
	 * only logged and the request carries none of the signed headers.
	 */
	public void postUserAccessInfo(String FunctionCode) {
		RequestParams params = new RequestParams(
				AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS
						+ "ShoppingMall/MallBasicInfo/PostAccessLog");
		try {
			JSONObject jo = new JSONObject();

			MyPreference mp = MyPreference.getInstance(getActivity());
			final String clientCode = mp
					.getClientCode(getResources().getString(R.string.ver_code));

			String userID = MyPreference.getInstance(getActivity())
					.getMemberID();
			jo.put("memberid", userID);
			jo.put("clientid", clientCode);
			jo.put("function", FunctionCode);

			RequestUtils ru = new RequestUtils(getActivity(), params);
			String requestParams = ru.prepareReq(jo.toString(),
					"ShoppingMall.MallBasicInfo.PostAccessLog");
			DebugLog.d("requestParams==>>" + requestParams);
			params.setBodyContent(requestParams);
			params.setAsJsonContent(true);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(final String s) {
				DebugLog.d("onSuccess==>>" + s);
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// Dismisses whatever progress dialog is current, even one shown for another
				// request.
				cancelProDlg();
				DebugLog.e(ex.toString());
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
	 * synchronized covers only building and queuing the request; the reply is handled later in the
	 * callback, outside the lock.
	 */
	public synchronized void getBadgeView(final BadgeView badgeView) {

		RequestParams params = new RequestParams(
				AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS
						+ "ShoppingMall/MallNotify/GetNotifyNewHits");
		JSONObject ob = new JSONObject();
		try {

			ob.put("memberId",
					MyPreference.getInstance(getActivity()).getMemberID());
			RequestUtils ru = new RequestUtils(getActivity(), params);
			String requestParams = ru.prepareReq(ob.toString(),
					"ShoppingMall.MallNotify.GetNotifyNewHits");
			DebugLog.d("requestParams==>>" + requestParams);
			params.setBodyContent(requestParams);
			params.setAsJsonContent(true);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String s) {
				DebugLog.d("getBadgeView==>>" + s);
				try {
					JSONObject js = new JSONObject(s);
					JSONObject data = js.getJSONObject("data");
					String result = data.getString("result");
					// Any result other than exactly "0" shows the badge, e.g. "3" shows and "0"
					// hides; a missing data or result key leaves the badge as it was.
					if (!result.equals("0")) {
						badgeView.show();
					} else {
						badgeView.hide();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				cancelProDlg();
				DebugLog.e(ex.toString());
			}

			@Override
			public void onCancelled(Callback.CancelledException e) {

			}

			@Override
			public void onFinished() {

			}
		});
	}

	public int dip2px(Context context, float dpValue) {
		// Density times dp, rounded half up: density 1.5 and 3 dp give 4.5, returned as 5.
		final float scale = context.getResources().getDisplayMetrics().density;
		return Math.round(scale * dpValue);
	}

	public String string2Double(String st) {
		// Reformats a number string to two decimals, e.g. "3.456" to "3.46" and "5" to "5.00"; a
		// non-numeric string throws NumberFormatException, and the decimal separator follows the
		// default locale.
		Double d = Double.parseDouble(st);
		DecimalFormat df = new DecimalFormat("0.00");
		st = df.format(d);
		return st;
	}

	/**
	 * Parses yyyy-MM-dd HH:mm:ss in the device time zone and returns epoch milliseconds; an
	 * unparseable string gives 0.
	 */
	public long timeToInt(String time) {
		// 创建时间对象
		SimpleDateFormat simpledateformat = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss", Locale.getDefault());// 注意月份是MM
		// 将字符串转成Date型
		Date date = null;
		try {
			date = simpledateformat.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (date != null && date != null) {
			return date.getTime();
		}
		return 0;
	}

	public void setOnImageChangeListener(
			AYSFragment.onImageChangeListener onImageChangeListener) {
		this.onImageChangeListener = onImageChangeListener;
	}

	public void setOnImageDownLoadErrorListener(
			AYSFragment.onImageDownLoadErrorListener onImageDownLoadErrorListener) {
		this.onImageDownLoadErrorListener = onImageDownLoadErrorListener;
	}

	/**
	 * Saves the file under the img folder with the given name and reports through the listener
	 * fields: success fires the change listener, any error the download-error listener.
	 */
	public void downloadImg(String url, String fileName) {
		RequestParams requestParams = new RequestParams(url);
		requestParams.setAutoResume(true);// 设置断点续传
		File fileParent = new File(MyAplication.PATH + "/Fendador/img/");
		// The folder is created first so the download has a directory to write into.
		if (!fileParent.exists()) {
			fileParent.mkdirs();
		}
		requestParams.setSaveFilePath(MyAplication.PATH
				+ "/Fendador/img/" + fileName);// 文件存放位置
		x.http().get(requestParams, new Callback.ProgressCallback<File>() {
			@Override
			public void onSuccess(File file) {
				// 下载成功后的操作
				DebugLog.e("pre change");
				onImageChangeListener.onImageChange();
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// 下载失败后的操作
				DebugLog.e("pre error");
				onImageDownLoadErrorListener.onImageDownLoadError();
			}

			@Override
			public void onCancelled(Callback.CancelledException e) {

			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onWaiting() {

			}

			@Override
			public void onStarted() {

			}

			@Override
			public void onLoading(long total, long current, boolean isDownloading) {

			}
		});
	}

	// 从sd卡中获取图片资源

	public Bitmap getImageFromSd(String path) {
		// Null when the file is missing; decodeFile can also return null for a file it cannot
		// decode.
		if (new File(path).exists()) {
			return BitmapFactory.decodeFile(path);
		} else {
			return null;
		}
	}

	/**
	 * Decodes in two passes: the first reads only the size, the second decodes with a sample size
	 * chosen from the long side, then compressImage limits the JPEG size.
	 */
	public Bitmap getimage(String srcPath) {
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		// 开始读入图片，此时把options.inJustDecodeBounds 设回true了
		newOpts.inJustDecodeBounds = true;
		Bitmap bitmap = BitmapFactory.decodeFile(srcPath, newOpts);// 此时返回bm为空
		newOpts.inJustDecodeBounds = false;
		int w = newOpts.outWidth;
		int h = newOpts.outHeight;
		float hh = 800f;// 目标高度
		float ww = 480f;// 目标宽度
		int be = 1;
		// Landscape wider than 480 scales by width, portrait taller than 800 by height, with the
		// ratio truncated: 1920x1080 gives 4, 1080x2400 gives 3. A square image keeps factor 1.
		if (w > h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
			be = (int) (newOpts.outWidth / ww);

		} else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放

			be = (int) (newOpts.outHeight / hh);
		}
		if (be <= 0)
			be = 1;
		// The decoder rounds a sample size down to a power of two, so 3 acts as 2 and 1080x2400
		// decodes at 540x1200.
		newOpts.inSampleSize = be;// 设置压缩比

		// 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false
		bitmap = BitmapFactory.decodeFile(srcPath, newOpts);

		return compressImage(bitmap);// 压缩好比例大小后再进行质量压缩
	}

	// 质量压缩方法
	public Bitmap compressImage(Bitmap image) {
		// A null image returns null without encoding.
		Bitmap bitmap = null;
		if (image != null) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			int options = 100;

			// Integer division lets the loop stop once the output is under 101 KB (103424 bytes),
			// not 100 KB; each pass re-encodes the original bitmap at 10 points lower quality, so
			// losses do not stack.
			while (baos.toByteArray().length / 1024 > 100) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
				baos.reset();// 重置baos即清空baos
				options -= 10;// 每次都减少10
				image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
			}

			// The final JPEG bytes are decoded again, so the returned bitmap is a new object
			// carrying the compression artifacts.
			ByteArrayInputStream isBm = new ByteArrayInputStream(
					baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
			bitmap = BitmapFactory
					.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
		}
		return bitmap;

	}

	public interface onImageChangeListener {
		void onImageChange();
	}

	public interface onImageDownLoadErrorListener {
		void onImageDownLoadError();
	}

	public static boolean isImageExists(String path) {
		if (new File(path).exists()) {
			return true;
		}
		return false;
	}

	/**
	 * Static variant saving under the homepage folder; its callbacks are empty, so the caller
	 * learns of neither success nor failure and can check with isImageExists.
	 */
	public static void downloadHomeImg(String url, String fileName) {
		RequestParams requestParams = new RequestParams(url);
		requestParams.setAutoResume(true);// 设置断点续传
		File fileParent = new File(MyAplication.PATH + "/Fendador/homepage/");
		if (!fileParent.exists()) {
			fileParent.mkdirs();
		}
		requestParams.setSaveFilePath(MyAplication.PATH
				+ "/Fendador/homepage/" + fileName);// 文件存放位置
		x.http().get(requestParams, new Callback.ProgressCallback<File>() {
			@Override
			public void onSuccess(File file) {
				// 下载成功后的操作
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// 下载失败后的操作
			}

			@Override
			public void onCancelled(Callback.CancelledException e) {

			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onWaiting() {

			}

			@Override
			public void onStarted() {

			}

			@Override
			public void onLoading(long total, long current, boolean isDownloading) {

			}
		});
	}

	/**
	 * True when now lies within the range, ends included since only before and after are tested.
	 * An empty begin or end is replaced by a fixed far bound, an unparseable time gives false, and
	 * a null argument throws before the try.
	 */
	public static boolean isInDate(String beginTime, String endTime) {
		// 设置日期格式
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
				Locale.getDefault());

		Date nowTime = new Date();
		if (beginTime.equals("")) {
			beginTime = "1970-01-01 00:00:00";
		}
		if (endTime.equals("")) {
			endTime = "2030-01-01 00:00:00";
		}
		try {
			Date beginDate = df.parse(beginTime);
			Date endDate = df.parse(endTime);
			if (nowTime.before(beginDate) || nowTime.after(endDate)) {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * 对从小到大的排序
	 * 
	 * @param lis 待排序的 HomePageItem 列表
	 */
	public static void sortIntMethod(List lis) {
		// Sorts ascending by getIIx; Collections.sort is stable, so equal keys keep their order.
		// Elements must be HomePageItem, or the cast throws ClassCastException.
		Collections.sort(lis, new Comparator() {
			public int compare(Object o1, Object o2) {
				int one = 0;
				int two = 0;
				try {
					// If getIIx throws NumberFormatException the item sorts as 0.
					one = ((HomePageItem) o1).getIIx();
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				try {
					two = ((HomePageItem) o2).getIIx();
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
				return Integer.compare(one, two);
			}
		});
	}

	/**
	 * The return type is inferred from the caller, so a wrong type fails with ClassCastException
	 * at the assignment.
	 */
	public <T extends View> T f(View view, int id) {
		return view.findViewById(id);
	}

	/**
	 * Asks the server whether a pop-up ad applies to this member and, for a code 200 reply with a
	 * non-empty Img, shows a non-cancelable AdDialog built from Img, LinkType and Url.
	 */
	public void initAds(final Context mContext) {
		RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "ShoppingMall/MallBasicInfo/ChkAppPop");
		JSONObject ob = new JSONObject();
		try {
			ob.put("memberId", MyPreference.getInstance(getActivity()).getMemberID());
			RequestUtils ru = new RequestUtils(getActivity(), params);
			String requestParams = ru.prepareReq(ob.toString(), "ShoppingMall.MallBasicInfo.ChkAppPop");
			DebugLog.d("requestParams==>>" + requestParams);
			params.setBodyContent(requestParams);
			params.setAsJsonContent(true);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onSuccess(String result) {

				try {
					JSONObject js = new JSONObject(result);
					int code = js.getInt("code");
					if (code == 200) {
						JSONObject data = js.getJSONObject("data");
						if (null != data) {
							DebugLog.d(data.toString());
							// getString throws when a key is missing, which the catch below turns
							// into no dialog.
							String target = data.getString("Url");
							String imgUrl = data.getString("Img");
							String isShowWindow = data.getString("LinkType");
							if (!"".equals(imgUrl)) {
								// Today's date is saved before showing, in the getDate form.
								MyPreference.getInstance(mContext).saveAdsDate(getDate());
								dialog = new AdDialog(mContext, imgUrl, isShowWindow, target);
								dialog.setCancelable(false);
								dialog.showDialog();
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				DebugLog.e("cc" + ex.toString());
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
	 * 判断通知权限是否打开
	 * 
	 */
	public boolean isOpenNotifycation(Context context) {
		// With a null context the method reports notifications as enabled.
		boolean isOpened = true;
		if (context != null) {
			isOpened = NotificationManagerCompat.from(context).areNotificationsEnabled();
		}
		return isOpened;
	}

	/**
	 * Each lifecycle override calls super first, then reports the event to the analytics probe
	 * helper.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		ASMProbeHelp.getInstance().trackOnHiddenChanged(this, hidden,false);
	}
	@Override
	public void onResume() {
		super.onResume();
		ASMProbeHelp.getInstance().trackFragmentResume(this,false);
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ASMProbeHelp.getInstance().onFragmentViewCreated(this,view,savedInstanceState,false);
	}
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		ASMProbeHelp.getInstance().trackFragmentSetUserVisibleHint(this,isVisibleToUser,false);
	}
}
