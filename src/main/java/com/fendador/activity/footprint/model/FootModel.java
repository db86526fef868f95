/*
 * Sends the browsing-history requests for the current member: add, list, clear and batch delete.
 * Each method builds a JSON object holding the memberId from MyPreference plus its own fields. It
 * wraps that object with AysConstants.GetRequesyBody under a method name, sends it through the
 * Retrofit service, and passes the raw result string to the given FootPointCallBack. All four
 * methods write the shared requestBody field, so each call overwrites it.
 */
package com.fendador.activity.footprint.model;

import android.app.Activity;

import com.fendador.activity.footprint.footinterface.FootPointCallBack;
import com.fendador.activity.main.BaseActivity;
import com.fendador.cache.MyPreference;
import com.fendador.entity.RequestBody;
import com.fendador.retrofit.MyObserver;
import com.fendador.retrofit.RetrofitApi;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.AysConstants;
import com.fendador.util.DataUtils;
import com.fendador.util.DebugLog;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FootModel {

    private Activity activity;
    /**
     * Set by every request method just before sending.
     */
    RequestBody requestBody;

    public FootModel(Activity activity) {
        this.activity = activity;
    }

    /**
     * 添加浏览记录
     */
    public void AddFootPoint(String skuId, FootPointCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", MyPreference.getInstance(activity).getMemberID());
            jsonObject.put("skuId", skuId);
            // The method-name string selects which server operation the wrapped body calls.
            requestBody = AysConstants.GetRequesyBody(activity, jsonObject, "memservice.footprint.create");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is converted to a map for the Retrofit call. The callback runs only from
        // MyObserver.getData, so it is not called on any other outcome MyObserver handles.
        BaseActivity.handleRequest(RetrofitApi.getInstence().getRetrofitService(activity, AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER).AddFootPoint(DataUtils.toMap(requestBody)), new MyObserver(activity, false) {
            @Override
            public void getData(String result) {
                callBack.CallBack(result);
            }
        });
    }

    /**
     * 用户浏览记录列表
     */
    public void CheckFootPointList(int PageNo, int PageSize, FootPointCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", MyPreference.getInstance(activity).getMemberID());
            // The page number and size are sent unchanged; FootPrintListAct starts at 1 and uses
            // 10 per page.
            jsonObject.put("pageNo", PageNo);
            jsonObject.put("pageSize", PageSize);
            requestBody = AysConstants.GetRequesyBody(activity, jsonObject, "memservice.footprint.list");
            DebugLog.e("requestBody足迹列表" + new Gson().toJson(requestBody));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The list request passes true to MyObserver, while the other three requests pass false.
        BaseActivity.handleRequest(RetrofitApi.getInstence().getRetrofitService(activity, AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER).FootPointList(DataUtils.toMap(requestBody)), new MyObserver(activity, true) {
            @Override
            public void getData(String result) {
                callBack.CallBack(result);
            }
        });
    }

    /**
     * 清空浏览记录
     */
    public void ClearFootPoint(FootPointCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", MyPreference.getInstance(activity).getMemberID());
            // Only memberId is sent, so the clear applies to all of that member's history.
            requestBody = AysConstants.GetRequesyBody(activity, jsonObject, "memservice.footprint.clear");
            DebugLog.e("requestBody清空足迹" + new Gson().toJson(requestBody));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseActivity.handleRequest(RetrofitApi.getInstence().getRetrofitService(activity, AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER).ClearFooter(DataUtils.toMap(requestBody)), new MyObserver(activity, false) {
            @Override
            public void getData(String result) {
                callBack.CallBack(result);
            }
        });
    }

    /**
     * 批量删除浏览记录
     */
    public void DeleteFootPoint(JSONArray ids, FootPointCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", MyPreference.getInstance(activity).getMemberID());
            // The ids array is nested as a JSON array inside the body.
            jsonObject.put("ids", ids);
            requestBody = AysConstants.GetRequesyBody(activity, jsonObject, "memservice.footprint.del.batch");
            DebugLog.e("requestBody删除足迹" + new Gson().toJson(requestBody));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseActivity.handleRequest(RetrofitApi.getInstence().getRetrofitService(activity, AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER).DeleteFooter(DataUtils.toMap(requestBody)), new MyObserver(activity, false) {
            @Override
            public void getData(String result) {
                callBack.CallBack(result);
            }
        });
    }

}
