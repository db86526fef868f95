/*
 * Starts an asynchronous shipping-info request for a member and order number, registers the call
 * with the inherited call cache, and forwards the parsed response or ApiException to the listener
 * set through SetmultiLogisticsIntearface.
 */
package com.fendador.eshoppinng.activity.base;

import com.fendador.eshoppinng.bean.MultiShippingInfo;
import com.fendador.eshoppinng.http.Api;
import com.fendador.eshoppinng.http.bean.ResponseData;
import com.fendador.eshoppinng.http.callback.HttpCallback;
import com.fendador.eshoppinng.http.retrofit.ApiException;
import com.fendador.listen.multiLogisticsIntearface;

import retrofit2.Call;

/**
 * Extends com.fendador.activity.main.BaseActivity, not the base class in this package;
 * addCallToCache comes from there.
 */
public class MutiShipModel extends com.fendador.activity.main.BaseActivity {
    private multiLogisticsIntearface multiLogisticsIntearface;

    public void SetmultiLogisticsIntearface(com.fendador.listen.multiLogisticsIntearface multiLogisticsIntearface) {
        this.multiLogisticsIntearface = multiLogisticsIntearface;
    }

    public void requestShippedInfo(String memberId, String orderNo) {
        // Each call builds a new Api and a new Call, so repeated calls start separate requests.
        Call<ResponseData<MultiShippingInfo>> call = new Api().getShippedInfo(memberId, orderNo);
        addCallToCache(call);
        call.enqueue(new HttpCallback<ResponseData<MultiShippingInfo>>() {
            @Override
            public void onResponse(ResponseData<MultiShippingInfo> data) {
                // The listener is used without a null check, so SetmultiLogisticsIntearface must
                // be called before the response or failure is delivered.
                multiLogisticsIntearface.onResponse(data);
            }

            @Override
            public void onFailure(ApiException e) {
                multiLogisticsIntearface.onFailure(e);
            }
        });

    }
}
