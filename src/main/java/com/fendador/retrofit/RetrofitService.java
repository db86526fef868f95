/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each method maps to one POST path and
 * returns an RxJava Observable, so the request is made only when that Observable is subscribed.
 * Every method except getIsOpenTalk takes a Map<String, String> as its @Body, and the Retrofit
 * converter turns that map into the request body. The paths cover search banners, refunds and
 * logistics, member registration, the cart and coupons, comments, pick-up orders, pre-sale orders
 * and footprints. Most responses are parsed into typed beans, but goodsByPromo returns the raw
 * Response<ResponseBody>.
 */
package com.fendador.retrofit;

import com.fendador.activity.presale.PreOrderBakBean;
import com.fendador.activity.presale.PreSaleBackBean;
import com.fendador.activity.search.bean.BannerBean;
import com.fendador.backbean.AddFootPointBackBean;
import com.fendador.backbean.AppriseBean;
import com.fendador.backbean.BackRefundCancel;
import com.fendador.backbean.Back_BirthdayBean;
import com.fendador.backbean.CancelBackBean;
import com.fendador.backbean.CheckNewUserBackBean;
import com.fendador.backbean.CleanMessageBackBean;
import com.fendador.backbean.CouponfreightBean;
import com.fendador.backbean.FootListBackBean;
import com.fendador.backbean.FreBackBean;
import com.fendador.backbean.GoodsTalkBackBean;
import com.fendador.backbean.JoinRegisterBackBean;
import com.fendador.backbean.LandPageBackBean;
import com.fendador.backbean.LogisticsBacKBean;
import com.fendador.backbean.MemberBackBean;
import com.fendador.backbean.MemberDetailBacKBean;
import com.fendador.backbean.OneKeyBackBean;
import com.fendador.backbean.PickCommitBean;
import com.fendador.backbean.PickNumBackBean;
import com.fendador.backbean.PickUpCommitBean;
import com.fendador.backbean.PickUpDetailBean;
import com.fendador.backbean.PickUpRecordBackBean;
import com.fendador.backbean.PickupListBackBean;
import com.fendador.backbean.PopCouponResultBean;
import com.fendador.backbean.PreOrderBackBean;
import com.fendador.backbean.ReceiveGiftsBacKBean;
import com.fendador.backbean.RefundDetailBackBean;
import com.fendador.backbean.SpuBean;
import com.fendador.backbean.UserPopCoupon;
import com.fendador.backbean.UserPopCouponTrial;
import com.fendador.entity.PreOrderInfo;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Every path starts with a slash, so Retrofit resolves it against the root of the base URL's host
 * and drops any path the base URL carries. Several endpoints share a response type. The refund
 * revoke, refund modify, receipt confirmation and logistics save calls all return
 * BackRefundCancel. The footprint create, clear and batch delete calls return
 * AddFootPointBackBean. Cart pre-calculation, quantity update and coupon use return PreOrderInfo.
 * getGoods returns the backbean PickUpCommitBean, not the request bean of the same name. With
 * goodsByPromo, the caller handles status checks, body parsing and closing the body.
 */
public interface RetrofitService {
    //当前端以json格式发送是，在方法参数中添加@body注释，Map实体类中放入post参数
    //获取banner图片
    @POST("/api/sehService/searchService/newSearch/search/bannerAndThumbnail")
    Observable<BannerBean> getSearchBanner(@Body Map<String, String> params);

    //倒计时预售，活动等商品列表
    @POST("/api/newsehService/goodsByPromo/search")
    Observable<Response<ResponseBody>> goodsByPromo(@Body Map<String, String> params);

    //点击申请售后返回详情
    @POST("/api/ordservice/orderGet/orderRetById")
    Observable<RefundDetailBackBean> getRefundDetail(@Body Map<String, String> params);
    //保存物流信息
    @POST("/api/ordservice/order/saveLogistics")
    Observable<BackRefundCancel> FillInLogistics(@Body Map<String, String> params);
    //获取快递列表及快递公司细节
    @POST("/api/ordservice/order/logisticsCompany")
    Observable<LogisticsBacKBean> getlogisticsCompany(@Body Map<String, String> params);
    //取消售后申请
    @POST("/api/ordservice/order/refundRevoke")
    Observable<BackRefundCancel> CancelRefundRequest(@Body Map<String, String> params);
    //确认收货
    @POST("/api/ordservice/order/confirmReceived")
    Observable<BackRefundCancel> getConfirmReceipt(@Body Map<String, String> params);
    //修改申请
    @POST("/api/ordservice/order/refundModify")
    Observable<BackRefundCancel> getUpdate(@Body Map<String, String> params);

    //判断是否是新人
    @POST("/api/unionregisterservice/uregReceiveLog/checkNew")
    Observable<CheckNewUserBackBean> CheckNewUser(@Body Map<String, String> params);

    //领取立减礼包
    @POST("/api/unionregisterservice/uregReceiveLog/receive")
    Observable<ReceiveGiftsBacKBean> getReceiveGifts(@Body Map<String, String> params);

    //领取会员落地页
    @POST("/api/unionregisterservice/uregPage/getUregPage")
    Observable<LandPageBackBean> getLandingPage(@Body Map<String, String> params);

    //加入会员
    @POST("/api/unionregisterservice/uregReceiveLog/regist")
    Observable<JoinRegisterBackBean> JoinMember(@Body Map<String, String> params);
    //完善生日信息
    @POST("/api/Member/Member/EditBabyBirthDay")
    Observable<Back_BirthdayBean> EditBabyBirthDay(@Body Map<String, String> params);

