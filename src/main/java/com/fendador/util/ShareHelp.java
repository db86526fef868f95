/*
 * Persists small app values, each in its own SharedPreferences file named the same as its single
 * key, through static save, get and sometimes clear methods. Every save uses commit, so the write
 * reaches storage before the method returns. The clear methods empty the whole file, which removes
 * just that one key. Reads return a fixed default when nothing was saved: null for most strings,
 * "" for activityId and Authorization, 100 for position and 0 for size.
 */
package com.fendador.util;

import static android.content.Context.MODE_PRIVATE;

import android.content.Context;
import android.content.SharedPreferences.Editor;

public class ShareHelp {
	/** 存储token */
	public static void saveToken(Context context, String user) {
		 // Any Context of the same app resolves the name "token" to the same preferences, so
		 // callers may pass an activity or the application.
		 Editor editor = context.getApplicationContext(). getSharedPreferences("token",  MODE_PRIVATE).edit();
		 editor.putString("token", user);
		 // commit blocks until the write finishes and returns a success flag, which is ignored
		 // here.
		 editor.commit();
	}
	/** 读取token */
	public static String getToken(Context context) {
		// Returns null until saveToken has stored a value, and again after clearToken.
		return 	context.getApplicationContext().getSharedPreferences("token",  MODE_PRIVATE) .getString("token", null);
	}
	/** 清理缓存token */
	public static void clearToken(Context context) {
		Editor editor =  context.getApplicationContext().getSharedPreferences("token",  MODE_PRIVATE) .edit();
		// clear removes every key in the "token" file, and "token" is the only key ever written
		// there.
		editor.clear();
		editor.commit();
	}
	/** 存储position */
	public static void savePosition(Context context, int position) {
		Editor editor = context.getApplicationContext().getSharedPreferences("position", MODE_PRIVATE).edit();
		editor.putInt("position", position);
		editor.commit();
	}
	/** 读取position */
	public static int getPosition(Context context) {
		// 100 is returned when no position was saved or after clearPosition, so callers see 100
		// rather than 0 as unset.
		return context.getApplicationContext().getSharedPreferences("position", MODE_PRIVATE).getInt("position", 100);
	}

	/** 清理position */
	public static void clearPosition(Context context) {
		Editor editor = context.getApplicationContext().getSharedPreferences("position", MODE_PRIVATE).edit();
		editor.clear();
		editor.commit();
	}

	/**存储activityId*/
	public static void saveActivityId(Context context, String activityId) {
		// Uses the given context directly rather than the application context; both open the same
		// "activityId" file.
		Editor editor = context.getSharedPreferences("activityId", MODE_PRIVATE).edit();
		editor.putString("activityId", activityId);
		editor.commit();
	}
	/** 读取activityId */
	public static String getActivityId(Context context) {
		// Returns "" rather than null when nothing is saved.
		return context.getSharedPreferences("activityId", MODE_PRIVATE).getString("activityId", "");
	}
	/**
	 * 存取size
	 */
	public static void saveListSize(Context context,int size){
		Editor editor = context.getSharedPreferences("size", MODE_PRIVATE).edit();
		editor.putInt("size", size);
		editor.commit();
	}
	public static int getListSize(Context context){
		// Returns 0 until saveListSize has run.
		return context.getSharedPreferences("size", MODE_PRIVATE).getInt("size", 0);
	}


    /**
	 * 存取我的fragment信息
	 */
	public static void savemy(Context context,String my) {
		// Overwrites any previous string under "my"; clearmy removes it again.
		Editor editor = context.getApplicationContext(). getSharedPreferences("my",  MODE_PRIVATE).edit();
		editor.putString("my", my);
		editor.commit();
	}
	public static String getmy(Context context) {
		return context.getApplicationContext().getSharedPreferences("my",  MODE_PRIVATE)
				.getString("my", null);
	}

	/**
	 * Empties the "my" file, so getmy then returns null.
	 */
	public static void clearmy(Context context) {
		Editor editor = context.getApplicationContext().getSharedPreferences("my",  MODE_PRIVATE).edit();
		editor.clear();
		editor.commit();
	}

	/**
	 * 存取是否是升级后第一次启动
	 */
	public static void saveIsFirst(Context context,String startTime){
		// Stores a string, not a boolean; getIsFirst returns null until something has been saved.
		Editor editor = context.getApplicationContext().getSharedPreferences("isFirstIn",  MODE_PRIVATE).edit();
		editor.putString("isFirstIn", startTime);
		editor.commit();
	}
	public static String getIsFirst(Context context){
		return context.getApplicationContext().getSharedPreferences("isFirstIn",  MODE_PRIVATE).
				getString("isFirstIn", null);
	}


