/*
 * Requests one page of shipping records for an order asynchronously, registers the call with the
 * inherited call cache, and hands the result or ApiException to the ShipListIntearface set via
 * setShipListIntearface.
 */
package com.fendador.eshoppinng.activity.base;

import com.fendador.eshoppinng.bean.response.ShippedInfoResponse;
import com.fendador.eshoppinng.http.Api;
import com.fendador.eshoppinng.http.bean.ResponseData;
import com.fendador.eshoppinng.http.callback.HttpCallback;
import com.fendador.eshoppinng.http.retrofit.ApiException;
import com.fendador.listen.ShipListIntearface;

import retrofit2.Call;

/**
 * Extends com.fendador.activity.main.BaseActivity, not the BaseActivity in this package.
 */
public class ShipListModel extends com.fendador.activity.main.BaseActivity {
    private ShipListIntearface shipListIntearface;

    public void setShipListIntearface(ShipListIntearface shipListIntearface) {
        this.shipListIntearface = shipListIntearface;
    }

    public void requestShipList(String orderNo, int pageIndex) {
        // pageIndex is passed through unchanged; nothing here checks its starting value or bounds.
        Call<ResponseData<ShippedInfoResponse>> call = new Api().getShippedList(orderNo, pageIndex);
        addCallToCache(call);
        call.enqueue(new HttpCallback<ResponseData<ShippedInfoResponse>>() {
            @Override
            public void onResponse(ResponseData<ShippedInfoResponse> data) {
                // Both callbacks use the listener without a null check, so it must be set before
                // the request completes.
                shipListIntearface.onResponse(data);
            }

            @Override
            public void onFailure(ApiException e) {
                shipListIntearface.onFailure(e);
            }
        });

    }
}
