/*
 * Talks to the cashier service about the member's pop coupons: whether any usable one exists, the
 * coupon list with counts, and a trial calculation for a chosen set. Each call puts the stored
 * member id in a JSON object, wraps it with AysConstants.GetRequesyBody and a dotted method name
 * into the shared requestBody field, and sends it through BaseActivity.handleRequest. The
 * observer's getData receives the reply string, which is parsed with Gson where a typed result is
 * handed back.
 */
package com.fendador.model;

import android.app.Activity;
import android.util.Log;

import com.fendador.activity.main.BaseActivity;
import com.fendador.activity.search.listener.isSuccess;
import com.fendador.backbean.PopCouponResultBean;
import com.fendador.backbean.UserPopCoupon;
import com.fendador.cache.MyPreference;
import com.fendador.entity.RequestBody;
import com.fendador.eshoppinng.utils.LogUtils;
import com.fendador.retrofit.MyObserver;
import com.fendador.retrofit.RetrofitApi;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.AysConstants;
import com.fendador.util.DataUtils;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponModel {

    private Activity activity;
    /**
     * Overwritten by every request method and read right after to build the map for the service
     * call.
     */
    private RequestBody requestBody;

    public CouponModel(Activity activity) {
        this.activity = activity;
    }

    public void getIsUserPopCoupon(isSuccess.isUserCouponListen listen) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("memberId", MyPreference.getInstance(activity).getMemberID());

            requestBody = AysConstants.GetRequesyBody(activity, obj, "Shopping.Cashier.getUserPopCoupon");
            // A JSONException here is printed and the request below is still issued.
            Log.e("判断用户有无可用优惠券", new Gson().toJson(requestBody));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseActivity.handleRequest(RetrofitApi.getInstence().getRetrofitService(activity, AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS).getIsUserPopCoupon(DataUtils.toMap(requestBody)), new MyObserver(activity, false) {
            @Override
            public void getData(String info) {
                // The reply is parsed into the nested UserPopCoupon.Data, not the outer
                // UserPopCoupon, before reaching OnSuccess.
                UserPopCoupon.Data userCoupon = new Gson().fromJson(info, UserPopCoupon.Data.class);
                listen.OnSuccess(userCoupon);
            }
        });
    }

    /**
     * 获取用户pop优惠券列表
     *
     * @param callback
     */
    public void getCouponList(isSuccess.PopCouponResultResponse callback) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("memberId", MyPreference.getInstance(activity).getMemberID());
            requestBody = AysConstants.GetRequesyBody(activity, obj, "Shopping.Cashier.GetUserPopCouponListAndCount");
            Log.e("pop优惠券参数", new Gson().toJson(requestBody));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseActivity.handleRequest(RetrofitApi.getInstence().getRetrofitService(activity, AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS).getPopCouponList(DataUtils.toMap(requestBody)), new MyObserver(activity, false) {
            @Override
            public void getData(String info) {
                // Likewise parsed into the nested PopCouponResultBean.Data type before being
                // handed to the callback.
                PopCouponResultBean.Data couponList = new Gson().fromJson(info, PopCouponResultBean.Data.class);
                callback.OnSuccess(couponList);
            }
        });
    }


    /**
     * 计算试算优惠券
     *
     * @param couponCodeList
     * @param pwdList
     */
    public void CouponTrial(List<String> couponCodeList, List<String> pwdList, isSuccess.CouponTrial callback) {
        JSONObject obj = new JSONObject();
        LogUtils.json("选中的优惠券", new Gson().toJson(pwdList));
        try {
            obj.put("memberId", MyPreference.getInstance(activity).getMemberID());
            // With no passwords selected the trial is skipped: the callback gets the string "0" at
            // once and no request is sent.
            if (pwdList.size() == 0) {
                callback.OnSuccess("0");
                return;
            }
            if (pwdList.size() > 0) {
                JSONArray array = new JSONArray();
                // Pairs the two lists by index, so couponCodeList must hold at least as many
                // entries as pwdList or get throws; for codes [A, B] and passwords [1, 2], this
                // builds coupons [{couponCode:A, pwd:1}, {couponCode:B, pwd:2}].
                for (int i = 0; i < pwdList.size(); i++) {
                    JSONObject object = new JSONObject();
                    object.put("couponCode", couponCodeList.get(i));
                    object.put("pwd", pwdList.get(i));
                    array.put(object);
                }
                obj.put("coupons", array);
            }
            requestBody = AysConstants.GetRequesyBody(activity, obj, "Shopping.Cashier.GetUserPopCouponTrial");
            LogUtils.json("试算优惠券参数", new Gson().toJson(requestBody));
        } catch (JSONException e) {
        }
        BaseActivity.handleRequest(RetrofitApi.getInstence().getRetrofitService(activity, AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS).GetUserPopCouponTrial(DataUtils.toMap(requestBody)), new MyObserver(activity, false) {
            @Override
            public void getData(String info) {
                // Unlike the other two calls, the trial reply is passed to the callback as the raw
                // string, with no parsing.
                callback.OnSuccess(info);
            }
        });
    }

}