	/**
	 * 存取自提点
	 */
	public static void savepickUpOrder(Context context,String pickUpOrder) {
		// Overwrites any earlier value; with no clear method here, the value stays until it is
		// replaced.
		Editor editor = context.getApplicationContext(). getSharedPreferences("pickUpOrder",  MODE_PRIVATE).edit();
		editor.putString("pickUpOrder", pickUpOrder);
		editor.commit();
	}
	public static String getpickUpOrder(Context context) {
		return context.getApplicationContext().getSharedPreferences("pickUpOrder",  MODE_PRIVATE)
				.getString("pickUpOrder", null);
	}


	/**
	 * 存取是否禁止相机调取
	 */
	public static void saveDenied(Context context,String denied) {
		// Permission and denial flags are kept as strings, so null from their getters means
		// nothing was ever recorded, which differs from any saved value.
		Editor editor = context.getApplicationContext(). getSharedPreferences("denied",  MODE_PRIVATE).edit();
		editor.putString("denied", denied);
		editor.commit();
	}
	public static String getDenied(Context context) {
		return context.getApplicationContext().getSharedPreferences("denied",  MODE_PRIVATE)
				.getString("denied", null);
	}
	/**
	 * 存取是否拥有相机权限
	 */
	public static void saveCameraPermission(Context context,String camera) {
		Editor editor = context.getApplicationContext().getSharedPreferences("camera",  MODE_PRIVATE).edit();
		editor.putString("camera", camera);
		editor.commit();
	}
	public static String getCameraPermission(Context context) {
		return context.getApplicationContext().getSharedPreferences("camera",  MODE_PRIVATE)
				.getString("camera", null);
	}

	/**
	 * 存取是否拥有定位权限
	 */
	public static void saveLocationPermission(Context context,String Location) {
		Editor editor = context.getApplicationContext().getSharedPreferences("Location",  MODE_PRIVATE).edit();
		editor.putString("Location", Location);
		editor.commit();
	}
	public static String getLocationPermission(Context context) {
		return context.getApplicationContext().getSharedPreferences("Location",  MODE_PRIVATE)
				.getString("Location", null);
	}

	/**
	 * 存取积分规则
	 */
	public static void savePointpolicy(Context context,String  Pointpolicy) {
		// The policy texts follow the same pattern: a later save replaces the value, and no clear
		// method exists for them.
		Editor editor = context.getApplicationContext().getSharedPreferences("Pointpolicy",  MODE_PRIVATE).edit();
		editor.putString("Pointpolicy", Pointpolicy);
		editor.commit();
	}
	public static String getPointpolicy(Context context) {
		return context.getApplicationContext().getSharedPreferences("Pointpolicy",  MODE_PRIVATE)
				.getString("Pointpolicy", null);
	}

	/**
	 * 存取服务条款
	 */
	public static void saveServicepolicy(Context context,String  Servicepolicy) {
		Editor editor = context.getApplicationContext().getSharedPreferences("Servicepolicy",  MODE_PRIVATE).edit();
		editor.putString("Servicepolicy", Servicepolicy);
		editor.commit();
	}
	public static String getServicepolicy(Context context) {
		return context.getApplicationContext().getSharedPreferences("Servicepolicy",  MODE_PRIVATE)
				.getString("Servicepolicy", null);
	}
/**
	 * 存取隐私政策
	 */
	public static void savePrivatepolicy(Context context,String  Privatepolicy) {
		Editor editor = context.getApplicationContext().getSharedPreferences("Privatepolicy",  MODE_PRIVATE).edit();
		editor.putString("Privatepolicy", Privatepolicy);
		editor.commit();
	}
	public static String getPrivatepolicy(Context context) {
		return context.getApplicationContext().getSharedPreferences("Privatepolicy",  MODE_PRIVATE)
				.getString("Privatepolicy", null);
	}

	/**
	 * 存取是否全选
	 */
	public static void saveIsAllChoose(Context context,String IsAllChoose) {
		Editor editor = context.getApplicationContext(). getSharedPreferences("IsAllChoose",  MODE_PRIVATE).edit();
		editor.putString("IsAllChoose", IsAllChoose);
		editor.commit();
	}
	public static String getIsAllChoose(Context context) {
		return context.getApplicationContext().getSharedPreferences("IsAllChoose",  MODE_PRIVATE)
				.getString("IsAllChoose", null);
	}

	/**
	 * 存取是否登录
	 */
	public static void saveIsAuthorization(Context context, String Authorization) {
		// A null context makes this a silent no-op, and nothing is written.
		if(context!= null){
			Editor editor = context.getApplicationContext(). getSharedPreferences("Authorization",  MODE_PRIVATE).edit();
			editor.putString("Authorization", Authorization);
			editor.commit();
		}

	}
	public static String getIsAuthorization(Context context) {
		// Returns "" when no value was saved or after clearIsAuthorization.
		return context.getApplicationContext().getSharedPreferences("Authorization",  MODE_PRIVATE)
				.getString("Authorization", "");
	}
	public static void clearIsAuthorization(Context context) {
		Editor editor = context.getApplicationContext(). getSharedPreferences("Authorization",  MODE_PRIVATE).edit();
		// Wipes the whole "Authorization" file, which holds only that one key.
		editor.clear();
		editor.commit();
	}
}
