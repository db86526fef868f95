/*
 * Retrofit declaration of the after-sales order list call, with ApplyRefund records wrapped in a
 * ResponseList.
 */
package com.fendador.eshoppinng.http.service;

import com.fendador.eshoppinng.bean.ApplyRefund;
import com.fendador.eshoppinng.bean.response.RecordsListResponse;
import com.fendador.eshoppinng.http.bean.ResponseList;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Uses the same path and reply type as OrderService.findOrderList.
 */
public interface GoodDetailService {

    //获取申请售后商品列表
    @POST("ordservice/orderGet/findOrderList")
    Call<ResponseList<RecordsListResponse<ApplyRefund>>> findOrderList(@Body RequestBody body);


}
