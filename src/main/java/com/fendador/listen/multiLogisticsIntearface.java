/*
 * Result callback for a multi-shipment request: onResponse gets the wrapped MultiShippingInfo, and
 * onFailure gets the ApiException instead.
 */
package com.fendador.listen;

import com.fendador.eshoppinng.bean.MultiShippingInfo;
import com.fendador.eshoppinng.http.bean.ResponseData;
import com.fendador.eshoppinng.http.retrofit.ApiException;

public   interface multiLogisticsIntearface {
    void onResponse(ResponseData<MultiShippingInfo> data);

    void onFailure(ApiException e);
}
