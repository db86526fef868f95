/*
 * Wraps the server calls behind the goods-detail screen. Each public method builds a JSON request
 * for one endpoint and sends it asynchronously through xUtils. When the reply carries code 200, it
 * hands the parsed data to one listener stored in a field. GET calls give RequestUtils the
 * RequestParams plus the JSON and a dotted method name. Most POST calls use the string prepareReq
 * returns as the body, while the live-link call posts raw JSON. Each listener lives in a single
 * field, so a later setter call replaces the earlier one, and it must be set before the reply
 * arrives, since callbacks read the field only at that moment.
 */
package com.fendador.activity.goodsdetail.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fendador.activity.orderpay.OkPayActivity;
import com.fendador.activity.thirdStore.bean.ThirdShopInfoBean;
import com.fendador.cache.MyPreference;
import com.fendador.entity.AttrAndSkuData;
import com.fendador.entity.Coupons;
import com.fendador.entity.Egroups;
import com.fendador.entity.GoodZP;
import com.fendador.entity.ResponseBean;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * One instance can serve many requests, because each call creates its own RequestParams and
 * callback, so calls may overlap. Replies reach callers only through the listener fields, never
 * through return values.
 */
public class GoodsDetailReq {

    /**
     * Used to build RequestUtils, read the member id from MyPreference, show toasts and start the
     * payment activity. It is kept for the life of this object, including while replies are still
     * pending.
     */
    private final Context context;
    /**
     * Read without a null check when a 200 reply arrives, so getGoodsInfo needs it set first. A
     * NullPointerException there is not caught by the JSONException handler.
     */
    private OnGetGoodsInfoListener onGetGoodsInfoListener;
    private OnGoGetCouponsListener onGoGetCouponsListener;
    private OnGoodsCouponsListener onGoodsCouponsListener;
    private OnGetGoodsPromotionListener onGetGoodsPromotionListener;
    private OnGetGoodsSpuListener onGetGoodsSpuListener;
    private OnGetThirdStoreInfoListener onGetThirdStoreInfoListener;
    private OnCheckCommentEnableListener onCheckCommentEnableListener;
    private OnGetGoodsGiftListener onGetGoodsGiftListener;
    private OnGoodsLiveListener onGoodsLiveListener;

    /**
     * The context is the only state needed at construction; every listener is attached afterwards
     * through its setter.
     */
    public GoodsDetailReq(Context context) {
        this.context = context;
    }

    /*
     * 查询商品详情
     * */
    public void getGoodsInfo(String skuId) {
        // The base address and a fixed path form the URL. The sku id travels in a GET request
        // prepared by RequestUtils, not in a body.
        String url = AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "gdservice/goods/find/sku/and/spu/details/by/skuid";
        RequestParams params = new RequestParams(url);
        JSONObject object = new JSONObject();
        try {
            object.put("skuid", skuId);
            RequestUtils request = new RequestUtils(context, params);
            // prepareReq_Get receives params, the JSON text and a dotted method name. Its result
            // is not read here, so the GET below sends whatever params holds after this call.
            request.prepareReq_Get(object.toString(), "goods.find.sku.and.spu.details.by.skuid");
        } catch (JSONException e1) {
            // If building the JSON fails, the request below is still sent with params as they
            // stand.
            e1.printStackTrace();
        }

        // The call is asynchronous, so this method returns at once and any result arrives only
        // through onSuccess.
        x.http().get(params, new Callback.CommonCallback<String>() {
            // Cancellation, errors and completion are all ignored here, so a failed lookup leads
            // to no listener call and no log line.
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {
                DebugLog.d("getProductInfo==onSuccess==>>" + result);

                try {
                    JSONObject all = new JSONObject(result);
                    // getInt throws when "code" is missing or not numeric. The catch below logs it
                    // and nothing is delivered.
                    int code = all.getInt("code");

                    if (code == 200) {
                        JSONObject jo = all.getJSONObject("data");
                        // The data object is turned back into a JSON string for the listener to
                        // parse. A 200 reply without an object under "data" throws and is only
                        // logged.
                        onGetGoodsInfoListener.onGetGoodsInfo(jo.toString());
                    }
                } catch (JSONException e1) {
                    DebugLog.e(e1.toString());
                    e1.printStackTrace();
                }
            }
        });
    }

