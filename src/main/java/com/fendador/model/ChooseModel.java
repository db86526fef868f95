/*
 * Posts the member id and a score amount to the cashier's UseScore endpoint over xUtils, then
 * passes the raw reply string to a CommonView.interalChoose. RequestUtils.prepareReq builds the
 * body from the JSON text and a method name, and the body is sent as JSON content.
 */
package com.fendador.model;

import android.content.Context;

import com.fendador.cache.MyPreference;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 *  百货积分计算接口
 */
public class ChooseModel {
    Context activity;


    public ChooseModel(Context activity) {
        this.activity = activity;
    }

    public void getChoose(CommonView.interalChoose commonView, Double score) {
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Shopping/Cashier/UseScore");
        try {
            JSONObject mainObject = new JSONObject();
            mainObject.put("memberID", MyPreference.getInstance(activity).getMemberID());
            mainObject.put("scoreNum", score);
            // prepareReq turns the JSON text plus the dotted method name into the body string; a
            // JSONException is ignored and the post still goes out.
            String requestContent = new RequestUtils(activity, params).prepareReq(mainObject.toString(), "Shopping.Cashier.UseScore");
            params.setBodyContent(requestContent);
            params.setAsJsonContent(true);
        } catch (JSONException e) {

        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The reply is passed on unparsed. onError only logs, so on failure getChoose is
                // never called.
                commonView.getChoose(result);
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                DebugLog.e(throwable.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
