/*
 * Retrofit endpoint declarations for login, content-recommendation settings and the server clock.
 * The paths are relative to the base URL of the Retrofit instance that creates this service.
 */
package com.fendador.eshoppinng.http.service;

import com.fendador.eshoppinng.bean.ServerTime;
import com.fendador.eshoppinng.bean.StatusResult;
import com.fendador.eshoppinng.bean.User;
import com.fendador.eshoppinng.http.bean.ResponseData;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {
    /**
     * Returns the signed-in User as the payload of a ResponseData.
     */
    @POST("Member/Member/Login")
    Call<ResponseData<User>> doLogin(@Body RequestBody params);

    @POST("Member/Member/GetContentRecommendedSettings")
    Call<ResponseData<StatusResult>> getContentRecommendedSettings(@Body RequestBody params);

    /**
     * The get and set calls share the StatusResult reply type.
     */
    @POST("Member/Member/SetContentRecommendedSettings")
    Call<ResponseData<StatusResult>> setContentRecommendedSettings(@Body RequestBody params);

    /**
     * Takes no body but is still sent as a POST.
     */
    @POST("ShoppingMall/ShoppingMall/GetCurrentTime")
    Call<ResponseData<ServerTime>> getCurrentTime();

}