    public void setOnGetGoodsInfoListener(OnGetGoodsInfoListener onGetGoodsInfoListener) {
        this.onGetGoodsInfoListener = onGetGoodsInfoListener;
    }

    /**
     * info is the "data" object of the reply, serialized back to JSON text.
     */
    public interface OnGetGoodsInfoListener {
        void onGetGoodsInfo(String info);
    }

    /*
     * 查询商品直播链接
     * */
    public void getGoodsLive(String skuId) {
        // Unlike the other POST calls, this body is the plain JSON object and is not passed
        // through RequestUtils.
        String url = AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "ShoppingMall/ShoppingMall/ProDetailLiveEntrance";
        RequestParams params = new RequestParams(url);
        //商品id
        JSONObject object = new JSONObject();
        try {
            object.put("sku_id", skuId);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        params.setBodyContent(object.toString());
        // Marks the body as JSON content for xUtils, so the server reads it as a JSON post rather
        // than form fields.
        params.setAsJsonContent(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException cex) {
                DebugLog.e(cex.toString());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }

            @Override
            public void onFinished() {
                DebugLog.e("onFinished");
            }

            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                try {
                    JSONObject all = new JSONObject(result);
                    int code = all.getInt("code");
                    if (code == 200) {
                        // The inner try means a missing "data", "status" or "url" is only printed,
                        // with no listener call.
                        try {
                            JSONObject data = all.getJSONObject("data");
                            if (data != null) {
                                // Both values are read with getString and passed on as strings,
                                // and the caller decides what a status value means.
                                String status = data.getString("status");
                                String url = data.getString("url");
                                // The listener is optional here. Without one, a good reply is
                                // parsed and then dropped.
                                if (onGoodsLiveListener != null)
                                    onGoodsLiveListener.onGoodsLive(status, url);
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }

                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    DebugLog.e("ex==" + ex);
                }
            }
        });
    }

    public void setOnGoodsLiveListener(OnGoodsLiveListener onGoodsLiveListener) {
        this.onGoodsLiveListener = onGoodsLiveListener;
    }

    /**
     * status and url come straight from the reply's data object.
     */
    public interface OnGoodsLiveListener {
        void onGoodsLive(String status, String url);
    }

