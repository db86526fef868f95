/*
 * Sends two pre-sale requests for a SKU, an info lookup and a pre-order creation, and hands each
 * raw response string to the caller's callback. Both methods build a JSON object with the stored
 * member id and wrap it through AysConstants.GetRequesyBody with a method name. They then convert
 * it to a map and pass the service call to BaseActivity.handleRequest with a MyObserver. The
 * requestBody field is shared, so each call overwrites the one before.
 */
package com.fendador.activity.presale;

import android.app.Activity;
import android.util.Log;

import com.fendador.activity.main.BaseActivity;
import com.fendador.cache.MyPreference;
import com.fendador.entity.RequestBody;
import com.fendador.retrofit.MyObserver;
import com.fendador.retrofit.RetrofitApi;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.AysConstants;
import com.fendador.util.DataUtils;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class PreSaleModel {

    private RequestBody requestBody;
    private Activity activity;

    public PreSaleModel(Activity activity) {
        this.activity = activity;
    }


    public void GetPreGoodsInfo(final String sku, final isSuccess callBack) {
        JSONObject object = new JSONObject();
        try {
            // memberId is read from preferences on each call, so a changed login is picked up
            // without creating a new model.
            object.put("memberId", MyPreference.getInstance(activity).getMemberID());
            object.put("skuId", sku);
            requestBody = AysConstants.GetRequesyBody(activity, object, "shopping.Prom.getPreSaleInfo");
            Log.e("获取预售接口信息", new Gson().toJson(requestBody));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseActivity.handleRequest(RetrofitApi.getInstence().getRetrofitService(activity, AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS).getPreGoodsInfo(DataUtils.toMap(requestBody)), new MyObserver(activity, false) {
            @Override
            public void getData(String result) {
                // Passes the response string through unparsed; any decoding is left to the
                // callback.
                callBack.CallBack(result);
            }
        });

    }

    public void CommitPreGoodsInfo(String skuId, int qty, final isPreSuccess callBack) {
        JSONObject object = new JSONObject();
        try {
            object.put("memberId", MyPreference.getInstance(activity).getMemberID());
            object.put("skuId", skuId);
            object.put("qty", qty);
            // isAllowHT is always sent as 1; only skuId and qty vary between calls.
            object.put("isAllowHT", 1);
            requestBody = AysConstants.GetRequesyBody(activity, object, "shopping.cashier.createPreSalePreOrder");
            Log.e("requestBody1111", new Gson().toJson(requestBody));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseActivity.handleRequest(RetrofitApi.getInstence().getRetrofitService(activity, AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS).CommitPreOrder(DataUtils.toMap(requestBody)), new MyObserver(activity, false) {
            @Override
            public void getData(String result) {
                callBack.CallBack(result);
            }
        });
    }
}
