/*
 * Builds Retrofit calls for account and order endpoints, wrapping each call's arguments in one
 * signed JSON envelope. Each call method packs its parameters into a request bean or a JsonObject.
 * getRequestBody then serializes that as the data field next to client, device, method, timestamp
 * and nonce fields, signs the map with getAuthentic and returns a JSON body. getCurrentTime is the
 * only call sent without a body. The Call comes from ServiceFactory, which supplies the service
 * for the current token, and it is returned unexecuted so the caller runs or cancels it.
 */
package com.fendador.eshoppinng.http;

import android.content.Context;
import android.os.Build;

import com.fendador.activity.R;
import com.fendador.backbean.RefundDetailBackBean;
import com.fendador.cache.MyPreference;
import com.fendador.eshoppinng.bean.ApplyRefund;
import com.fendador.eshoppinng.bean.MultiShippingInfo;
import com.fendador.eshoppinng.bean.PopCoupons;
import com.fendador.eshoppinng.bean.RefundRecord;
import com.fendador.eshoppinng.bean.RefundStatusLog;
import com.fendador.eshoppinng.bean.Refundable;
import com.fendador.eshoppinng.bean.SearchProductResult;
import com.fendador.eshoppinng.bean.ServerTime;
import com.fendador.eshoppinng.bean.StatusResult;
import com.fendador.eshoppinng.bean.User;
import com.fendador.eshoppinng.bean.request.ApplyRefundListRequest;
import com.fendador.eshoppinng.bean.request.LoginRequest;
import com.fendador.eshoppinng.bean.request.RefundRecordRequest;
import com.fendador.eshoppinng.bean.request.RefundableRequest;
import com.fendador.eshoppinng.bean.request.SearchProductRequest;
import com.fendador.eshoppinng.bean.response.PickUpResponse;
import com.fendador.eshoppinng.bean.response.RecordsListResponse;
import com.fendador.eshoppinng.bean.response.ShippedInfoResponse;
import com.fendador.eshoppinng.http.bean.BaseResponse;
import com.fendador.eshoppinng.http.bean.ResponseData;
import com.fendador.eshoppinng.http.bean.ResponseList;
import com.fendador.eshoppinng.thirdplatform.gson.GsonManager;
import com.fendador.eshoppinng.utils.App;
import com.fendador.eshoppinng.utils.IDUtil;
import com.fendador.eshoppinng.utils.LogUtils;
import com.fendador.eshoppinng.utils.ResUtil;
import com.fendador.eshoppinng.utils.SHA;
import com.fendador.util.AYSHttpUrlStr;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class Api {

    /**
     * Both base URLs are fixed constants read from AYSHttpUrlStr on each call.
     */
    public static String getApiUrl() {
        return AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS;
    }

    public static String getOrderApiUrl() {
        return AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER;
    }

    /**
     * method names the remote operation, and object is the payload. Each call yields a new nonce
     * and a timestamp in whole seconds, so two bodies built from the same arguments still differ
     * and so do their signatures.
     */
    private RequestBody getRequestBody(String method, Object object) {
        // The channel code is read from preferences, with the version string passed as its
        // argument.
        String clientid = MyPreference.getInstance(App.getInstance().getAppContext()).getClientCode(ResUtil.getString(R.string.ver_code));//渠道编号
        String clientVersion = ResUtil.getString(R.string.ver_code);//版本号

        String udid = MyPreference.getInstance(App.getInstance().getAppContext()).getIMEI(); //  设备号

        // An unknown device id becomes an empty string, so the signed text gets "udid=" rather
        // than "udid=null".
        if (udid == null) {
            udid = "";
        }
        String device = "ANDROID"; // IOS ANDROID
        // The SDK level is sent as text, for example 30 becomes "30".
        String osVersion = "" + Build.VERSION.SDK_INT;
        String timestamp = getSeconeStr();
        String nonce = IDUtil.getRandomNonce();
        String secret = "YOUR_SIGN_SECRET";
        // The payload is serialized to a JSON string and stored as a string value. The outer
        // envelope therefore carries it as escaped text, not as a nested object. A null payload,
        // as in getHomeGraySet, serializes to the text null.
        String data = GsonManager.getInstance().getGsonDefault().toJson(object);
        HashMap<String, String> maps = new HashMap<>();
        maps.put("clientid", clientid);
        maps.put("clientVersion", clientVersion);
        maps.put("udid", udid);
        maps.put("device", device);
        maps.put("osVersion", osVersion);
        maps.put("method", method);
        maps.put("timestamp", timestamp);
        maps.put("nonce", nonce);
        maps.put("secret", secret);
        maps.put("data", data);
        // getAuthentic runs before put, so the signature key is not part of the text it signs,
        // while the secret is.
        maps.put("signature", getAuthentic(maps));
        // 签名后不再发送密钥
        removeKeyAndValue(maps, "secret", secret);
        // Serializes the remaining entries, signature included, as a flat JSON object of strings;
        // HashMap gives no fixed field order, which is fine because the signature does not depend
        // on it.
        String json = GsonManager.getInstance().getGsonDefault().toJson(maps);
        LogUtils.json("-请求json++++++", json);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /**
     * Removes an entry only when both its key and its value match. A key whose value differs is
     * kept.
     */
    public void removeKeyAndValue(Map<String, String> map, String key, String vaule) {
        for (Iterator<Map.Entry<String, String>> it = map.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, String> item = it.next();
            if (item.getKey().equals(key) && item.getValue().equals(vaule)) {
                it.remove();
            }
        }
    }

    /**
     * Sorts the keys without regard to case and joins them as key=value pairs separated by "&",
     * with no trailing "&", then hashes the text with SHA1. With the ten envelope keys the order
     * is clientid, clientVersion, data, device, method, nonce, osVersion, secret, timestamp, udid.
     */
    public String getAuthentic(HashMap<String, String> maps) {
        StringBuffer buffer = new StringBuffer();
        List<String> list = new ArrayList<>(maps.keySet());
        // 按键名忽略大小写排序后拼接 key=value&...，再做SHA1
        Collections.sort(list, new Comparator<String>() {
            public int compare(String lt, String gt) {
                return lt.toUpperCase().compareTo(gt.toUpperCase());
            }
        });
        for (int i = 0, length = list.size(); i < length; i++) {
            // The last key gets no separator. For keys a and b with values 1 and 2 the text is
            // a=1&b=2.
            if (i == list.size() - 1) {
                buffer.append(list.get(i)).append("=").append(maps.get(list.get(i)));
            } else {
                buffer.append(list.get(i)).append("=").append(maps.get(list.get(i))).append("&");
            }
        }

        String sign = SHA.SHA1(buffer.toString());

        return sign;
    }


    /**
     * Integer division drops the milliseconds, so 12,345 ms becomes "12".
     */
    public String getSeconeStr() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    public Call<ResponseData<User>> accountLogin(String mobile, String password) {
        // The login request is signed like every other body and goes to the general API service
        // rather than the order service.
        return ServiceFactory.getApiService().doLogin(getRequestBody("Member.Member.Login", new LoginRequest(mobile, password,true)));
    }

    /**
     * Both list queries pass their request beans straight through as the data payload.
     */
    public Call<ResponseList<RecordsListResponse<ApplyRefund>>> findOrderList(ApplyRefundListRequest request) {
        return ServiceFactory.getOrderService().findOrderList(getRequestBody("ordservice.orderGet.findOrderList", request));
    }

    public Call<ResponseList<RecordsListResponse<RefundRecord>>> pagePartialReturn(RefundRecordRequest request) {
        return ServiceFactory.getOrderService().pagePartialReturn(getRequestBody("ordservice.orderGet.pagePartialReturn", request));
    }

    public Call<ResponseData<Refundable>> findRefundableCount(RefundableRequest request) {
        return ServiceFactory.getOrderService().findRefundableCount(getRequestBody("ordservice.orderGet/findRefundableCount", request));
    }

    public Call<ResponseList<ArrayList<RefundStatusLog>>> findRefundStatusMsg(String orderNo, String orderRetNo) {
        // Ad hoc payloads are built as JsonObject so only the listed properties reach the data
        // field.
        final JsonObject object = new JsonObject();
        object.addProperty("orderNo", orderNo);
        object.addProperty("orderRetNo", orderRetNo);
        return ServiceFactory.getOrderService().findRefundStatusMsg(getRequestBody("ordservice.orderLogisticsMsg/find/statusLog", object));
    }

    public Call<ResponseData<RefundDetailBackBean.DataBean>> findOrderRetById(String id) {
        final JsonObject object = new JsonObject();
        object.addProperty("id", id);
        return ServiceFactory.getOrderService().findOrderRetById(getRequestBody("ordservice.orderGet.orderRetById", object));
    }

    /**
     * 签到提醒接口
     */
    public Call<ResponseData<String>> setSignRemind(String member_id, int action) {
        final JsonObject object = new JsonObject();
        object.addProperty("memberid", member_id);
        object.addProperty("action", action);
        return ServiceFactory.getOrderService().setSignRemind(getRequestBody("memservice.sign.setSignRemind", object));
    }

    /**
     * 获取服务器时间
     */
    public Call<ResponseData<ServerTime>> getCurrentTime() {
        // The only call built without getRequestBody, so it carries no signed envelope.
        return ServiceFactory.getApiService().getCurrentTime();
    }

    /**
     * 获取内容推荐配置信息
     */
    public Call<ResponseData<StatusResult>> getContentRecommendedSettings(String member_id) {
        final JsonObject object = new JsonObject();
        object.addProperty("memberId", member_id);
        return ServiceFactory.getApiService().getContentRecommendedSettings(getRequestBody("Member.Member.GetContentRecommendedSettings", object));
    }

    /**
     * 设置内容推荐状态
     */
    public Call<ResponseData<StatusResult>> setContentRecommendedSettings(String member_id) {
        final JsonObject object = new JsonObject();
        object.addProperty("memberId", member_id);

        return ServiceFactory.getApiService().setContentRecommendedSettings(getRequestBody("Member.Member.SetContentRecommendedSettings", object));
    }

    /**
     * 通过优惠券换购:搜索商品(返回商品数据集)
     */
    public Call<ResponseData<SearchProductResult>> searchGoodsByCoupon(SearchProductRequest request) {

        return ServiceFactory.getOrderService().searchGoodsByCoupon(getRequestBody("goodsByCoupon/search", request));
    }

    /**
     * 通过满减：搜索商品(返回skuId)
     */
    public Call<ResponseData<String>> searchGoodsByProm(SearchProductRequest request) {

        return ServiceFactory.getOrderService().searchGoodsByProm(getRequestBody("goodsByPromo/search", request));
    }

    /**
     * 根据会员商品Id获取优惠券
     */
    public Call<ResponseList<ArrayList<PopCoupons>>> getCouponsByGoodsId(String memberId, String storeId, String skuId) {
        final JsonObject object = new JsonObject();
        object.addProperty("memberId", memberId);
        object.addProperty("storeId", storeId);
        object.addProperty("skuId", skuId);
        return ServiceFactory.getOrderService().getCouponsByGoodsId(getRequestBody("coupon/getCouponsByGoodsId", object));
    }

    /**
     * 激活优惠券
     */
    public Call<BaseResponse> activatePopCoupon(String memberId, String couponCode, int gettimes) {
        final JsonObject object = new JsonObject();
        object.addProperty("memberId", memberId);
        object.addProperty("couponCode", couponCode);
        object.addProperty("count", gettimes);
        return ServiceFactory.getOrderService().activatePopCoupon(getRequestBody("coupon/getCouponsByGoodsId", object));
    }

    public Call<BaseResponse> activatePopCoupon(String memberId, String couponCode) {
        // Defaults the count property to 1.
        return activatePopCoupon(memberId, couponCode, 1);
    }

    /**
     * 获取多段配送信息
     */
    public Call<ResponseData<MultiShippingInfo>> getShippedInfo(String memberId, String orderNo) {
        final JsonObject object = new JsonObject();
        object.addProperty("memberId", memberId);
        object.addProperty("orderNo", orderNo);
        return ServiceFactory.getOrderService().getShippedInfo(getRequestBody("orderSub.shipped.info.get", object));
    }

    /**
     * 获取多段配送-来源列表
     */
    public Call<ResponseData<ShippedInfoResponse>> getShippedList(String orderNo, int page) {
        final JsonObject object = new JsonObject();
        object.addProperty("orderNo", orderNo);
        // The page size is a JSON number here and fixed at 20. The caller only chooses pageNum.
        object.addProperty("pageSize", 20);
        object.addProperty("pageNum", page);
        return ServiceFactory.getOrderService().getShippedList(getRequestBody("orderSub.shipped.info.get", object));
    }

    public Call<ResponseData<PickUpResponse>> findSelfPickUpOrderList(Context mContext, int pageIndex, int pickUpStatus) {
        final JsonObject object = new JsonObject();
        object.addProperty("pageIndex", pageIndex);
        // The page size goes out as the JSON string "20", unlike the numeric page size in
        // getShippedList. The member id is read from preferences rather than passed in.
        object.addProperty("pageSize", "20");
        object.addProperty("userId", MyPreference.getInstance(mContext).getMemberID());
        object.addProperty("pickUpStatus", pickUpStatus);
        return ServiceFactory.getOrderService().getPickUpGoodsList(getRequestBody("order.findSelfPickUpOrderIndex", object));
    }

    /**
     * 首页是否灰置
     */
    public Call<ResponseData<Integer>> getHomeGraySet() {
        // Passes no payload, so data holds the serialized null and the envelope is otherwise the
        // same.
        return ServiceFactory.getOrderService().getHomeGraySet(getRequestBody("orderSub.shipped.info.get", null));
    }
}