    /*
     * 查询商品优惠券
     * */
    public void getGoodsCoupons(String[] skuId, String memberId) {
        // Asks for the coupons that apply to a list of skus for one member, posted as a body
        // prepared by RequestUtils.
        String url = AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "ShoppingMall/MallCoupon/GetCouponListByBuyCart";
        RequestParams params = new RequestParams(url);
        try {
            //商品id
            JSONObject object = new JSONObject();
            JSONArray floorListKey = new JSONArray();
            // Sku ids are appended in array order. An empty array sends an empty skuIdList, and a
            // null array throws NullPointerException out of this method, since only JSONException
            // is caught.
            for (String s : skuId
            ) {
                floorListKey.put(s);
            }
            object.put("skuIdList", floorListKey);
            //会员id
            object.put("memberId", memberId);

            RequestUtils request = new RequestUtils(context, params);
            // prepareReq returns the string used as the body. The dotted name passed with it
            // mirrors the URL path.
            String _req = request.prepareReq(object.toString(), "ShoppingMall.MallCoupon.GetCouponListByBuyCart");
            params.setBodyContent(_req);
            DebugLog.d("requestParams==>>" + _req);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException cex) {
                DebugLog.e(cex.toString());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }

            @Override
            public void onFinished() {
                DebugLog.d("getGoodsCoupons--onFinished");
            }

            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                Gson gson = new Gson();
                try {
                    // Gson maps the whole reply onto Coupons. Malformed JSON raises an unchecked
                    // exception, which the broad catch below absorbs.
                    Coupons coupons = gson.fromJson(result, new TypeToken<Coupons>() {
                    }.getType());
                    if (coupons != null) {
                        // The listener receives the whole Coupons object, not just its data, and
                        // only when the code is 200 and data is non-null.
                        if (coupons.getCode() == 200) {
                            if (coupons.getData() != null) {
                                if (onGoodsCouponsListener != null) {
                                    onGoodsCouponsListener.onGoodsCoupons(coupons);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void setOnGoodsCouponsListener(OnGoodsCouponsListener onGoodsCouponsListener) {
        this.onGoodsCouponsListener = onGoodsCouponsListener;
    }

    /**
     * Called only for a 200 reply with non-null data.
     */
    public interface OnGoodsCouponsListener {
        void onGoodsCoupons(Coupons coupons);
    }

    /*
     * 领取优惠券
     * */
    public void goGetCoupon(String skuId, String activiteID, String platForm, String memberId) {
        // Claims one coupon activity for a sku on behalf of a member. The four values are sent
        // under the keys shown, passed through as given.
        String url = AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "ShoppingMall/MallCoupon/AcquireCouponByProduct";
        RequestParams params = new RequestParams(url);
        JSONObject object = new JSONObject();
        //商品id
        try {
            object.put("skuid", skuId);
            //平台
            object.put("platForm", platForm);
            //优惠券活动id
            object.put("activiteID", activiteID);
            //会员id
            object.put("memberId", memberId);
            RequestUtils request = new RequestUtils(context, params);
            String _req = request.prepareReq(object.toString(), "ShoppingMall.MallCoupon.AcquireCouponByProduct");
            DebugLog.d("requestParams==>>" + _req);
            params.setBodyContent(_req);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException cex) {
                DebugLog.e(cex.toString());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }

            @Override
            public void onFinished() {
                DebugLog.e("onFinished");
            }

            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                try {
                    JSONObject all = new JSONObject(result);
                    int code = all.getInt("code");
                    // message is read before the code is checked. A 200 reply that lacks "message"
                    // throws here and the listener is not called.
                    String message = all.getString("message");
                    if (code == 200) {
                        if (onGoGetCouponsListener != null) {
                            // Only the server's message text is passed on; no coupon data is
                            // returned.
                            onGoGetCouponsListener.onGoGetCoupons(message);
                        }
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    DebugLog.e("ex==" + ex);
                }
            }
        });
    }

    public void setOnGoGetCouponsListener(OnGoGetCouponsListener onGoGetCouponsListener) {
        this.onGoGetCouponsListener = onGoGetCouponsListener;
    }

    public interface OnGoGetCouponsListener {
        void onGoGetCoupons(String message);
    }

    /*
     * 查询商品促销信息
     * */
    public void getGoodsPromotion(String skuId) {
        // Promotion lookup for one sku, posted through RequestUtils like the coupon calls.
        String url = AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Shopping/Prom/GetProductPromotion";
        RequestParams params = new RequestParams(url);
        //商品id
        JSONObject object = new JSONObject();
        try {
            object.put("skuid", skuId);

            RequestUtils request = new RequestUtils(context, params);
            String _req = request.prepareReq(object.toString(), "Shopping.Prom.GetProductPromotion");
            DebugLog.d("requestParams==>>" + _req);
            params.setBodyContent(_req);
            params.setAsJsonContent(true);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        x.http().post(params, new Callback.CommonCallback<String>() {
            // Cancellation and errors are ignored without logging, so a failed promotion lookup is
            // silent.
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {
                DebugLog.d("getGoodsPromotion==onSuccess==>>" + result);

                try {
                    JSONObject all = new JSONObject(result);
                    int code = all.getInt("code");

                    if (code == 200) {
                        // data is read only when a listener exists. Without one, the reply is
                        // checked for its code and then dropped.
                        if (onGetGoodsPromotionListener != null) {
                            JSONObject jo = all.getJSONObject("data");
                            // The promotion arrives as JSON text, leaving its structure to the
                            // caller.
                            onGetGoodsPromotionListener.onGetGoodsPromotion(jo.toString());
                        }
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }

        });
    }

    public void setOnGetGoodsPromotionListener(OnGetGoodsPromotionListener onGetGoodsPromotionListener) {
        this.onGetGoodsPromotionListener = onGetGoodsPromotionListener;
    }

    public interface OnGetGoodsPromotionListener {
        void onGetGoodsPromotion(String promotion);
    }

    /*
     * 查询商品规格
     * */
    public void getGoodsSpu(String spuid) {
        // Fetches the spu together with all of its skus over GET, using the same RequestUtils
        // pattern as getGoodsInfo.
        String url = AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "gdservice/goods/find/spu/and/allsku/details/by/spuid";
        RequestParams params = new RequestParams(url);
        //商品id
        JSONObject object = new JSONObject();
        try {
            object.put("spuid", spuid);
            RequestUtils request = new RequestUtils(context, params);
            // As in getGoodsInfo, the return value is not read; the GET sends what params holds
            // after this call.
            request.prepareReq_Get(object.toString(), "goods.find.spu.and.allsku.details.by.spuid");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException cex) {
                DebugLog.e(cex.toString());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }

            @Override
            public void onFinished() {
                DebugLog.e("onFinished");
            }

            @Override
            public void onSuccess(String result) {
                DebugLog.d("getGoodsSpu==onSuccess==>>" + result);
                try {
                    JSONObject all = new JSONObject(result);
                    int code = all.getInt("code");
                    if (code == 200) {
                        JSONObject jo = all.getJSONObject("data");
                        if (jo != null) {
                            if (onGetGoodsSpuListener != null) {
                                // Gson maps the data object onto AttrAndSkuData. This conversion
                                // runs only when a listener is registered.
                                AttrAndSkuData spuData = new Gson().fromJson(jo.toString(), AttrAndSkuData.class);
                                onGetGoodsSpuListener.onGetGoodsSpu(spuData);
                            }
                        }


                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    DebugLog.e("ex==" + ex);
                }
            }
        });
    }

    public void setOnGetGoodsSpuListener(OnGetGoodsSpuListener onGetGoodsSpuListener) {
        this.onGetGoodsSpuListener = onGetGoodsSpuListener;
    }

    /**
     * spuData is the Gson-built view of the reply's data object.
     */
    public interface OnGetGoodsSpuListener {
        void onGetGoodsSpu(AttrAndSkuData spuData);
    }

    /*
     * 获取第三方门店信息
     * */
    public void getThirdStoreInfo(String id) {
        // Store lookup by id over GET, prepared through RequestUtils like the other GET calls.
        String url = AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "stoservice/store/storeid";
        RequestParams params = new RequestParams(url);
        JSONObject object = new JSONObject();
        try {
            object.put("storeid", id);
            RequestUtils request = new RequestUtils(context, params);
            request.prepareReq_Get(object.toString(), "store.storeid");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e("getThirdStoreInfo" + ex.toString());
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {
                DebugLog.d("getThirdStoreInfo==onSuccess==>>" + result);
                Gson gson = new Gson();
                try {
                    // The anonymous TypeToken keeps the generic argument, so Gson fills data as a
                    // ThirdShopInfoBean rather than a map.
                    ResponseBean<ThirdShopInfoBean> rb = gson.fromJson(result, new TypeToken<ResponseBean<ThirdShopInfoBean>>() {
                    }.getType());
                    if (rb != null) {
                        if (rb.getCode() == 200) {
                            if (onGetThirdStoreInfoListener != null) {
                                // The listener gets rb.getData() as is, which is null when a 200
                                // reply has no data.
                                onGetThirdStoreInfoListener.onGetThirdStoreInfo(rb.getData());
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any parse failure, checked or not, is only logged, and the listener is not
                    // called.
                    DebugLog.e(e.toString());
                }

            }
        });
    }

    public void setOnGetThirdStoreInfoListener(OnGetThirdStoreInfoListener onGetThirdStoreInfoListener) {
        this.onGetThirdStoreInfoListener = onGetThirdStoreInfoListener;
    }

    public interface OnGetThirdStoreInfoListener {
        void onGetThirdStoreInfo(ThirdShopInfoBean bean);
    }

    /*
     * 校验用户是否可以评论
     * */
    public void checkCommentEnable() {
        // Takes no input. The body is whatever prepareReq builds from an empty JSON object.
        String url = AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "cmtservice/comment/checkCommentEnable";
        RequestParams params = new RequestParams(url);
        try {
            JSONObject obj = new JSONObject();
            RequestUtils requestUtils = new RequestUtils(context, params);
            String _req = requestUtils.prepareReq(obj.toString(), "cmtservice.comment.checkCommentEnable");
            params.setBodyContent(_req);
            params.setAsJsonContent(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException cex) {
                DebugLog.e(cex.toString());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {
                try {
                    Gson gson = new Gson();
                    ResponseBean<Boolean> bean = gson.fromJson(result, new TypeToken<ResponseBean<Boolean>>() {
                    }.getType());
                    if (bean != null) {
                        if (bean.getCode() == 200) {
                            // The wrapper Boolean is kept so a missing value can be told apart
                            // before it is turned into a primitive.
                            Boolean data = bean.getData();
                            if (onCheckCommentEnableListener != null) {
                                // A null data counts as false, so only an explicit true enables
                                // comments. For example, {"code":200,"data":null} yields false.
                                onCheckCommentEnableListener.onCheckCommentEnable(data != null && data);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DebugLog.e(e.toString());
                }
            }
        });
    }

    public void setOnCheckCommentEnableListener(OnCheckCommentEnableListener onCheckCommentEnableListener) {
        this.onCheckCommentEnableListener = onCheckCommentEnableListener;
    }

    public interface OnCheckCommentEnableListener {
        void onCheckCommentEnable(boolean enable);
    }

    /*
     * 加入购物车
     * */
    public void addShopCar(String skuid, int number) {
        // Adds one sku with a quantity to the member's cart. The member id is read from
        // MyPreference at call time, not when this object was built.
        String url = AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Shopping/BuyCart/AddSingleToCart";
        RequestParams params = new RequestParams(url);
        JSONObject object = new JSONObject();
        //商品id
        try {
            object.put("memberId", MyPreference.getInstance(context).getMemberID());
            object.put("skuid", skuid);
            //数量
            object.put("qty", number);

            RequestUtils request = new RequestUtils(context, params);
            String _req = request.prepareReq(object.toString(), "Shopping.BuyCart.AddSingleToCart");
            DebugLog.d("requestParams==>>" + _req);
            params.setBodyContent(_req);
            params.setAsJsonContent(true);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {
                // There is no listener. The server's message is shown whatever the code, so both
                // success and failure texts reach the user as a toast.
                DebugLog.d("添加购物车==onSuccess==>>" + result);

                try {
                    JSONObject all = new JSONObject(result);
                    String message = all.getString("message");
                    // An empty or absent message shows nothing. A missing key throws and is only
                    // printed.
                    if (!TextUtils.isEmpty(message))
                        ToastUtil.showMsg(context, message);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /*
     * 必填赠品
     * */
    public void getGoodsGift(String skuid, int number) {
        // Uses the same endpoint as getProductJS but sends IgnoreTip 0. The reply is read as the
        // list of gifts that must be chosen before checkout.
        String url = AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Shopping/Cashier/SingleProCreaPreOrder";
        RequestParams params = new RequestParams(url);
        JSONObject object = new JSONObject();
        //商品id
        try {
            // The member key is spelled memberid here and memberId in getProductJS. Changing
            // either alters what the server receives.
            object.put("memberid", MyPreference.getInstance(context).getMemberID());
            object.put("skuId", skuid);
            //数量
            object.put("qty", number);
            // The two calls differ in the value sent under IgnoreTip: 0 here, 1 in getProductJS.
            object.put("IgnoreTip", 0);

            RequestUtils request = new RequestUtils(context, params);
            String _req = request.prepareReq(object.toString(), "Shopping.Cashier.SingleProCreaPreOrder");
            DebugLog.d("requestParams==>>" + _req);
            params.setBodyContent(_req);
            params.setAsJsonContent(true);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException cex) {
                DebugLog.e(cex.toString());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }

            @Override
            public void onFinished() {
                DebugLog.e("onFinished");
            }

            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==" + result);
                try {
                    JSONObject all = new JSONObject(result);
                    int code = all.getInt("code");
                    // data must be a JSON array. If it is missing or not an array, getJSONArray
                    // throws before the code is checked, so no listener call, no payment screen
                    // and no toast follow.
                    JSONArray array = all.getJSONArray("data");
                    // For example, code 200 with two gift entries goes to the listener, and code
                    // 200 with an empty array opens OkPayActivity. Code 5004 with an empty array
                    // falls to the else branch and toasts the message, as does any other code.
                    if (code == 200 || (code == 5004 && array != null && array.length() > 0)) {
                        try {
                            if (array != null && array.length() != 0) {
                                Gson gson = new Gson();
                                List<GoodZP> list = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    // Each element's JSON text is mapped by Gson onto a GoodZP,
                                    // and the list keeps the server's order.
                                    GoodZP bean = gson.fromJson(array.get(i).toString(), GoodZP.class);//将json字符串转换成类并填装数据
                                    list.add(bean);
                                }
                                // The gift list is delivered only when a listener is set;
                                // otherwise a non-empty reply has no visible effect.
                                if (onGetGoodsGiftListener != null)
                                    onGetGoodsGiftListener.onGetGoodsGift(list);
                            } else {
                                //没有赠品,直接去结算
                                Intent intent = new Intent();
                                // With no gifts, the screen goes straight to payment. The intent
                                // carries no extras and is started from the held context.
                                intent.setClass(context, OkPayActivity.class);
                                context.startActivity(intent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        // Codes not accepted above show the server's message, if it is not empty.
                        String msg = all.getString("message");
                        if (!TextUtils.isEmpty(msg))
                            ToastUtil.showMsg(context, msg);
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    DebugLog.e("ex==" + ex);
                }
            }
        });
    }

    public void setOnGetGoodsGiftListener(OnGetGoodsGiftListener onGetGoodsGiftListener) {
        this.onGetGoodsGiftListener = onGetGoodsGiftListener;
    }

    public interface OnGetGoodsGiftListener {
        void onGetGoodsGift(List<GoodZP> gift);
    }

    /*
     * 立即结算方式
     * */
    public void getProductJS(String skuid, int number, Map<String, Integer> js_midMap) {
        // Creates the checkout pre-order with the chosen gifts. js_midMap maps keys of the form
        // groupId-giftSkuId to quantities.
        String url = AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Shopping/Cashier/SingleProCreaPreOrder";
        RequestParams params = new RequestParams(url);
        JSONObject object = new JSONObject();
        JSONArray array = new JSONArray();
        try {
            object.put("memberId", MyPreference.getInstance(context).getMemberID());
            object.put("skuId", skuid);
            //数量
            object.put("qty", number);
            // IgnoreTip is 1 here, against 0 in getGoodsGift, on the same endpoint.
            object.put("IgnoreTip", 1);
            List<Egroups> egroupsList = new ArrayList<>();
            for (Map.Entry<String, Integer> entry : js_midMap.entrySet()) {
                // Entries with zero or negative quantity are skipped, so unselected gifts are not
                // sent. A null value throws NullPointerException when unboxed.
                if (entry.getValue() > 0) {
                    List<Egroups.Entities> entitiesList =new ArrayList<>();
                    Egroups.Entities entities = new Egroups.Entities();
                    Egroups egroups = new Egroups();
                    // Only the first two parts of the split are used: "12-3456" gives group 12 and
                    // sku 3456, and "g1-a-b" gives group g1 and sku a. A key without "-" throws
                    // ArrayIndexOutOfBoundsException, which escapes this method.
                    String[] strings = entry.getKey().split("-");//  key的格式：groupid-skuid
                    String groupId = strings[0]; String skuId = strings[1];
                    egroups.setGroupId(groupId);
                    entities.setGiftSkuId(skuId);
                    entities.setQty(entry.getValue());
                    entitiesList.add(entities);
                    egroups.setEntities(entitiesList);
                    // Every kept entry becomes its own Egroups holding one entity; grouping below
                    // merges those that share a group id.
                    egroupsList.add(egroups);
                }
            }
            // For example, {"g1-s1"=2, "g1-s2"=1, "g2-s3"=0} becomes one group g1 holding entities
            // s1 and s2, and g2 is dropped. Group order follows HashMap iteration, so it is not
            // fixed.
            Map<String, List<Egroups>> groupData = group(egroupsList);

            for (Map.Entry<String, List<Egroups>> dataEntry : groupData.entrySet()) {
                JSONObject dataEntryJson = new JSONObject();
                dataEntryJson.put("groupId",dataEntry.getKey());
                JSONArray JsonArray = new JSONArray();
                List<Egroups> value = dataEntry.getValue();
                for (Egroups egroups : value){
                    // Entities from every Egroups in a bucket are flattened into one array under
                    // that groupId, using the keys GiftSkuId and Qty.
                    for (Egroups.Entities entitiesData : egroups.getEntities()){
                        JSONObject entitiesJson = new JSONObject();
                        entitiesJson.put("GiftSkuId",entitiesData.getGiftSkuId());
                        entitiesJson.put("Qty",entitiesData.getQty());
                        JsonArray.put(entitiesJson);
                    }
                }
                dataEntryJson.put("entities",JsonArray);
                array.put(dataEntryJson);
            }

            // An empty or all-zero map still sends "egroups" as an empty array.
            object.put("egroups", array);

            RequestUtils request = new RequestUtils(context, params);
            String _req = request.prepareReq(object.toString(), "Shopping.Cashier.SingleProCreaPreOrder");
            DebugLog.d("requestParams==>>" + _req);
            params.setBodyContent(_req);
            params.setAsJsonContent(true);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onCancelled(CancelledException cex) {
                DebugLog.e(cex.toString());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }

            @Override
            public void onFinished() {
                DebugLog.e("onFinished");
            }

            @Override
            public void onSuccess(String result) {
                DebugLog.e("result==" + result);
                try {
                    JSONObject all = new JSONObject(result);
                    int code = all.getInt("code");
                    // Only code 200 triggers onJS, with no payload. Any other code is ignored
                    // without a toast.
                    if (code == 200) {
                        if (onJSListener != null)
                            onJSListener.onJS();
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    DebugLog.e("ex==" + ex);
                }
            }
        });
    }

    /**
     * Buckets Egroups by group id, keeping each bucket in list order. For example, [g1, g2, g1]
     * gives {g1: [first, third], g2: [second]}. HashMap gives no order between buckets.
     */
    private Map<String, List<Egroups>> group(List<Egroups> list) {
        Map<String, List<Egroups>> data = new HashMap<>();
        for (Egroups egroups : list){
            if (data.containsKey(egroups.getGroupId())){
                data.get(egroups.getGroupId()).add(egroups);
            }else {
                List<Egroups> egroups1 = new ArrayList<>();
                egroups1.add(egroups);
                data.put(egroups.getGroupId(), egroups1);
            }
        }
        return data;
    }

    /**
     * Replaces any earlier checkout listener; passing null makes a successful checkout silent.
     */
    public void setJSListener(onJSListener js_listener) {
        this.onJSListener = js_listener;
    }

    /**
     * Declared after its setter but an ordinary instance field, null until setJSListener is
     * called.
     */
    private onJSListener onJSListener;

    /**
     * The field above shares this interface's name. In the null check and call in getProductJS,
     * the name resolves to the field, while in declarations it names this type.
     */
    public interface onJSListener {
        void onJS();
    }

}
