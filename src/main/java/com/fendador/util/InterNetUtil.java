/*
 * Base class of the request helpers. It holds one progress dialog shared by every instance, builds
 * the client, clientid, timestamp and authentic headers, and supplies time and device helpers.
 * getParams reads the stored client code. When none is stored, getClientCode asks the server for
 * one and uses holdUntilCountedDown, so the caller's request waits on a background thread until
 * that answer has been handled. The authentic header is what getAuthentic derives from the map
 * passed in, which getMap fills with the same clientid and timestamp that go into the headers.
 */
package com.fendador.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import androidx.core.app.ActivityCompat;

import com.fendador.activity.R;
import com.fendador.cache.MyPreference;
import com.fendador.view.CustomProgress;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * html请求工具类，封装了初始化请求参数和获取服务器数据以及解析数据的方法
 * 
 */
public class InterNetUtil {
	/**
	 * Static, so every subclass instance shares one dialog, and cancelProDlg dismisses whichever
	 * dialog was shown last.
	 */
	public static CustomProgress proDlg;

	/**
	 * Has params wait, once sent, on a background thread until the returned latch is counted down,
	 * and only then go out (getParams counts it down when the client code has been answered).
	 */
	public static CountDownLatch holdUntilCountedDown(RequestParams params) {
		// A count of one means a single countDown releases the held request.
		final CountDownLatch latch = new CountDownLatch(1);
		params.setExecutor(new Executor() {
			@Override
			public void execute(final Runnable request) {
				// The wait runs on an xUtils task thread, so the thread that sent params is not
				// blocked by it.
				x.task().run(new Runnable() {
					@Override
					public void run() {
						try {
							latch.await();
						} catch (InterruptedException e) {
							// If the wait is interrupted, the request still runs.
							e.printStackTrace();
						}
						request.run();
					}
				});
			}
		});
		return latch;
	}

	/**
	 * Formats the current time with a pattern that has no space between day and hour but has a
	 * trailing space, then strips all spaces, so the output contains none; getNonalTime keeps its
	 * space.
	 */
	public static String getTime(){
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss ");  //获取当前时间

		java.util.Date date   =   new   java.util.Date(System.currentTimeMillis());

		String strNowTime=formatter.format(date);

		return strNowTime.replace(" ","");


	}
	protected void showProDlg(Activity context){
		proDlg=CustomProgress.show(context, "", true, null);
	}

	/**
	 * 关闭进度条窗口
	 */
	protected void cancelProDlg() {
		// The null check lets this be called repeatedly, and clearing the field lets a later
		// showProDlg start with a fresh dialog.
		if(proDlg!=null){
			proDlg.setCancelable(true);
			proDlg.dismiss();
			proDlg = null;
		}
	}
	/**
	 * 初始化map
	 *
	 */

	public HashMap<String,String> getMap(String time, Activity activity){
		// Fills the four values that getAuthentic signs; clientid comes from the client code
		// stored for the current version code.
		HashMap<String,String> map=new HashMap<String, String>();
		map.put("client", "AysApp");
		map.put("clientid", MyPreference.getInstance(activity).getClientCode(activity.getString(R.string.ver_code)));
		map.put("timestamp", time);
		map.put("secret", "YOUR_CLIENT_SECRET");
		return map;
	}

	/**
	 * 初始化请求参数
	 *
	 */
	public RequestParams getParams(RequestParams param,String time,HashMap<String,String> map, Activity context){
		String client_code=MyPreference.getInstance(context).getClientCode(context.getString(R.string.ver_code));
		// The literal text "null" is treated like an empty code, and either one triggers a fresh
		// client code request.
		if(client_code.equals("null") || client_code.equals("")){
			param=getClientCode(param,time,map,context);
		}else{
			param.addHeader("client", "AysApp");
			param.addHeader("clientid", client_code);
			param.addHeader("timestamp", time);
			// Signed from map rather than from the headers just added, so map is expected to carry
			// the same clientid and timestamp as these headers, as getMap builds it.
			String aa=getAuthentic(map);
			param.addHeader("authentic", aa);
		}

		return param;
	}

