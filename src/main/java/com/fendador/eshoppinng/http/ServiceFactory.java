/*
 * Caches one ApiService and one OrderService together with the token each was built with. A
 * service is rebuilt through RerofitFactory when it is missing or when App's current token no
 * longer matches the cached one.
 */
package com.fendador.eshoppinng.http;

import com.fendador.eshoppinng.http.retrofit.RerofitFactory;
import com.fendador.eshoppinng.http.service.ApiService;
import com.fendador.eshoppinng.http.service.OrderService;
import com.fendador.eshoppinng.utils.App;

public class ServiceFactory {
    private static String mApiToken;
    private static String mOrderToken;
    private static ApiService mApiService;
    private static OrderService mOrderService;

    public static ApiService getApiService() {
        if (!needCreateService(mApiService, mApiToken)) {
            return mApiService;
        }
        // The token is stored before building, so the next call compares against the token this
        // service actually uses.
        mApiToken = App.getInstance().getToken();
        mApiService = RerofitFactory.createApiRetrofit(mApiToken).create(ApiService.class);
        return mApiService;
    }

    public static OrderService getOrderService() {
        if (!needCreateService(mOrderService, mOrderToken)) {
            return mOrderService;
        }
        mOrderToken = App.getInstance().getToken();
        mOrderService = RerofitFactory.createOrderRetrofit(mOrderToken).create(OrderService.class);
        return mOrderService;
    }

    // 服务未创建或token变化时需要重新创建
    private static boolean needCreateService(Object obj, String token) {
        // A null cached token always forces a rebuild, so while App reports no token the service
        // is created anew on every call.
        if (obj == null || token == null) {
            return true;
        }

        String newToken = App.getInstance().getToken();
        // Any token change, such as a new login, discards the old service so later requests carry
        // the new token.
        return !token.equals(newToken);
    }
}
