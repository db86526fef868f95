/*
 * Result callback for a shipped-info request: onResponse gets the wrapped ShippedInfoResponse, and
 * onFailure gets the ApiException instead.
 */
package com.fendador.listen;

import com.fendador.eshoppinng.bean.response.ShippedInfoResponse;
import com.fendador.eshoppinng.http.bean.ResponseData;
import com.fendador.eshoppinng.http.retrofit.ApiException;

public   interface ShipListIntearface {
    void onResponse(ResponseData<ShippedInfoResponse> data);

    void onFailure(ApiException e);
}
