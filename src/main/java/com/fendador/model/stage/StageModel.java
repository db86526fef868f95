/*
 * Asks the cashier service for installment-period options for one order and hands the raw response
 * string to a StageListen callback. The amount, SKU and merchant code are put into a JSON object.
 * RequestUtils.prepareReq wraps that JSON under the method name "Cashier.HuaBeiInterestFree", and
 * the result is posted asynchronously through xUtils. If the request fails, the caller's stage
 * layout is hidden instead.
 */
package com.fendador.model.stage;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.fendador.listen.StageListen;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.RequestUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 花呗分期
 */

public class StageModel {

    Context activity;

    public StageModel(Context activity){this.activity=activity;}

    public void getStageNumberOfPeriods(final RelativeLayout ll_stage, Double orderAmt,
                                        String skuId, String merchantCode, final StageListen stageListen){
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Cashier/HuaBeiInterestFree");
        StringBuilder paramsStr = new StringBuilder();
        try {
            JSONObject obj = new JSONObject();
            obj.put("orderAmt", orderAmt);
            obj.put("skuId", skuId);
            obj.put("merchantCode", merchantCode);
            paramsStr.append(obj.toString());
            // The body is the wrapped string that prepareReq returns, not the raw JSON. The method
            // name passed here must match the endpoint path above.
            String requestParams = new RequestUtils(activity, params)
                    .prepareReq(paramsStr.toString(), "Cashier.HuaBeiInterestFree");
            params.setBodyContent(requestParams);
            Log.e("requestParams111111", requestParams);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
        }

        // The post is asynchronous, so this method returns before any callback runs.
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // The response is passed on unparsed, so the listener does all of the decoding.
                stageListen.callBack(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a network failure the listener is never called, and hiding the layout is the
                // only visible result.
                ll_stage.setVisibility(View.GONE);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

}
