/*
 * Fetches logistics entries for one order from the pick-up service over xUtils and hands the
 * parsed LogisticsResponeseBean to a LogisticsListen. The request JSON holds the order id and the
 * shop. RequestUtils.prepareReq wraps it with a dotted method name, and the result is posted as
 * JSON content.
 */
package com.fendador.model;

import android.content.Context;
import android.util.Log;

import com.fendador.entity.LogisticsResponeseBean;
import com.fendador.listen.LogisticsListen;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LogisticsModel {
    private Context mContext;

    public LogisticsModel(Context mContext) {
        this.mContext = mContext;
    }

    public void getLogisticsList(String orderId, String shop, LogisticsListen listen) {
        RequestParams requestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "pickupservice/pickup/find/new_order_list_logistics");

        try {
            JSONObject obj = new JSONObject();
            obj.put("orderid", orderId);
            obj.put("shop", shop);

            String content = new RequestUtils(mContext, requestParams).prepareReq(obj.toString(),
                    "pickupservice.pickup.find.order_list_logistics");
            // The prepared body is logged in full before it is set; if a JSONException occurs
            // first, the body stays unset and the post below still runs.
            DebugLog.e(content);
            requestParams.setBodyContent(content);
            requestParams.setAsJsonContent(true);
        } catch (JSONException e) {
        }

        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                // toJson on the reply String wraps it in quotes and escapes it, so the log shows
                // an encoded copy and not the raw JSON.
                Log.e("物流数据", new Gson().toJson(json));
                LogisticsResponeseBean bean = new Gson().fromJson(json, LogisticsResponeseBean.class);
                listen.getLogisticsBean(bean);
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                // Only onSuccess reaches the listener; an error is logged and nothing is passed
                // on.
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


}