    //会员权益
    @POST("/api/unionregisterservice/uregReceiveLog/brandCard/page")
    Observable<MemberBackBean> getMember(@Body Map<String, String> params);
    //会员详情
    @POST("/api/unionregisterservice/uregReceiveLog/getBrandMember/detail")
    Observable<MemberDetailBacKBean> getMemberDetail(@Body Map<String, String> params);
    //消息已读
    @POST("/api/ShoppingMall/MallNotify/ClearNotifyNoRead")
    Observable<CleanMessageBackBean> ClearMessage(@Body Map<String, String> params);
    //购物车，所有商品信息调用
    @POST("/api/Shopping/BuyCart/CartPreCalcBySku")
    Observable<PreOrderInfo> CartPreCalcBySku(@Body Map<String, String> params);
    //增加或修改商品数量
    @POST("/api/Shopping/Cashier/UpdatePreOrderGoods")
    Observable<PreOrderInfo> UpdatePreOrderGoods(@Body Map<String, String> params);
    //弹出可用优惠券
    @POST("/api/Shopping/Cashier/GetUserPopCoupon")
    Observable<UserPopCoupon> getIsUserPopCoupon(@Body Map<String, String> params);
    //选择使用优惠券
    @POST("/api/Shopping/Cashier/UseCoupon")
    Observable<PreOrderInfo> UsePopCouponList(@Body Map<String, String> params);
    //获取商品规格及其商品
    @POST("/api/Shopping/Product/GetSpuSpecs")
    Observable<SpuBean> GetSpuSpecs(@Body Map<String, String> params);
    //是否开启商品评论
    @POST("/api/cmtservice/comment/checkCommentEnable")
    Observable<OneKeyBackBean> getIsOpenTalk();
    //获取商品评论
    @POST("/api/cmtservice/comment/findComment")
    Observable<GoodsTalkBackBean> getGoodsTalk(@Body Map<String, String> params);
    //获取待评价商品列表
    @POST("/api/cmtservice/comment/findWaitComment/orderItem")
    Observable<AppriseBean> GetAppriseList(@Body Map<String, String> params);


    //预下单查看可用优惠券
    @POST("/api/pickupservice/pickup/find/coupon_freight")
    Observable<CouponfreightBean> getUserCoupon(@Body Map<String, String> params);
    /**
     * 自提下单
     */
    //获取选中的商品
    @POST("/api/pickupservice/pickup/set/shopping_cart")
    Observable<PickUpCommitBean> getGoods(@Body Map<String, String> params);

    //提交订单
    @POST("/api/pickupservice/pickup/submit/order")
    Observable<PreOrderBackBean> CommitPickUp(@Body Map<String, String> params);
    /**
     * 预下单计算优惠券
     */
    @POST("/api/pickupservice/pickup/trial/coupon_freight")
    Observable<FreBackBean> getcalculateCoupon(@Body Map<String, String> params);

    /****
     * 获取自提提货确认清单
     */
    @POST("/api/pickupservice/pickup/find/list_order")
    Observable<PickupListBackBean> getPickUpList(@Body Map<String, String> params);
    /**
     * 提货记录
     */
    @POST("/api/pickupservice/pickup/find/list_orderinfo")
    Observable<PickUpRecordBackBean> getPickUpRecord(@Body Map<String, String> params);
    //提货记录详情
    @POST("/api/pickupservice/pickup/find/orderinfo")
    Observable<PickUpDetailBean> GetPickUpDetail(@Body Map<String, String> params);
    //自提待提货数量
    @POST("/api/pickupservice/pickup/find/order_goods_num")
    Observable<PickNumBackBean> getPickNum(@Body Map<String, String> params);
    //确认提货
    @POST("/api/pickupservice/pickup/confirm_receipt")
    Observable<CouponfreightBean> PickUpReceipt(@Body Map<String, String> params);
    //取消自提
    @POST("/api/pickupservice/pickup/cancel/order")
    Observable<CancelBackBean> CancelPickUp(@Body Map<String, String> params);
    //添加货号进提货单
    @POST("/api/pickupservice/pickup/add/shopping_cart")
    Observable<PickCommitBean> getPickGoods(@Body Map<String, String> params);

    //提交预售订单
    @POST("/api/shopping/cashier/createPreSalePreOrder")
    Observable<PreOrderBakBean> CommitPreOrder(@Body Map<String, String> params);

    //获取预售详情，规格，库存之类的
    @POST("/api/shopping/Prom/getPreSaleInfo")
    Observable<PreSaleBackBean> getPreGoodsInfo(@Body Map<String, String> params);

    /**
     * 优惠券相关接口
     */
    //获取用户的优惠券
    @POST("/api/Shopping/Cashier/GetUserPopCouponListAndCount")
    Observable<PopCouponResultBean> getPopCouponList(@Body Map<String, String> params);

    //判断当前用户是否有新人赠送优惠券
    @POST("/api/Shopping/Cashier/GetUserPopCouponTrial")
    Observable<UserPopCouponTrial> GetUserPopCouponTrial(@Body Map<String, String> params);

    /**
     * 增加足迹
     */
    @POST("/api/memservice/footprint/create")
    Observable<AddFootPointBackBean> AddFootPoint(@Body Map<String, String> params);
    //获取足迹列表
    @POST("/api/memservice/footprint/list")
    Observable<FootListBackBean> FootPointList(@Body Map<String, String> params);
    //清空足迹
    @POST("/api/memservice/footprint/clear")
    Observable<AddFootPointBackBean> ClearFooter(@Body Map<String, String> params);
    //删除部分足迹
    @POST("/api/memservice/footprint/del/batch")
    Observable<AddFootPointBackBean> DeleteFooter(@Body Map<String, String> params);
}
