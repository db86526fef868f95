/*
 * Retrofit declarations for logistics, coupon, after-sales, sign-in reminder, home gray-mode and
 * self-pickup endpoints. Every method is a POST whose body the caller builds as a RequestBody. The
 * declared reply type sets what HttpCallback receives: most calls wrap their payload in
 * ResponseData or ResponseList.
 */
package com.fendador.eshoppinng.http.service;

import com.fendador.backbean.RefundDetailBackBean;
import com.fendador.eshoppinng.bean.ApplyRefund;
import com.fendador.eshoppinng.bean.MultiShippingInfo;
import com.fendador.eshoppinng.bean.PopCoupons;
import com.fendador.eshoppinng.bean.RefundRecord;
import com.fendador.eshoppinng.bean.RefundStatusLog;
import com.fendador.eshoppinng.bean.Refundable;
import com.fendador.eshoppinng.bean.SearchProductResult;
import com.fendador.eshoppinng.bean.response.PickUpResponse;
import com.fendador.eshoppinng.bean.response.RecordsListResponse;
import com.fendador.eshoppinng.bean.response.ShippedInfoResponse;
import com.fendador.eshoppinng.http.bean.BaseResponse;
import com.fendador.eshoppinng.http.bean.ResponseData;
import com.fendador.eshoppinng.http.bean.ResponseList;

import java.util.ArrayList;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * findOrderList repeats the path and reply type of GoodDetailService.findOrderList, so the
 * after-sales list can be fetched through either interface. getHomeGraySet reads an Integer switch
 * state and setSignRemind reads a String, both as the payload of a ResponseData. activatePopCoupon
 * returns a bare BaseResponse, so callers get only a code and a message. searchGoodsByCoupon
 * parses its payload into SearchProductResult, while searchGoodsByProm leaves its payload as a
 * String.
 */
public interface OrderService {

    //获取物流信息
    @POST("ordservice/orderSub/shipped/info/get")
    Call<ResponseData<MultiShippingInfo>> getShippedInfo(@Body RequestBody body);

    //获取物流公司list
    @POST("ordservice/orderSub/shipped/carriers/list")
    Call<ResponseData<ShippedInfoResponse>> getShippedList(@Body RequestBody body);

    //根据商品id获取优惠券
    @POST("couponservice/coupon/getCouponsByGoodsId")
    Call<ResponseList<ArrayList<PopCoupons>>> getCouponsByGoodsId(@Body RequestBody body);

    //申请售后-可申请售后商品列表
    @POST("ordservice/orderGet/findOrderList")
    Call<ResponseList<RecordsListResponse<ApplyRefund>>> findOrderList(@Body RequestBody body);

    //申请售后-可申请售后商品数量
    @POST("ordservice/orderGet/findRefundableCount")
    Call<ResponseData<Refundable>> findRefundableCount(@Body RequestBody body);

    //售后记录列表
    @POST("ordservice/orderGet/pagePartialReturn")
    Call<ResponseList<RecordsListResponse<RefundRecord>>> pagePartialReturn(@Body RequestBody body);

    //售后详情
    @POST("ordservice/orderGet/orderRetById")
    Call<ResponseData<RefundDetailBackBean.DataBean>> findOrderRetById(@Body RequestBody body);

    //售后状态日志
    @POST("ordservice/orderLogisticsMsg/find/statusLog")
    Call<ResponseList<ArrayList<RefundStatusLog>>> findRefundStatusMsg(@Body RequestBody body);

    //首页置灰开关状态
    @POST("commonsaleservice/homeGraySet/getSwitchState")
    Call<ResponseData<Integer>> getHomeGraySet(@Body RequestBody body);

    //设置签到提醒
    @POST("memservice/sign/setSignRemind")
    Call<ResponseData<String>> setSignRemind(@Body RequestBody body);

    //激活弹窗优惠券
    @POST("couponservice/popCoupon/activate")
    Call<BaseResponse> activatePopCoupon(@Body RequestBody body);

    //根据优惠券查询商品
    @POST("newsehService/goodsByCoupon/search")
    Call<ResponseData<SearchProductResult>> searchGoodsByCoupon(@Body RequestBody body);

    //根据促销查询商品
    @POST("newsehService/goodsByPromo/search")
    Call<ResponseData<String>> searchGoodsByProm(@Body RequestBody body);

    //自提订单列表
    @POST("sehService/searchService/order/findSelfPickUpOrderIndex")
    Call<ResponseData<PickUpResponse>> getPickUpGoodsList(@Body RequestBody body);
}
