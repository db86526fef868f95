/*
 * Builds and sends a member's pickup-order requests: order count, paged pickup goods, cart add and
 * view, coupons and their trial amount, pickup records, cancel, detail, submit and receipt
 * confirmation. Each method fills a JSON object or a request bean, mostly with the member ID read
 * from MyPreference, and wraps it with AysConstants under a dotted service name. The wrapped
 * request is stored in the shared requestBody field. Right after that, the field is converted with
 * DataUtils.toMap and handed to a Retrofit call on the order address, run through
 * BaseActivity.handleRequest. The raw response string reaches the caller only through the
 * PickUpInterface callback passed in, so results arrive asynchronously, not as return values.
 */
package com.fendador.activity.backorder.model;

import android.app.Activity;

import com.fendador.activity.backorder.pickupinterface.PickUpInterface;
import com.fendador.activity.main.BaseActivity;
import com.fendador.cache.MyPreference;
import com.fendador.entity.RequestBody;
import com.fendador.requestbean.AddressBean;
import com.fendador.requestbean.PickUpCommitBean;
import com.fendador.requestbean.PickUpSkuBean;
import com.fendador.requestbean.SkuBean;
import com.fendador.retrofit.MyObserver;
import com.fendador.retrofit.RetrofitApi;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.AysConstants;
import com.fendador.util.DataUtils;
import com.fendador.util.DebugLog;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class  WaitPickUpModel {

    /**
     * Context used for preferences, request wrapping and getting the Retrofit service; kept for as
     * long as the model exists.
     */
    Activity activity;
    /**
     * Overwritten by every request method and read later in that same call, when the Retrofit
     * request is built.
     */
    RequestBody requestBody;

    public WaitPickUpModel(Activity activity) {
        this.activity = activity;
    }

    //请求自提单总数量
    public void getPickUpNum(PickUpInterface pickUpNumCallBack) {
        // isNewVersion is sent as 1 here and in the list, record and detail requests. The count
        // comes back through getPickupNum of the outer interface, not through the nested
        // PickUpList.
        JSONObject json = new JSONObject();
        try {
            json.put("memberId", MyPreference.getInstance(activity).getMemberID());
            json.put("isNewVersion", 1);
            requestBody = AysConstants.GetRequesyBody(activity, json, "pickupservice.pickup.find.order_goods_num");
            // Logging only: the Gson dump of the wrapped request does not change what is sent.
            DebugLog.e("requestBody" + (new Gson().toJson(requestBody)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseActivity.handleRequest(
                RetrofitApi.getInstence().getRetrofitService(activity, AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER)
                        .getPickNum(DataUtils.toMap(requestBody)),
                new MyObserver(activity, false) {
                    @Override
                    public void getData(String resultData) {
                        // Hands over the unparsed response string; parsing it is left to the
                        // PickUpInterface implementer.
                        pickUpNumCallBack.getPickupNum(resultData);
                    }
                });
        BaseActivity.handleRequest(
                RetrofitApi.getInstence().getRetrofitService(activity, AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER)
                        .getPickNum(DataUtils.toMap(requestBody)),
                new MyObserver(activity, false) {
                    @Override
                    public void getData(String resultData) {
                        pickUpNumCallBack.getPickupNum(resultData);
                    }
                });
    }

    //请求自提商品列表
    public void getPickUpList(PickUpInterface. PickUpList pickUpList, int PageSize, int PageIndex) {
        // Page values go out unchanged: PageSize 10 and PageIndex 1 send pageSize 10 and pageNo 1,
        // so the caller owns the page numbering.
        JSONObject json = new JSONObject();
        try {
            json.put("memberId", MyPreference.getInstance(activity).getMemberID());
            json.put("pageSize", PageSize);
            json.put("pageNo", PageIndex);
            json.put("isNewVersion", 1);
            requestBody = AysConstants.GetRequesyBody(activity, json, "pickupservice.pickup.find.list_order");
            DebugLog.e("requestBody" + (new Gson().toJson(requestBody)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseActivity.handleRequest(
                RetrofitApi.getInstence().getRetrofitService(activity, AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER)
                        .getPickUpList(DataUtils.toMap(requestBody)),
                new MyObserver(activity, true) {
                    @Override
                    public void getData(String resultData) {
                        pickUpList.PickUpListCallBack(resultData);
                    }
                });
    }

    //点击加入购物车
    public void getChooseGoods(PickUpInterface. PickUpList pickUpList, List<PickUpSkuBean>skuBeanList) {
        // Uses a Gson-serialised SkuBean and GetRequesyBodyBean instead of a JSONObject, so no
        // checked JSONException arises here. An empty list is sent as an empty skuList array.
        SkuBean body = new SkuBean();
        body.setMemberId(MyPreference.getInstance(activity).getMemberID());
        body.setSkuList(skuBeanList);
        requestBody = AysConstants.GetRequesyBodyBean(activity,new Gson().toJson(body), "pickupservice.pickup.add.shopping_cart");
        DebugLog.e("requestBody" + (new Gson().toJson(requestBody)));
        BaseActivity.handleRequest(
                RetrofitApi.getInstence().getRetrofitService(activity, AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER)
                        .getPickGoods(DataUtils.toMap(requestBody)),
                new MyObserver(activity, false) {
                    @Override
                    public void getData(String resultData) {
                        // Cart-add results share the PickUpList callback with every request here
                        // except the count, so a caller that reuses one listener must tell the
                        // responses apart itself.
                        pickUpList.PickUpListCallBack(resultData);
                    }
                });
    }

    //查看购物车
    public void getCarGoods(PickUpInterface. PickUpList pickUpList) {
        // Viewing the cart sends only the member ID; the cart contents come from the server, not
        // from anything this model holds.
        JSONObject json = new JSONObject();
        try {
            json.put("memberId", MyPreference.getInstance(activity).getMemberID());
            requestBody = AysConstants.GetRequesyBody(activity, json, "pickupservice.pickup.set.shopping_cart");
            DebugLog.e("requestBody" + (new Gson().toJson(requestBody)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseActivity.handleRequest(
                RetrofitApi.getInstence().getRetrofitService(activity, AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER)
                        .getGoods(DataUtils.toMap(requestBody)),
                new MyObserver(activity, false) {
                    @Override
                    public void getData(String resultData) {
                        pickUpList.PickUpListCallBack(resultData);
                    }
                });
    }

    //获取用户优惠券
    public void getUserCoupon(PickUpInterface. PickUpList pickUpList){
        // The coupon and freight lookup is keyed on memberId alone.
        JSONObject json = new JSONObject();
        try {
            json.put("memberId", MyPreference.getInstance(activity).getMemberID());
                requestBody = AysConstants.GetRequesyBody(activity, json, "pickupservice.pickup.find.coupon_freight");
            DebugLog.e("requestBody" + (new Gson().toJson(requestBody)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseActivity.handleRequest(
                RetrofitApi.getInstence().getRetrofitService(activity, AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER)
                        .getUserCoupon(DataUtils.toMap(requestBody)),
                new MyObserver(activity, true) {
                    @Override
                    public void getData(String resultData) {
                        pickUpList.PickUpListCallBack(resultData);
                    }
                });
    }

    //计算优惠券金额
    public void getCaculatorCoupon(PickUpInterface. PickUpList pickUpList, List<String> couponCode){
        JSONObject json = new JSONObject();
        JSONArray array = null;
        try {
            // Codes are copied in list order, so ["A", "B"] becomes codes ["A","B"]. An empty list
            // still sends memberId with an empty codes array. couponCode must not be null: the
            // loop would throw a NullPointerException, which the JSONException catch does not
            // handle.
            array = new JSONArray();
            for (String code : couponCode) {
                array.put(code);
            }
            json.put("memberId", MyPreference.getInstance(activity).getMemberID());
            json.put("codes", array);
            requestBody = AysConstants.GetRequesyBody(activity, json, "pickupservice.pickup.trial.coupon_freight");
            DebugLog.e("requestBody" + (new Gson().toJson(requestBody)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseActivity.handleRequest(
                RetrofitApi.getInstence().getRetrofitService(activity, AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER)
                        .getcalculateCoupon(DataUtils.toMap(requestBody)),
                new MyObserver(activity, false) {
                    @Override
                    public void getData(String resultData) {
                        pickUpList.PickUpListCallBack(resultData);
                    }
                });
    }

    //自提记录
    public void getPickUpRecord(PickUpInterface. PickUpList pickUpList, int PageSize, int PageNum) {
        // Same paging fields and isNewVersion flag as getPickUpList, but the request goes to the
        // list_orderinfo service for pickup records.
        JSONObject json = new JSONObject();
        try {
            json.put("memberId", MyPreference.getInstance(activity).getMemberID());
            json.put("pageSize", PageSize);
            json.put("pageNo", PageNum);
            json.put("isNewVersion", 1);
            requestBody = AysConstants.GetRequesyBody(activity, json, "pickupservice.pickup.find.list_orderinfo");
            DebugLog.e("requestBody" + (new Gson().toJson(requestBody)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseActivity.handleRequest(
                RetrofitApi.getInstence().getRetrofitService(activity, AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER)
                        .getPickUpRecord(DataUtils.toMap(requestBody)),
                new MyObserver(activity, false) {
                    @Override
                    public void getData(String resultData) {
                        pickUpList.PickUpListCallBack(resultData);
                    }
                });
    }

    //取消自提订单
    public void CancelpickOrder (PickUpInterface. PickUpList pickUpList, String orderId, String time) {
        // Besides memberId, orderId and time, the cancel body carries the member ID again under id
        // and empty strings for fullName and namespace; all six keys are sent on every call.
        JSONObject json = new JSONObject();
        try {
            json.put("memberId", MyPreference.getInstance(activity).getMemberID());
            json.put("orderId", orderId);
            json.put("time", time);
            json.put("fullName", "");
            json.put("id", MyPreference.getInstance(activity).getMemberID());
            json.put("namespace", "");
            requestBody = AysConstants.GetRequesyBody(activity, json, "pickupservice.pickup.cancel.order");
            DebugLog.e("requestBody" + (new Gson().toJson(requestBody)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseActivity.handleRequest(
                RetrofitApi.getInstence().getRetrofitService(activity, AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER)
                        .CancelPickUp(DataUtils.toMap(requestBody)),
                new MyObserver(activity, false) {
                    @Override
                    public void getData(String resultData) {
                        pickUpList.PickUpListCallBack(resultData);
                    }
                });
    }

    //自提列表详情
    public void getpickOrderDetail(String orderCode, String shop,String shopNo, PickUpInterface. PickUpList pickUpList) {
        // The detail lookup identifies the order by orderId, shop and shopNo only and, unlike the
        // other requests here, sends no memberId.
        JSONObject json = new JSONObject();
        try {
            json.put("orderId", orderCode);
            json.put("shop", shop);
            json.put("shopNo", shopNo);
            json.put("isNewVersion", 1);
            requestBody = AysConstants.GetRequesyBody(activity, json, "pickupservice.pickup.find.orderinfo");
            DebugLog.e("requestBody" + (new Gson().toJson(requestBody)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseActivity.handleRequest(
                RetrofitApi.getInstence().getRetrofitService(activity, AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER)
                        .GetPickUpDetail(DataUtils.toMap(requestBody)),
                new MyObserver(activity, false) {
                    @Override
                    public void getData(String resultData) {
                        pickUpList.PickUpListCallBack(resultData);
                    }
                });
    }

    //提交自提订单
    public void getCommitPickUp(String remark, AddressBean addressBean, String uuid, PickUpInterface. PickUpList pickUpList){
        // consignee is the whole AddressBean serialised by Gson, and uuid goes in exactly as the
        // caller passes it. As with the cart add, the bean path needs no JSONException handling.
        PickUpCommitBean body = new PickUpCommitBean();
        body.setMemberId(MyPreference.getInstance(activity).getMemberID());
        body.setRemark(remark);
        body.setUuid(uuid);
        body.setConsignee(addressBean);
        requestBody = AysConstants.GetRequesyBodyBean(activity,new Gson().toJson(body), "pickupservice.pickup.submit.order");
        DebugLog.e("requestBody" + (new Gson().toJson(requestBody)));
        BaseActivity.handleRequest(
                RetrofitApi.getInstence().getRetrofitService(activity, AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER)
                        .CommitPickUp(DataUtils.toMap(requestBody)),
                new MyObserver(activity, true) {
                    @Override
                    public void getData(String resultData) {
                        pickUpList.PickUpListCallBack(resultData);
                    }
                });
    }

    //自提订单确认收货
    public void getReceipt(String orderCode, String shop, PickUpInterface. PickUpList pickUpList) {
        // Here fullName carries the member ID while id and namespace are empty strings; shop is
        // passed through alongside the order ID.
        JSONObject json = new JSONObject();
        try {
            json.put("memberId", MyPreference.getInstance(activity).getMemberID());
            json.put("orderId", orderCode);
            json.put("fullName", MyPreference.getInstance(activity).getMemberID());
            json.put("id", "");
            json.put("namespace", "");
            json.put("shop", shop);
            requestBody = AysConstants.GetRequesyBody(activity, json, "pickupservice.pickup.confirm_receipt");
            DebugLog.e("requestBody" + (new Gson().toJson(requestBody)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseActivity.handleRequest(
                RetrofitApi.getInstence().getRetrofitService(activity, AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER)
                        .PickUpReceipt(DataUtils.toMap(requestBody)),
                new MyObserver(activity, false) {
                    @Override
                    public void getData(String resultData) {
                        pickUpList.PickUpListCallBack(resultData);
                    }
                });
    }


}
