/*
 * Sends the shopping-cart, coupon, gift and checkout requests to the server and hands the parsed
 * replies back through listener interfaces. Each public method builds a JSON body and turns it
 * into the request body with RequestUtils.prepareReq, under a dotted name that mirrors the URL
 * path. It then posts the request asynchronously through xUtils. The cart-changing calls share one
 * listener field, set beforehand with setOnShoppingCartDataListener; once a request is posted,
 * they pass the cart data on success and then call onFinished. Coupon, gift and payment calls take
 * their own listener per call.
 */
package com.fendador.util;

import android.content.Context;
import android.text.TextUtils;

import com.fendador.activity.R;
import com.fendador.cache.MyPreference;
import com.fendador.entity.Coupons;
import com.fendador.entity.EditShopCarBean;
import com.fendador.entity.Egroups;
import com.fendador.entity.ResponseBean;
import com.fendador.entity.ShopCarCoupon;
import com.fendador.entity.shopcarbean.ShoppingCarData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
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
 * 购物车 数据请求
 */
public class ShoppingCartReq {
    /**
     * Read when a getCouponsInfo reply arrives, not when the request is sent, so it must be set
     * before the response comes back; while it is null the coupon data is dropped.
     */
    private OnCouponsStatusInfoListener onCouponsStatusInfoListener;
    /**
     * Shared by getShopCarData, updateChooseStatus, deleteGoods, deleteRedeemGoods, updateCount
     * and editShoppingCart. It is read at callback time, so replacing it while a request is in
     * flight sends that reply to the new listener.
     */
    private OnShoppingCartDataListener onShoppingCartDataListener;
    /**
     * One Gson instance reused to parse the replies; getGoodsCoupons creates its own instead.
     */
    private final Gson gson;


    /**
     * Used for request preparation in RequestUtils, for preference lookups and for toasts of
     * server messages; pending callbacks hold this object, and so this context, until they finish.
     */
    private final Context mContext;


    /**
     * Creates no listeners; callers set the shared ones through the setters before issuing
     * requests.
     */
    public ShoppingCartReq(Context context) {
        this.gson = new Gson();
        this.mContext = context;
    }


