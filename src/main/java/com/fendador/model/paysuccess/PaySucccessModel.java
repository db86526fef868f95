/*
 * Fetches the payable amount of an order from the cashier service and reports it to a
 * PayPriceInterface listener. Instead of Retrofit it posts a JSON body built by RequestUtils
 * through xUtils' x.http(). The listener is read in onSuccess, so setPayPriceInterface has to be
 * called before the response arrives.
 */
package com.fendador.model.paysuccess;

import android.app.Activity;

import com.fendador.backbean.PayPriceBean;
import com.fendador.cache.MyPreference;
import com.fendador.eshoppinng.utils.LogUtils;
import com.fendador.listen.PayPriceInterface;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PaySucccessModel {

    Activity activity;
    PayPriceInterface payPriceInterface;

    public PaySucccessModel(Activity activity) {
        this.activity = activity;
    }

    public void setPayPriceInterface(PayPriceInterface payPriceInterface) {
        this.payPriceInterface = payPriceInterface;
    }

    /**
     * Sends memberid (lowercase key) and orderId; prepareReq wraps that JSON string with the
     * method name Cashier.GetPayReqInfo, and the result is set as a JSON body.
     */
    public void GetMaxProPayPrice(String orderId){
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS+"Cashier/GetPayReqInfo");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberid", MyPreference.getInstance(activity).getMemberID());
            jsonObject.put("orderId",orderId);
            String bodyStr = new RequestUtils(activity, params).prepareReq(jsonObject.toString(), "Cashier.GetPayReqInfo");
            DebugLog.e("订单金额"+bodyStr);
            params.setBodyContent(bodyStr);
            params.setAsJsonContent(true);
        }catch (JSONException e){

        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.json("max会员支付成功",result);
                Gson gson = new Gson();
                // The whole response is mapped onto PayPriceBean, but only data.payAmt is passed
                // on to the listener.
                PayPriceBean payPriceBean = gson.fromJson(result,PayPriceBean.class);
                payPriceInterface.getPrice(payPriceBean.getData().getPayAmt());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request is only logged; the listener is not called, so no price reaches
                // the caller.
                DebugLog.e(ex.toString());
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
