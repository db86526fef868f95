/*
 * Sends the order-service requests behind refund screens: revoking a refund, confirming receipt,
 * listing logistics companies and loading refund details. Each method fills a JSONObject, wraps it
 * with AysConstants.GetRequesyBody and a service method name, converts it with DataUtils.toMap and
 * posts it through the Retrofit service for AYS_HTTP_ADDRESS_ORDER via BaseActivity.handleRequest.
 * MyObserver.getData then hands the raw response string to a RefundView callback. getRefundApply
 * and getlogisCompany write the requestBody field, while getConfirmReceipt and getRefundDetail use
 * a local variable of the same name.
 */
package com.fendador.model.refund;

import android.app.Activity;
import android.util.Log;

import com.fendador.activity.main.BaseActivity;
import com.fendador.entity.RequestBody;
import com.fendador.retrofit.MyObserver;
import com.fendador.retrofit.RetrofitApi;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.AysConstants;
import com.fendador.util.DataUtils;
import com.fendador.util.DebugLog;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class RefundModel {

    /**
     * Written only by getRefundApply and getlogisCompany; the other two methods shadow it with a
     * local.
     */
    RequestBody requestBody;
    Activity activity;

    public RefundModel(Activity activity) {
        this.activity = activity;
    }

    //取消退款申请
    public void getRefundApply(String refundNo, String refundId, RefundView refundView){
        // Both refundNo and refundId are sent, and the result goes to the outer RefundView method
        // getapplicationCanceled.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("refundNo",refundNo);
            jsonObject.put("refundId",refundId);
            requestBody = AysConstants.GetRequesyBody(activity,jsonObject,"ordservice.order.refundRevoke");
            DebugLog.e("requestBody"+ new Gson().toJson(requestBody));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseActivity.handleRequest(RetrofitApi.getInstence().getRetrofitService(activity, AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER)
                .CancelRefundRequest(DataUtils.toMap(requestBody)), new MyObserver(activity,true) {
            @Override
            public void getData(String msg) {

                refundView.getapplicationCanceled(msg);
            }
        });
    }



    //确认收货
    public void getConfirmReceipt(String orderNo, RefundView.ConfirmReceipt confirmReceipt){

        JSONObject jsonObject = new JSONObject();
        // Starts as an empty RequestBody and is replaced once orderNo has been put and the body
        // built.
        RequestBody requestBody = new RequestBody();

        try {
            jsonObject.put("orderNo", orderNo);
            requestBody = AysConstants.GetRequesyBody(activity,jsonObject,"ordservice.order.confirmReceived");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DebugLog.e("requestBody" + new Gson().toJson(requestBody));
        BaseActivity.handleRequest(RetrofitApi.getInstence().getRetrofitService(activity, AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER)
                .getConfirmReceipt(DataUtils.toMap(requestBody)), new MyObserver(activity,true) {
            @Override
            public void getData(String msg) {

                confirmReceipt.getconfirmReceipt(msg);
            }
        });

    }

    public void getlogisCompany(RefundView.FillInLogistics fillInLogistics){

        JSONObject jsonObject = new JSONObject();
        // No try block is needed because nothing is put, so the empty object is the whole payload;
        // the response is handed to FillInLogistics.
        requestBody = AysConstants.GetRequesyBody(activity,jsonObject,"ordservice.order.logisticsCompany");
        BaseActivity.handleRequest(RetrofitApi.getInstence().getRetrofitService(activity, AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER)
                .getlogisticsCompany(DataUtils.toMap(requestBody)), new MyObserver(activity) {
            @Override
            public void getData(String msg) {

                fillInLogistics.getFillInLogistics(msg);
            }
        });
    }

    /**
     * Loads a refund by id through the orderGet.orderRetById method; like getlogisCompany it
     * builds MyObserver without the boolean argument.
     */
    public void getRefundDetail(String id, RefundView.ChargebackDetails chargebackDetails){
        JSONObject object = new JSONObject();
        RequestBody requestBody = new RequestBody();
        try {
            object.put("id",id);
            requestBody = AysConstants.GetRequesyBody(activity,object,"ordservice.orderGet.orderRetById");
            Log.e("requestBody",new Gson().toJson(requestBody));
        } catch (JSONException e) {
            e.printStackTrace();
        }


        BaseActivity.handleRequest(RetrofitApi.getInstence().getRetrofitService(activity, AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER)
                .getRefundDetail(DataUtils.toMap(requestBody)), new MyObserver(activity) {
            @Override
            public void getData(String result) {
                chargebackDetails.getChargebackDetails(result);
            }
        });
    }
}