    /**
     * 获取购物车数据
     */
    public void getShopCarData(String isBuyAgain, String memberId) {
        // Posts memberId to the cart detail endpoint, and isBuyAgain only when it is non-empty;
        // the dotted name passed to prepareReq below mirrors this path, the same pairing every
        // method here uses.
        RequestParams requestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Shopping/BuyCart/GetCartDetail");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", memberId);
            // An empty or null isBuyAgain leaves the key out entirely, e.g. isBuyAgain "" produces
            // a body holding only memberId.
            if (!TextUtils.isEmpty(isBuyAgain)) {
                jsonObject.put("isBuyAgain", isBuyAgain);
            }
            // prepareReq takes the plain JSON text and the endpoint name and returns the string
            // actually sent as the body; setAsJsonContent then marks that body as JSON.
            String siToken = new RequestUtils(mContext, requestParams).prepareReq(jsonObject.toString(), "Shopping.BuyCart.GetCartDetail");
            DebugLog.d("requestParams==>>" + siToken);
            requestParams.setBodyContent(siToken);
            requestParams.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Asynchronous: this method returns at once, and results arrive only through the callbacks
        // below.
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                Type type = new TypeToken<ResponseBean<ShoppingCarData>>() {
                }.getType();
                ResponseBean<ShoppingCarData> responseBean = gson.fromJson(result, type);
                // A reply with isSuccess false is dropped here without a toast, unlike the other
                // cart calls, which show the server message.
                if (responseBean != null && responseBean.isSuccess()) {
                    if (onShoppingCartDataListener != null) {
                        onShoppingCartDataListener.onShoppingCartData(responseBean.getData());
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                if (onShoppingCartDataListener != null) {
                    onShoppingCartDataListener.onFinished();
                }
            }
        });
    }
    /**
     * 商品选择状态更新
     */
    public void updateChooseStatus(String memberId, List<String> skuIds, final int isCheckAll) {
        // The memberId argument only gates the call; the body below takes the member id from
        // MyPreference instead. An empty id returns without posting, so no listener callback
        // fires.
        if (TextUtils.isEmpty(memberId)) {
            return;
        }
        RequestParams requestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Shopping/BuyCart/CheckProductBuyCart");
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        // skuIds must not be null, since this loop runs outside the try; the entries keep their
        // order, and an empty list sends an empty skuIds array.
        for (String skuId : skuIds) {
            jsonArray.put(skuId);
        }
        try {
            jsonObject.put("memberId", MyPreference.getInstance(mContext).getMemberID());
            jsonObject.put("skuIds", jsonArray);
            // isCheckAll is passed through unchanged as an integer.
            jsonObject.put("isCheckAll", isCheckAll);
            String siToken = new RequestUtils(mContext, requestParams).prepareReq(jsonObject.toString(), "Shopping.BuyCart.CheckProductBuyCart");
            DebugLog.d("requestParams==>>" + siToken);
            requestParams.setBodyContent(siToken);
            requestParams.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                // Parsing is wrapped so that a malformed reply is logged rather than escaping the
                // callback.
                try {
                    Type type = new TypeToken<ResponseBean<ShoppingCarData>>() {
                    }.getType();
                    ResponseBean<ShoppingCarData> responseBean = gson.fromJson(result, type);
                    if (responseBean != null) {
                        if (responseBean.isSuccess()) {
                            if (onShoppingCartDataListener != null) {
                                onShoppingCartDataListener.onShoppingCartData(responseBean.getData());
                            }
                        } else if (!TextUtils.isEmpty(responseBean.getMessage())) {
                            ToastUtil.showMsg(mContext, responseBean.getMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are only logged; the listener still gets onFinished.
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                if (onShoppingCartDataListener != null) {
                    onShoppingCartDataListener.onFinished();
                }
            }
        });
    }

    /**
     * 删除购物车中的商品
     */
    public void deleteGoods(final String memberId, String skuId) {
        // Deletes a single SKU but wraps it in a one-element skuIds array; the reply is the
        // refreshed cart, handled as in updateChooseStatus.
        RequestParams requestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Shopping/BuyCart/DelProduct");
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            jsonArray.put(skuId);
            jsonObject.put("skuIds", jsonArray);
            // Unlike updateChooseStatus, this uses the memberId argument as given.
            jsonObject.put("memberId", memberId);
            String siToken = new RequestUtils(mContext, requestParams).prepareReq(jsonObject.toString(), "Shopping.BuyCart.DelProduct");
            DebugLog.d("requestParams==>>" + siToken);
            requestParams.setBodyContent(siToken);
            requestParams.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                try {
                    Type type = new TypeToken<ResponseBean<ShoppingCarData>>() {
                    }.getType();
                    ResponseBean<ShoppingCarData> responseBean = gson.fromJson(result, type);
                    // Same handling as the other cart calls: data to the shared listener on
                    // success, otherwise a toast of any server message.
                    if (responseBean != null) {
                        if (responseBean.isSuccess()) {
                            if (onShoppingCartDataListener != null) {
                                onShoppingCartDataListener.onShoppingCartData(responseBean.getData());
                            }
                        } else if (!TextUtils.isEmpty(responseBean.getMessage())) {
                            ToastUtil.showMsg(mContext, responseBean.getMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                if (onShoppingCartDataListener != null) {
                    onShoppingCartDataListener.onFinished();
                }
            }
        });
    }

    /**
     * 购物车 删除提货券
     */
    public void deleteRedeemGoods(Context context, String memberId, String giftSkuId, String groupId) {
        // Removes one gift, giftSkuId within groupId, from the cart. The context argument is used
        // only to read the client code, while request preparation and toasts use mContext.
        RequestParams requestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Shopping/BuyCart/DelCartGift");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("giftSkuId", giftSkuId);
            jsonObject.put("groupId", groupId);
            // JSON keys are case-sensitive, so memberid and clientid go out lower-case, unlike
            // memberId in the other requests.
            jsonObject.put("memberid", memberId);
            // getClientCode receives the ver_code string resource as its argument.
            jsonObject.put("clientid", MyPreference.getInstance(context).getClientCode(context.getResources().getString(R.string.ver_code)));
            String siToken = new RequestUtils(mContext, requestParams).prepareReq(jsonObject.toString(), "Shopping.BuyCart.DelCartGift");
            DebugLog.d("requestParams==>>" + siToken);
            requestParams.setBodyContent(siToken);
            requestParams.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                try {
                    Type type = new TypeToken<ResponseBean<ShoppingCarData>>() {
                    }.getType();
                    ResponseBean<ShoppingCarData> responseBean = gson.fromJson(result, type);
                    // The reply is read as the refreshed cart, so a successful delete updates the
                    // listener's view without a separate getShopCarData call.
                    if (responseBean != null) {
                        if (responseBean.isSuccess()) {
                            if (onShoppingCartDataListener != null) {
                                onShoppingCartDataListener.onShoppingCartData(responseBean.getData());
                            }
                        } else if (!TextUtils.isEmpty(responseBean.getMessage())) {
                            ToastUtil.showMsg(mContext, responseBean.getMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                if (onShoppingCartDataListener != null) {
                    onShoppingCartDataListener.onFinished();
                }
            }
        });
    }

    /**
     * 减少 或 添加数量
     */
    public void updateCount(String memberId, String skuId, int quantity) {
        // Sends skuId, quantity and memberId; quantity is passed through with no range check, so
        // zero or negative values reach the server as given.
        RequestParams requestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Shopping/BuyCart/UpProductBuyCart");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("skuId", skuId);
            jsonObject.put("quantity", quantity);
            jsonObject.put("memberId", memberId);
            String siToken = new RequestUtils(mContext, requestParams).prepareReq(jsonObject.toString(), "Shopping.BuyCart.UpProductBuyCart");
            DebugLog.d("requestParams==>>" + siToken);
            requestParams.setBodyContent(siToken);
            requestParams.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);

                try {
                    Type type = new TypeToken<ResponseBean<ShoppingCarData>>() {
                    }.getType();
                    ResponseBean<ShoppingCarData> responseBean = gson.fromJson(result, type);
                    // A null responseBean, for example from an empty body, produces neither data
                    // nor a toast, only onFinished.
                    if (responseBean != null) {
                        if (responseBean.isSuccess()) {
                            if (onShoppingCartDataListener != null) {
                                onShoppingCartDataListener.onShoppingCartData(responseBean.getData());
                            }
                        } else if (!TextUtils.isEmpty(responseBean.getMessage())) {
                            ToastUtil.showMsg(mContext, responseBean.getMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                if (onShoppingCartDataListener != null) {
                    onShoppingCartDataListener.onFinished();
                }
            }
        });
    }

    /**
     * 获取（购物车内）商品优惠券信息
     */
    public void getCouponsInfo(List<String> strings) {
        // Posts only skuIds, with no memberId, and reads the reply as a list of ShopCarCoupon for
        // the coupon-status listener field.
        final RequestParams requestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "ShoppingMall/MallCoupon/GetShoppingCartCoupon");
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            // strings must not be null; each entry becomes one array element in order.
            for (String str : strings) {
                jsonArray.put(str);
            }
            jsonObject.put("skuIds", jsonArray);
            String siToken = new RequestUtils(mContext, requestParams).prepareReq(jsonObject.toString(), "ShoppingMall.MallCoupon.GetShoppingCartCoupon");
            DebugLog.d("requestParams==>>" + siToken);
            requestParams.setBodyContent(siToken);
            requestParams.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                try {
                    Type type = new TypeToken<ResponseBean<List<ShopCarCoupon>>>() {
                    }.getType();
                    ResponseBean<List<ShopCarCoupon>> responseBean = gson.fromJson(result, type);
                    // Data is passed on only when a listener is set and the reply reports success;
                    // a success reply whose data list is null is still forwarded as null.
                    if (onCouponsStatusInfoListener != null && responseBean != null && responseBean.isSuccess()) {
                        onCouponsStatusInfoListener.onCouponsStatusInfo(responseBean.getData());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                DebugLog.e(cex.toString());
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 获取（购物车内）商品优惠券信息
     */
    public void getGoodsCoupons(List<String> strings, String memberId, final OnGoodsCouponsListener onGoodsCouponsListener) {
        // Uses skuIdList rather than skuIds as the array key, and takes its listener per call
        // instead of from a field.
        final RequestParams requestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "ShoppingMall/MallCoupon/GetCouponListByBuyCart");
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            for (String str : strings) {
                jsonArray.put(str);
            }
            jsonObject.put("skuIdList", jsonArray);
            jsonObject.put("memberId", memberId);
            String siToken = new RequestUtils(mContext, requestParams).prepareReq(jsonObject.toString(), "ShoppingMall.MallCoupon.GetCouponListByBuyCart");
            requestParams.setBodyContent(siToken);
            DebugLog.d("requestParams==>>" + siToken);
            requestParams.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                // A local Gson shadows the shared field, and the reply is read directly as a
                // Coupons object rather than through ResponseBean.
                Gson gson = new Gson();
                try {
                    Type type = new TypeToken<Coupons>() {
                    }.getType();
                    Coupons coupons = gson.fromJson(result, type);
                    // Success here means code 200 and non-null data; any other code or missing
                    // data skips onGoodsCoupons, but onFinished still follows.
                    if (coupons != null && coupons.getCode() == 200 && coupons.getData() != null) {
                        if (onGoodsCouponsListener != null) {
                            onGoodsCouponsListener.onGoodsCoupons(coupons);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                DebugLog.e(cex.toString());
            }

            @Override
            public void onFinished() {
                if (onGoodsCouponsListener != null) {
                    onGoodsCouponsListener.onFinished();
                }
            }
        });
    }

    /**
     * 领取优惠券
     */
    public void receiveCoupon(String memberId, String platForm, String skuId, String activiteID, final OnReceiveCouponListener onReceiveCouponListener) {
        // Claims the coupon of activity activiteID for skuId. The key skuid is lower-case while
        // memberId and platForm keep their casing; all of them are sent exactly as written.
        final RequestParams requestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "ShoppingMall/MallCoupon/AcquireCouponByProduct");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("skuid", skuId);
            jsonObject.put("platForm", platForm);
            jsonObject.put("activiteID", activiteID);
            jsonObject.put("memberId", memberId);
            String siToken = new RequestUtils(mContext, requestParams).prepareReq(jsonObject.toString(), "ShoppingMall.MallCoupon.AcquireCouponByProduct");
            DebugLog.d("requestParams==>>" + siToken);
            requestParams.setBodyContent(siToken);
            requestParams.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                try {
                    // The reply data is not used, so it is read as ResponseBean<Object> only to
                    // check isSuccess.
                    Type type = new TypeToken<ResponseBean<Object>>() {
                    }.getType();
                    ResponseBean<Object> responseBean = gson.fromJson(result, type);
                    // A reply marked unsuccessful reaches neither onReceiveCouponSuccess nor
                    // onError; only onFinished tells the caller the call ended.
                    if (responseBean != null && responseBean.isSuccess()) {
                        if (onReceiveCouponListener != null) {
                            onReceiveCouponListener.onReceiveCouponSuccess();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
                // Only transport errors reach the listener's onError, and onFinished follows it.
                if (onReceiveCouponListener != null) {
                    onReceiveCouponListener.onError();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
                DebugLog.e(cex.toString());
            }

            @Override
            public void onFinished() {
                if (onReceiveCouponListener != null) {
                    onReceiveCouponListener.onFinished();
                }
            }
        });
    }

    /**
     * 编辑赠品信息提交
     *
     * @param confirmList 键为 "groupId_giftSkuId"，值为数量
     */
    public void summitAddGift(Map<String, Integer> confirmList, final OnShopCartAddGiftListener onShopCartAddGiftListener) {
        // Turns the selected gift quantities into an egroups array grouped by groupId. Example:
        // {"g1_s1":2, "g1_s2":1, "g2_s3":0} gives one group g1 with entities [{GiftSkuId s1, Qty
        // 2}, {GiftSkuId s2, Qty 1}]; g2 is dropped because its only quantity is 0.
        final RequestParams requestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Shopping/BuyCart/EditCartGifts");
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            List<Egroups> list = new ArrayList<>();
            for (Map.Entry<String, Integer> entry : confirmList.entrySet()) {
                // Zero or negative quantities are skipped, so a group whose gifts are all 0
                // disappears from the request; a null value throws when it is unboxed for this
                // comparison.
                if (entry.getValue() > 0) {
                    Egroups egroups = new Egroups();
                    String key = entry.getKey();
                    // Each key must contain an underscore: part 0 is the groupId and part 1 the
                    // giftSkuId. A key without one throws ArrayIndexOutOfBoundsException, which
                    // the JSONException catch does not handle. A key with more underscores keeps
                    // only the first two parts, e.g. "g_1_s" gives groupId g and giftSkuId 1.
                    String[] split = key.split("_");
                    String groupId = split[0];
                    String giftSkuId = split[1];
                    egroups.setGroupId(groupId);
                    // Each Egroups built here holds exactly one entity; group() then collects the
                    // ones that share a groupId.
                    List<Egroups.Entities> Elist = new ArrayList<>();
                    Egroups.Entities bean = new Egroups.Entities();
                    bean.setGiftSkuId(giftSkuId);
                    bean.setQty(entry.getValue());
                    Elist.add(bean);
                    egroups.setEntities(Elist);
                    list.add(egroups);
                }

            }

            // group uses a HashMap, so groups are sent in no fixed order; within a group, entities
            // follow the iteration order of confirmList.
            Map<String, List<Egroups>> groupTest = group(list);

            for (Map.Entry<String, List<Egroups>> entry : groupTest.entrySet()) {
                JSONObject object = new JSONObject();
                object.put("groupId", entry.getKey());
                JSONArray entitiesArray = new JSONArray();
                List<Egroups> children = entry.getValue();
                for (Egroups bean : children) {
                    List<Egroups.Entities> entities = bean.getEntities();
                    for (Egroups.Entities e1 : entities) {
                        JSONObject giftObject = new JSONObject();
                        // Gift fields use the capitalised keys GiftSkuId and Qty, while groupId
                        // and entities stay lower-case.
                        giftObject.put("GiftSkuId", e1.getGiftSkuId());
                        giftObject.put("Qty", e1.getQty());
                        entitiesArray.put(giftObject);
                    }
                }
                object.put("entities", entitiesArray);
                jsonArray.put(object);
            }
            // The member id comes from MyPreference rather than from a parameter.
            jsonObject.put("memberId", MyPreference.getInstance(mContext).getMemberID());
            jsonObject.put("egroups", jsonArray);
            String siToken = new RequestUtils(mContext, requestParams).prepareReq(jsonObject.toString(), "Shopping.BuyCart.EditCartGifts");
            requestParams.setAsJsonContent(true);
            requestParams.setBodyContent(siToken);
            DebugLog.d("requestParams==>>" + siToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                try {
                    Type type = new TypeToken<ResponseBean<Object>>() {
                    }.getType();
                    ResponseBean<Object> responseBean = gson.fromJson(result, type);
                    // Only a success reply calls onShopCartAddGiftSuccess; failures and transport
                    // errors end with onFinished alone.
                    if (responseBean != null && responseBean.isSuccess()) {
                        if (onShopCartAddGiftListener != null) {
                            onShopCartAddGiftListener.onShopCartAddGiftSuccess();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                DebugLog.e(cex.toString());
            }

            @Override
            public void onFinished() {
                if (onShopCartAddGiftListener != null) {
                    onShopCartAddGiftListener.onFinished();
                }
            }
        });
    }

    /**
     * 按groupID分组
     */
    private Map<String, List<Egroups>> group(List<Egroups> list) {
        // Buckets the list by groupId and keeps input order inside each bucket, e.g. [A(g1),
        // B(g2), C(g1)] gives g1 → [A, C] and g2 → [B]. A null groupId is allowed as a HashMap
        // key.
        Map<String, List<Egroups>> childrenDataH = new HashMap<>();
        for (Egroups bean : list) {
            if (!childrenDataH.containsKey(bean.getGroupId())) {
                List<Egroups> childData = new ArrayList<>();
                childData.add(bean);
                childrenDataH.put(bean.getGroupId(), childData);
            } else {
                List<Egroups> childData = childrenDataH.get(bean.getGroupId());
                if (childData != null) {
                    childData.add(bean);
                }
            }
        }
        return childrenDataH;
    }

    /**
     * go订单 支付
     */
    public void payCrossBorderPurcharse(String memberId, String merchantCode, final OnGoPayListener onGoPayListener) {
        // Requests a cross-border checkout. The raw reply string is handed to onGoPay with no
        // parsing or success check, so the listener must inspect it.
        RequestParams requestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Shopping/Cashier/CreateCrossCheckOut");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", memberId);
            jsonObject.put("MerchantCode", merchantCode);
            // fromSite is a fixed integer sent as is.
            jsonObject.put("fromSite", 1);
            String siToken = new RequestUtils(mContext, requestParams).prepareReq(jsonObject.toString(), "Shopping.Cashier.CreateCrossCheckOut");
            DebugLog.d("RequestParams==>>" + siToken);
            requestParams.setBodyContent(siToken);
            requestParams.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Called for any HTTP success, even when the body reports a business failure.
                if (onGoPayListener != null) {
                    onGoPayListener.onGoPay(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                if (onGoPayListener != null) {
                    onGoPayListener.onFinished();
                }
            }
        });
    }
    /**
     * AY订单 支付
     */
    public void payGoods(String memberId, String merchantCode, final OnGoPayListener onGoPayListener) {
        // Same flow as payCrossBorderPurcharse but against CreatePreOrder, with an extra fixed
        // isAllowHT value.
        RequestParams requestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Shopping/Cashier/CreatePreOrder");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", memberId);
            jsonObject.put("MerchantCode", merchantCode);
            jsonObject.put("fromSite", 1);
            jsonObject.put("isAllowHT", 1);
            String siToken = new RequestUtils(mContext, requestParams).prepareReq(jsonObject.toString(), "Shopping.Cashier.CreatePreOrder");
            DebugLog.d("requestParams==>>" + siToken);
            requestParams.setBodyContent(siToken);
            requestParams.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // As in payCrossBorderPurcharse, the unparsed body goes straight to the listener.
                if (onGoPayListener != null) {
                    onGoPayListener.onGoPay(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                if (onGoPayListener != null) {
                    onGoPayListener.onFinished();
                }
            }
        });
    }
    /**
     * Replaces the cart contents with the given selection: every product of every EditShopCarBean
     * becomes one {skuId, Qty, IsChoose} entry in a flat products array, so the grouping is
     * dropped. A null list returns without posting or callback, and an empty list sends an empty
     * products array.
     */
    public void editShoppingCart(String memberId, List<EditShopCarBean> edit) {
        if (edit == null) {
            return;
        }
        DebugLog.d("result==>>" + new Gson().toJson(edit));
        RequestParams requestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Shopping/BuyCart/ResetBuyCart");
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            for (EditShopCarBean shopCarBean : edit){
                // getList must not return null, or the inner loop throws a NullPointerException
                // that the JSONException catch does not handle, and no request is made.
                List<EditShopCarBean.EditShopCarPro>child=shopCarBean.getList();
                for (EditShopCarBean.EditShopCarPro pro : child){
                    // The per-product try means that an entry which fails to serialise is skipped
                    // while the rest are still sent.
                    try {
                        JSONObject proObject = new JSONObject();
                        proObject.put("skuId", pro.getSkuId());
                        proObject.put("Qty", pro.getChooseQty());
                        proObject.put("IsChoose", pro.getProCheckStatus());
                        jsonArray.put(proObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            jsonObject.put("products", jsonArray);
            jsonObject.put("memberId", memberId);
            String siToken = new RequestUtils(mContext, requestParams).prepareReq(jsonObject.toString(), "Shopping.BuyCart.ResetBuyCart");
            DebugLog.d("requestParams==>>" + siToken);
            requestParams.setBodyContent(siToken);
            requestParams.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                try {
                    Type type = new TypeToken<ResponseBean<ShoppingCarData>>() {
                    }.getType();
                    ResponseBean<ShoppingCarData> responseBean = gson.fromJson(result, type);
                    // The refreshed cart comes back through the shared listener, as in the other
                    // cart calls.
                    if (responseBean != null) {
                        if (responseBean.isSuccess()) {
                            if (onShoppingCartDataListener != null) {
                                onShoppingCartDataListener.onShoppingCartData(responseBean.getData());
                            }
                        } else if (!TextUtils.isEmpty(responseBean.getMessage())) {
                            ToastUtil.showMsg(mContext, responseBean.getMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e("ex==1"+ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                DebugLog.e("ex==2"+cex.getCause());
            }

            @Override
            public void onFinished() {
                if (onShoppingCartDataListener != null) {
                    onShoppingCartDataListener.onFinished();
                }
            }
        });
    }

    /**
     * 购物车业务 回调接口
     */
    public interface OnShoppingCartDataListener {
        /**
         * Called with the server's cart data on a successful reply; it receives null if the reply
         * carried no data.
         */
        void onShoppingCartData(ShoppingCarData shopCarData);

        /**
         * Called when a posted cart request ends, whether it succeeded, failed or was cancelled.
         */
        void onFinished();
    }

    /**
     * Replaces any earlier listener; passing null silences cart callbacks.
     */
    public void setOnShoppingCartDataListener(OnShoppingCartDataListener onShoppingCartDataListener) {
        this.onShoppingCartDataListener = onShoppingCartDataListener;
    }

    /**
     * 优惠券 回调接口
     */
    public interface OnCouponsStatusInfoListener {
        /**
         * Receives the coupon list from getCouponsInfo on a successful reply.
         */
        void onCouponsStatusInfo(List<ShopCarCoupon> couponsList);

        void onFinished();
    }

    public void setOnCouponsStatusInfoListener(OnCouponsStatusInfoListener onCouponsStatusInfoListener) {
        this.onCouponsStatusInfoListener = onCouponsStatusInfoListener;
    }

    /**
     * 领取优惠券 回调接口
     */
    public interface OnReceiveCouponListener {
        void onReceiveCouponSuccess();

        /**
         * Called only for transport failures, not for a server reply marked unsuccessful.
         */
        void onError();

        void onFinished();
    }


    /**
     * 编辑赠品信息提交 回调接口
     */
    public interface OnShopCartAddGiftListener {
        void onShopCartAddGiftSuccess();

        void onFinished();
    }

    /**
     * 支付，回调接口
     */
    public interface OnGoPayListener {
        /**
         * data is the unparsed response body.
         */
        void onGoPay(String data);

        void onFinished();
    }

    /**
     * 获取商品优惠券信息
     */
    public interface OnGoodsCouponsListener {
        /**
         * Receives the whole Coupons object, already checked for code 200 and non-null data.
         */
        void onGoodsCoupons(Coupons coupons);

        void onFinished();
    }
}
