/*
 * Asks the order service for the delivery code of one order over xUtils and hands the Gson-parsed
 * PickCodeResponse to a PickCodeListen. The order number is the only field.
 * RequestUtils.prepareReq wraps it with the method name orderGet.orderDeliveryNo, and the result
 * is posted as JSON.
 */
package com.fendador.model;

import android.content.Context;
import android.util.Log;

import com.fendador.entity.RequestBody;
import com.fendador.eshoppinng.bean.response.PickCodeResponse;
import com.fendador.listen.PickCodeListen;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class GoPickModel {
    private Context mContext;
    private RequestBody requestBody;

    public GoPickModel(Context mContext) {
        this.mContext = mContext;
    }

    public void getPickCode(String orderNo, PickCodeListen listen) {
        RequestParams requestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "ordservice/orderGet/orderDeliveryNo");
        JSONObject obj = new JSONObject();
        try {
            obj.put("orderNo", orderNo);
            // A JSONException here is printed and the post still goes out.
            String content = new RequestUtils(mContext, requestParams).prepareReq(obj.toString(), "orderGet.orderDeliveryNo");
            requestParams.setBodyContent(content);
            requestParams.setAsJsonContent(true);
            DebugLog.d("requestParams==>>" + content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                // toJson on a String re-encodes it as a quoted JSON string, so the log shows the
                // escaped reply text.
                Log.e("提货码数据", new Gson().toJson(json));
                PickCodeResponse response = new Gson().fromJson(json, PickCodeResponse.class);
                listen.getPickBean(response);
            }

            // Errors, cancellation and completion are all ignored, so the listener is called only
            // on success and never learns of a failure.
            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
            }
        });
    }


}
