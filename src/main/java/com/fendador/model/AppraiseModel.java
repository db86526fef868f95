/*
 * Queries the order service for the items of one order that the member can still review, and hands
 * the parsed OrderInfo to an AppraiseListen. The request JSON carries the stored member id and the
 * order number. It is wrapped with a dotted method name and sent through
 * BaseActivity.handleRequest, with a MyObserver whose getData parses the reply.
 */
package com.fendador.model;

import android.app.Activity;

import com.fendador.activity.main.BaseActivity;
import com.fendador.cache.MyPreference;
import com.fendador.entity.OrderInfo;
import com.fendador.entity.RequestBody;
import com.fendador.eshoppinng.utils.LogUtils;
import com.fendador.listen.AppraiseListen;
import com.fendador.retrofit.MyObserver;
import com.fendador.retrofit.RetrofitApi;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.AysConstants;
import com.fendador.util.DataUtils;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class AppraiseModel {

    private Activity activity;
    private RequestBody requestBody;

    public AppraiseModel(Activity activity) {
        this.activity = activity;
    }

    /**
     * 查询可评价商品
     */
    public void findWaitComment(String orderNo, AppraiseListen listen) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("memberId", MyPreference.getInstance(activity).getMemberID());
            obj.put("orderNo", orderNo);
            requestBody = AysConstants.GetRequesyBody(activity, obj, "comment.findWaitComment.orderItem");
            LogUtils.json("可评价商品参数", new Gson().toJson(requestBody));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSONException while building obj is only printed, and the request below is still sent.
        BaseActivity.handleRequest(RetrofitApi.getInstence().getRetrofitService(activity, AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER).GetAppriseList(DataUtils.toMap(requestBody)), new MyObserver(activity, false) {
            @Override
            public void getData(String info) {
                LogUtils.json("可评价商品", info);
                // Only getData reaches the listener: the reply string is parsed into OrderInfo
                // before OnSuccess is called.
                OrderInfo orderInfo = new Gson().fromJson(info, OrderInfo.class);
                listen.OnSuccess(orderInfo);
            }
        });
    }
}