	/**
	 * 给请求参数加上验证信息authentic
	 *
	 */
	public String getAuthentic(HashMap<String,String> map){
		// Sorts the keys by String.compareTo and joins key=value pairs with &, with no trailing &,
		// before passing the text to SHA.SHA1; with getMap's keys the text reads
		// client=…&clientid=…&secret=…&timestamp=…, because client sorts before clientid as its
		// prefix.
		Set<String> keys=map.keySet();
		List<String> keysList=new ArrayList<String>(keys);
		Collections.sort(keysList,new Comparator<String>() {

			@Override
			public int compare(String str1, String str2) {

				return str1.compareTo(str2);
			}
		});
		int length=keysList.size();
		String str="";
		for(int i=0;i<length;i++){
			if(i==length-1){
				str+=(keysList.get(i)+"="+map.get(keysList.get(i)));
			}else{
				str+=(keysList.get(i)+"="+map.get(keysList.get(i))+"&");
			}
		}
		return SHA.SHA1(str);
	}

	/**
	 * clientCode获取不到时，去请求一个
	 *
	 */

	private RequestParams getClientCode(final RequestParams param,final String time,final HashMap<String, String> map, final Activity activity){
		RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "shoppingMall/MallBasicInfo/GetClientCode");



		// The body carries the device id, devicetype 2, the OS release and the app version code,
		// and is prepared under the method name shoppingMall.MallBasicInfo.GetClientCode.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("deviceid", getLocalIMEI(activity));
			jsonObject.put("devicetype", "2");
			jsonObject.put("deviceVer",getSystemVersion() );
			jsonObject.put("appVer", activity.getResources().getString(R.string.ver_code));
			RequestUtils util = new RequestUtils(activity, params);
			final String requestParams = util.prepareReq(jsonObject.toString(), "shoppingMall.MallBasicInfo.GetClientCode");
			DebugLog.e(requestParams);
			params.setBodyContent(requestParams);
			params.setAsJsonContent(true);
		} catch (JSONException e) {
		}
		// The caller sends param as soon as this returns: its request waits until the client
		// code has been answered and the headers are on it.
		final CountDownLatch clientCodeAnswered = holdUntilCountedDown(param);
		x.http().post(params,new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					jsonObject.getString("message");
					int code = jsonObject.getInt("code");
					if(code == 200){
						JSONObject obj= jsonObject.getJSONObject("data");
						String clientCode = obj.getString("result");
						param.addHeader("client", "AysApp");
						param.addHeader("clientid", clientCode);
						param.addHeader("timestamp", time);
						// Replacing clientid in map before signing makes authentic cover the newly
						// received code instead of the empty one getMap read.
						map.put("clientid", clientCode);
						param.addHeader("authentic", getAuthentic(map));
						// An empty code is still used in the headers but is not saved, so the next
						// call asks for a code again.
						if(!clientCode.equals("")){
							MyPreference.getInstance(activity).savaClientCode(clientCode,activity.getResources().getString(R.string.ver_code));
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
				// Runs after success, error or cancel, so the held request is released on every
				// outcome; when no code was obtained, it goes out without these headers.
				clientCodeAnswered.countDown();
			}
		});



		// Returns the same param at once; the headers are added to it later from the callback.
		return param;
	}

	/**
	 * Returns the telephony device id when READ_PHONE_STATE is granted; otherwise, or on a
	 * SecurityException, it returns an empty string.
	 */
	public String getLocalIMEI(Context context) {
		// 获取手机IMEI码，作为设备号
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
			try {
				return telephonyManager.getDeviceId();
			} catch (SecurityException e) {
				return "";
			}
		}
		return "";
	}


	/**
	 * 获取系统版本
	 *
	 */
	public String getSystemVersion(){
		return android.os.Build.VERSION.RELEASE;
	}
	/**
	 * 时间戳转化
	 *
	 */
	public long timeToInt(String time){
		// Parses text such as the output of getNonalTime, in the default time zone, into epoch
		// milliseconds; trailing text is ignored, and unparseable text gives 0.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date=null;
		try {
			date = format.parse(time);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if(date==null){
			return 0;
		}
		return date.getTime();
	}

	/**
	 * 获取当前时间
	 * @return 返回字符串格式 yyyy-MM-dd HH:mm:ss
	 */
	public static String getNonalTime() {
		// Keeps the trailing space from the pattern, unlike getTime.
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss ");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String str = formatter.format(curDate);
		return str;
	}
}
