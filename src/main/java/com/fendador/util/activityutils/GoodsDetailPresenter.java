/*
 * Runs the product-detail page's server calls (product and SPU data, shop info, promotions,
 * coupons, add-on goods, cart, reminders and live entry). Each public method builds a JSON
 * request, sends it asynchronously through xUtils' x.http() as a GET or POST, and passes parsed
 * results to a listener. Most listeners are stored in fields through setter methods and must be
 * set before the matching response arrives, since success paths call them directly; getProductZP
 * takes its listener as an argument instead. All requests but seckillRemind and getProductLive are
 * signed or wrapped by RequestUtils: prepareReq_Get for GETs, prepareReq producing the POST body.
 */
package com.fendador.util.activityutils;

import android.app.Activity;
import android.text.TextUtils;

import com.fendador.activity.goodsdetail.ProductSkuDialog;
import com.fendador.activity.thirdStore.bean.ThirdShopInfoBean;
import com.fendador.backbean.SpuDataBackBean;
import com.fendador.cache.MyPreference;
import com.fendador.entity.Coupons;
import com.fendador.entity.Egroups;
import com.fendador.entity.GoodZP;
import com.fendador.entity.ResponseBean;
import com.fendador.eshoppinng.utils.LogUtils;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.InterNetUtil;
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

public class GoodsDetailPresenter extends InterNetUtil {
    private Coupons goodsDetailCouponData;

    /**
     * Context for RequestUtils, MyPreference member lookups, toasts and the progress dialog; it is
     * held for the presenter's lifetime.
     */
    private Activity activity;
    /**
     * Receives getProductInfo's data object as a JSON string; set through setOngetDataListener.
     */
    private ongetDataListener ongetDataListener;
    /**
     * Receives the customer-service chat ID from getStoreCustomerId; set through
     * setShopChatIdListener.
     */
    private onShopChatIdListener onShopChatIdListener;

    public GoodsDetailPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * 调用商品详情接口
     */
    public void getProductInfo(String skuId) {
        // getProductInfo is the only call here that shows the progress dialog; onSuccess, onError
        // and onCancelled each close it again.
        showProDlg(activity);
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "gdservice/goods/find/sku/and/spu/details/by/skuid");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("skuid", skuId);
            RequestUtils requestUtils = new RequestUtils(activity, params);
            // The dotted method name mirrors the URL path after the service prefix
            // (goods/find/sku/... becomes goods.find.sku...). The returned value is not used; the
            // GET goes out with params as RequestUtils left them.
            requestUtils.prepareReq_Get(jsonObject.toString(), "goods.find.sku.and.spu.details.by.skuid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(final String result) {
                DebugLog.e(result);
                // Closed before parsing, so the dialog disappears even when the body is not valid
                // JSON.
                cancelProDlg();
                try {
                    JSONObject json = new JSONObject(result);
                    int code = json.getInt("code");
                    // Any code other than 200 ends here silently: the listener is not called and
                    // nothing is shown.
                    if (code == 200) {
                        JSONObject data = json.getJSONObject("data");
                        // The data object is serialized back to a string, so the listener does its
                        // own parsing.
                        ongetDataListener.ongetData(data.toString());
                    }

                } catch (JSONException e) {
                    DebugLog.e(e.toString());
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                cancelProDlg();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                cancelProDlg();
            }

            @Override
            public void onFinished() {

            }

        });
    }

    /**
     * 获取第三方店铺信息
     */
    public void getThirdShopInfo(String storeId) {
        // Unlike getProductInfo, this GET shows no progress dialog and reports no failure to its
        // caller.
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "stoservice/store/storeid");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("storeid", storeId);
            RequestUtils requestUtils = new RequestUtils(activity, params);
            requestUtils.prepareReq_Get(jsonObject.toString(), "store.storeid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(final String result) {
                LogUtils.json("第三方店铺数据", result);
                try {
                    JSONObject json = new JSONObject(result);
                    int code = json.getInt("code");
                    if (code == 200) {
                        JSONObject data = json.getJSONObject("data");
                        Gson gson=new Gson();
                        // Gson maps the "data" object onto ThirdShopInfoBean; fields it does not
                        // find keep their defaults.
                        ThirdShopInfoBean bean = gson.fromJson(data.toString(), ThirdShopInfoBean.class);
                        // Calls the listener registered with setShopInfoListener; the field is
                        // declared after this method.
                        onShopInfoListener.onSuccess(bean);
                    }
                } catch (JSONException e) {
                    DebugLog.e(e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e("mineFragment" + ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Delivers the parsed third-party shop information from getThirdShopInfo.
     */
    public interface onShopInfoListener {
        void onSuccess(ThirdShopInfoBean data);
    }

    private onShopInfoListener onShopInfoListener;

    public  void setShopInfoListener(onShopInfoListener onShopInfoListener) {
        this.onShopInfoListener = onShopInfoListener;
    }

    /**
     * 获取店铺的客服chatId
     */
    public void getStoreCustomerId(String storeId) {
        // Same GET pattern as getThirdShopInfo, but the result is a single ID instead of an
        // object.
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "stoservice/store/customerid");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("storeid", storeId);
            RequestUtils requestUtils = new RequestUtils(activity, params);
            requestUtils.prepareReq_Get(jsonObject.toString(), "store.customerid");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(final String result) {
                DebugLog.e(result);
                try {
                    JSONObject json = new JSONObject(result);
                    int code = json.getInt("code");
                    if (code == 200) {
                        //客服chatId
                        String customerId = json.getString("data");
                        onShopChatIdListener.onSuccess(customerId);
                    }
                } catch (JSONException e) {
                    DebugLog.e(e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e("mineFragment" + ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 根据商品skuid获取促销信息
     */
    public void getProductPromotion(String skuid) {
        // POST to the CS host; the signed body comes from prepareReq rather than from query
        // parameters.
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Shopping/Prom/GetProductPromotion");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("skuid", skuid);
            RequestUtils requestUtils = new RequestUtils(activity, params);
            // prepareReq returns the full request body built from the JSON payload and the dotted
            // method name; it is sent as-is.
            String requestParams = requestUtils.prepareReq(jsonObject.toString(), "Shopping.Prom.GetProductPromotion");
            DebugLog.e(requestParams);
            params.setBodyContent(requestParams);
            // Sends the body with a JSON content type; it is set after setBodyContent in every
            // POST here.
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(final String data) {
                DebugLog.d("促销的数据返回"+data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    int code = jsonObject.getInt("code");
                    // Unlike most methods here, a non-200 code reaches the listener through
                    // onFail. Network errors, cancellation and malformed JSON call neither
                    // listener method.
                    if (code == 200) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        onCuXiaoDataListener.onCuXiaoData(dataObject.toString());
                    }else {
                        onCuXiaoDataListener.onFail();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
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

            }

        });
    }

    /**
     * 按商品领券
     */
    public void lingQuCoupon(String skuid,String promotionId,String platform,String memberId) {
        // Claims a coupon for one product. The key spellings skuId, platForm, activiteID and
        // memberId are sent exactly as written.
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS
                + "ShoppingMall/MallCoupon/AcquireCouponByProduct");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("skuId", skuid);
            jsonObject.put("platForm", platform);
            jsonObject.put("activiteID", promotionId);
            jsonObject.put("memberId", memberId);
            RequestUtils requestUtils = new RequestUtils(activity, params);
            String requestParams = requestUtils.prepareReq(jsonObject.toString(),
                    "ShoppingMall.MallCoupon.AcquireCouponByProduct");
            DebugLog.d("requestParams==>>" + requestParams);
            params.setBodyContent(requestParams);
            params.setAsJsonContent(true);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(final String result) {
                DebugLog.d("result==" + result);
                try {
                    // The TypeToken carries the generic type ResponseBean<Object> to Gson, which
                    // plain ResponseBean.class cannot; data stays untyped because only code and
                    // message are used.
                    java.lang.reflect.Type type = new TypeToken<ResponseBean<Object>>(){}.getType();
                    ResponseBean<Object> bean = new Gson().fromJson(result,type);
                    // Gson returns null for an empty body, in which case the listener is not
                    // called.
                    if (bean!=null){
                        // Code and message are passed on for every code, failures included, so the
                        // listener decides what to show.
                        onLingQuCouponsListener.onLingQuCoupons(bean.getCode(),bean.getMessage());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    DebugLog.e("ex==" + ex);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                DebugLog.e(cex.toString());
            }

            @Override
            public void onFinished() {
                DebugLog.e("onFinished");
            }
        });
    }

    /**
     * 从购物车页获取优惠券
     */
    public void getProductCoupons(String[] skuidS, String memberId) {
        // Asks for coupons usable with a set of SKUs. For skuidS {"A","B"} the payload is
        // {"skuIdList":["A","B"],"memberId":...}; an empty array sends an empty list.
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "ShoppingMall/MallCoupon/GetCouponListByBuyCart");
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            for (String skuid : skuidS) {
                jsonArray.put(skuid);
            }
            jsonObject.put("skuIdList", jsonArray);
            jsonObject.put("memberId", memberId);
            RequestUtils requestUtils = new RequestUtils(activity, params);
            String requestParams = requestUtils.prepareReq(jsonObject.toString(), "ShoppingMall.MallCoupon.GetCouponListByBuyCart");
            params.setBodyContent(requestParams);
            DebugLog.d("requestParams==>>" + requestParams);
            params.setAsJsonContent(true);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(final String result) {
                DebugLog.d("onSuccess==>>" + result);
                try {
                    Gson gson = new Gson();
                    // The whole response, code included, is mapped onto Coupons, so the status is
                    // read from the bean rather than from raw JSON.
                    Coupons goodsDetailCouponData = gson.fromJson(result, Coupons.class);
                    if (goodsDetailCouponData != null) {
                        int code = goodsDetailCouponData.getCode();
                        // Only code 200 reaches the listener; other codes and parse errors are
                        // only logged.
                        if (code == 200) {
                            onCouponsDataListener.onCouponsData(goodsDetailCouponData);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    DebugLog.e("ex==" + ex);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                DebugLog.e(cex.toString());
            }

            @Override
            public void onFinished() {
                DebugLog.e("onFinished");
            }
        });
    }

    /**
     * GET on the order host for the SPU and all its SKUs, looked up by spuid without member ID.
     */
    public void getGoodsOldSpu(String spuid) {
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "gdservice/goods/find/spu/and/allsku/details/by/spuid");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("spuid", spuid);
            RequestUtils requestUtils = new RequestUtils(activity, params);
            requestUtils.prepareReq_Get(jsonObject.toString(), "goods.find.spu.and.allsku.details.by.spuid");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(final String result) {
                LogUtils.json("spu数据", result);
                // No try block surrounds this parse, so a malformed body throws out of onSuccess
                // instead of being logged.
                SpuDataBackBean spuDataBackBean = new Gson().fromJson(result, SpuDataBackBean.class);
                if (null != spuDataBackBean && 200 == spuDataBackBean.getCode()) {
                    // Reports through the same onSpuListener as getGoodsSpu, so the listener
                    // cannot tell which of the two requests answered.
                    onSpuListener.onSpu(spuDataBackBean.getData());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                DebugLog.e(cex.toString());
            }

            @Override
            public void onFinished() {
                DebugLog.e("onFinished");
            }
        });
    }

    /**
     * POST variant of the SPU lookup on the CS host; it adds the member ID from MyPreference under
     * the lower-case key "memberid".
     */
    public void getGoodsSpu(String spuid) {
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Shopping/Product/GetSpuSpecs");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberid", MyPreference.getInstance(activity).getMemberID());
            jsonObject.put("spuid", spuid);
            RequestUtils requestUtils = new RequestUtils(activity, params);
            String requestParams = requestUtils.prepareReq(jsonObject.toString(), "Shopping.Product.GetSpuSpecs");
            DebugLog.e(requestParams);
            params.setBodyContent(requestParams);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(final String result) {
                LogUtils.json("spu数据", result);
                SpuDataBackBean spuDataBackBean = new Gson().fromJson(result, SpuDataBackBean.class);
                if (null != spuDataBackBean && 200 == spuDataBackBean.getCode()) {
                    onSpuListener.onSpu(spuDataBackBean.getData());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                DebugLog.e(cex.toString());
            }

            @Override
            public void onFinished() {
                DebugLog.e("onFinished");
            }
        });
    }


    /**
     * 加价购弹窗
     */
    public void getProductZP(String skuId, int num, String type, ProductSkuDialog.PayListen payListen, int jsyzId, onZPListener onZPListener) {

        // Same pre-order endpoint as getProductJS, but without "egroups", so the reply lists the
        // add-on goods on offer.
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Shopping/Cashier/SingleProCreaPreOrder");

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberid", MyPreference.getInstance(activity).getMemberID());
            jsonObject.put("skuId", skuId);
            jsonObject.put("qty", num);
            // IgnoreTip is 0 only when type is exactly "SKU"; any other value, including null
            // (which TextUtils.equals tolerates), sends 1.
            jsonObject.put("IgnoreTip", TextUtils.equals("SKU", type) ? 0 : 1);

            // isAllowHT is 1 in both calls to this endpoint.
            jsonObject.put("isAllowHT", 1);
            RequestUtils requestUtils = new RequestUtils(activity, params);
            String requestParams = requestUtils.prepareReq(jsonObject.toString(), "Shopping.Cashier.SingleProCreaPreOrder");
            DebugLog.e(requestParams);
            params.setBodyContent(requestParams);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(final String result) {
                DebugLog.e("result==" + result);
                try {
                    JSONObject json = new JSONObject(result);
                    int code = json.getInt("code");
                    // optJSONArray returns null when "data" is missing or not an array, rather
                    // than throwing as getJSONArray would.
                    JSONArray jsonArray = json.optJSONArray("data");
                    //5004 且带有数据时同样展示可选商品
                    if (code == 200 || (code == 5004 && jsonArray != null && jsonArray.length() > 0)) {
                        try {
                            if (jsonArray == null || jsonArray.length() == 0) {
                                // No add-on goods to choose from, so the dialog's PayListen
                                // continues straight to payment.
                                payListen.Pay();
                            } else {
                                Gson gs = new Gson();
                                List<GoodZP> goodZPList = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Each array element is serialized and parsed into its own
                                    // GoodZP, keeping the server's order.
                                    GoodZP category = gs.fromJson(jsonArray.get(i).toString(), GoodZP.class);
                                    goodZPList.add(category);
                                }
                                onZPListener.onZP(goodZPList);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // If "message" is absent, getString throws, the outer catch logs it, and
                        // no toast appears.
                        String msg = json.getString("message");
                        ToastUtil.showMsg(activity, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    DebugLog.e("ex==" + e);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                DebugLog.e(cex.toString());
            }

            @Override
            public void onFinished() {
                DebugLog.e("onFinished");
            }
        });
    }

    /**
     * Receives the add-on goods list from getProductZP when it has at least one item.
     */
    public interface onZPListener {
        void onZP(List<GoodZP> ZPdata);
    }


    /**
     * 换购
     */
    public void getProductJS(String skuId, int num, List<GoodZP> goodZPS, Map<String, Integer> selectGoodMap) {

        // Sends the chosen add-on goods to the same pre-order endpoint used by getProductZP.
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Shopping/Cashier/SingleProCreaPreOrder");
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        try {
            jsonObject.put("memberId", MyPreference.getInstance(activity).getMemberID());
            jsonObject.put("skuId", skuId);
            jsonObject.put("qty", num);

            // IgnoreTip is always 1 here, whatever the original request type was.
            jsonObject.put("IgnoreTip", 1);
            jsonObject.put("isAllowHT", 1);
            List<Egroups> egroupsList = new ArrayList<>();
            for (Map.Entry<String, Integer> entry : selectGoodMap.entrySet()) {
                // Entries with a quantity of zero or less are left out of the request.
                if (entry.getValue() > 0) {
                    Egroups egroups = new Egroups();
                    // Keys must have the form groupId-giftSkuId: "g1-s9" gives group g1 and gift
                    // SKU s9. A key without "-" makes ss[1] throw ArrayIndexOutOfBoundsException,
                    // which the JSONException catch does not handle; any part after a second "-"
                    // is ignored.
                    String[] ss = entry.getKey().split("-");
                    String groupId = ss[0];
                    String giftSkuId = ss[1];
                    egroups.setGroupId(groupId);
                    List<Egroups.Entities> entitiesList = new ArrayList<>();
                    Egroups.Entities entities = new Egroups.Entities();
                    entities.setGiftSkuId(giftSkuId);
                    entities.setQty(entry.getValue());
                    entitiesList.add(entities);
                    egroups.setEntities(entitiesList);
                    egroupsList.add(egroups);
                }
            }

//            1,key = groupId+"-"+GiftSkuId    value = qty
//            2,根据groupId进行分组
//            3,将egroups拼装到jsonObject中

            Map<String, List<Egroups>> groups = group(egroupsList);
            // Each Egroups built above holds exactly one entity, so entities with the same group
            // ID are merged here. For {"g1-a":2,"g1-b":1,"g2-c":0} the payload gets
            // [{"groupId":"g1","entities":[{"GiftSkuId":"a","Qty":2},{"GiftSkuId":"b","Qty":1}]}].
            // Group order follows HashMap iteration, not selection order.
            for (Map.Entry<String, List<Egroups>> entry : groups.entrySet()) {
                JSONObject entitiesJsonObject = new JSONObject();
                entitiesJsonObject.put("groupId", entry.getKey());
                JSONArray entitiesJsonArray = new JSONArray();
                List<Egroups.Entities> entitiesS = new ArrayList<>();
                for (Egroups egroups : entry.getValue()) {
                    entitiesS.addAll(egroups.getEntities());
                }
                for (Egroups.Entities entities : entitiesS) {
                    JSONObject giftJsonObject = new JSONObject();
                    giftJsonObject.put("GiftSkuId", entities.getGiftSkuId());
                    giftJsonObject.put("Qty", entities.getQty());
                    entitiesJsonArray.put(giftJsonObject);
                }
                entitiesJsonObject.put("entities", entitiesJsonArray);
                jsonArray.put(entitiesJsonObject);
            }

            // With nothing selected, "egroups" is sent as an empty array.
            jsonObject.put("egroups", jsonArray);

            RequestUtils requestUtils = new RequestUtils(activity, params);
            String requestParams = requestUtils.prepareReq(jsonObject.toString(), "Shopping.Cashier.SingleProCreaPreOrder");
            DebugLog.e(requestParams);
            params.setBodyContent(requestParams);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(final String result) {
                DebugLog.e("result==" + result);
                try {
                    JSONObject json = new JSONObject(result);
                    int code = json.getInt("code");
                    // Only code 200 notifies the listener registered through setJSListener; other
                    // codes are silent.
                    if (code == 200) {
                        onJSListener.onJS();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    DebugLog.e("ex==" + e);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                DebugLog.e(cex.toString());
            }

            @Override
            public void onFinished() {
                DebugLog.e("onFinished");
            }
        });
    }

    /**
     * 换购分组
     */
    public Map<String, List<Egroups>> group(List<Egroups> egroupsList) {
        // Buckets by group ID in a single pass. The first item with an ID creates its list, and
        // later items are appended, so order within a group matches the input. A null group ID is
        // a valid HashMap key and forms its own group.
        Map<String, List<Egroups>> map = new HashMap<>();
        for (Egroups egroups : egroupsList) {
            if (map.containsKey(egroups.getGroupId())) {
                map.get(egroups.getGroupId()).add(egroups);
            } else {
                List<Egroups> groupList = new ArrayList<>();
                groupList.add(egroups);
                map.put(egroups.getGroupId(), groupList);

            }
        }
        // An empty input gives an empty map.
        return map;
    }

    /**
     * Signals that getProductJS got code 200 for the chosen add-on goods.
     */
    public interface onJSListener {
        void onJS();
    }

    private onJSListener onJSListener;

    public  void setJSListener(onJSListener onJSListener) {
        this.onJSListener = onJSListener;
    }

    /**
     * 加入购物车
     */
    public void addCart(String skuId, int num, String action) {
        // Adds one SKU with the given quantity to the member's cart; the outcome is shown only as
        // a toast.
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Shopping/BuyCart/AddSingleToCart");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", MyPreference.getInstance(activity).getMemberID());
            jsonObject.put("skuid", skuId);
            jsonObject.put("qty", num);
            RequestUtils requestUtils = new RequestUtils(activity, params);
            String requestParams = requestUtils.prepareReq(jsonObject.toString(), "Shopping.BuyCart.AddSingleToCart");
            DebugLog.e(requestParams);
            params.setBodyContent(requestParams);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(final String result) {
                DebugLog.d(result);
                try {
                    JSONObject json = new JSONObject(result);
                    // The server's message is shown whatever the code is, so success and failure
                    // text both appear. An empty message shows nothing, and a missing one throws
                    // and is only logged.
                    String msg = json.getString("message");
                    if (!TextUtils.isEmpty(msg)) {
                        ToastUtil.showMsg(activity, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }

        });
    }

    /**
     * Turns a flash-sale reminder on or off; operate is sent as "action". The body is plain JSON,
     * not passed through RequestUtils, and the reply is only logged.
     */
    public void seckillRemind(String skuId, int timeId, int operate) {
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "/ShoppingMall/Seckill/SeckillRemind");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sku_id", skuId);
            jsonObject.put("time_id", timeId);
            jsonObject.put("action", operate);
            params.setBodyContent(jsonObject.toString());
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(final String result) {
                DebugLog.e(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }

        });
    }

    /**
     * Reminder for a limited-time sale. Unlike seckillRemind, it goes through prepareReq on the
     * order host; date and timeInfo are sent unchanged as strings.
     */
    public void limiteBuyRemind(String skuId, String date, String timeInfo, int operate) {
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER
                + "limitsaleservice/limittimesale/app/remindme");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sku_id", skuId);
            jsonObject.put("time_info", timeInfo);
            jsonObject.put("date", date);
            jsonObject.put("action", operate);
            RequestUtils requestUtils = new RequestUtils(activity, params);
            String requestParams = requestUtils.prepareReq(jsonObject.toString(), "limitsaleservice.limittimesale.app.remindme");
            DebugLog.e(requestParams);
            params.setBodyContent(requestParams);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(final String result) {
                DebugLog.e(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }

        });
    }

    /**
     * 查询直播数据
     */
    public void getProductLive(String skuId) {
        // Asks whether the product has a live-stream entrance. The body is plain JSON without
        // RequestUtils.
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "ShoppingMall/ShoppingMall/ProDetailLiveEntrance");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sku_id", skuId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // These run outside the try, so the request is sent even if the put above failed.
        params.setBodyContent(jsonObject.toString());
        params.setAsJsonContent(true);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(final String result) {
                DebugLog.e("result==" + result);
                try {
                    JSONObject json = new JSONObject(result);
                    int code = json.getInt("code");
                    // A non-200 code returns without telling the listener.
                    if (code != 200) return;
                    JSONObject data = json.getJSONObject("data");
                    if (null != data) {
                        // Both "status" and "url" must be present: getString throws if either is
                        // missing, and the catch drops the whole result.
                        String status = data.getString("status");
                        String url = data.getString("url");
                        onProductLiveListener.onSuccess(status, url);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    DebugLog.e("ex==" + e);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                DebugLog.e(cex.toString());
            }

            @Override
            public void onFinished() {
                DebugLog.e("onFinished");
            }
        });
    }

    /**
     * Receives the live-entrance status and URL from getProductLive, both as strings.
     */
    public interface onProductLiveListener {
        void onSuccess(String status, String url);
    }

    private onProductLiveListener onProductLiveListener;

    public  void setProductLiveListener(onProductLiveListener onProductLiveListener) {
        this.onProductLiveListener = onProductLiveListener;
    }

    /**
     * Receives the customer-service chat ID string from getStoreCustomerId.
     */
    public interface onShopChatIdListener {
        void onSuccess(String customerId);
    }

    public  void setShopChatIdListener(onShopChatIdListener onShopChatIdListener) {
        this.onShopChatIdListener = onShopChatIdListener;
    }

    /**
     * Shared by getGoodsOldSpu and getGoodsSpu; it receives only the data part of a code-200
     * SpuDataBackBean.
     */
    public interface onSpuListener {
        void onSpu(SpuDataBackBean.Data data);
    }

    private onSpuListener onSpuListener;

    public  void setSpuListener(onSpuListener onSpuListener) {
        this.onSpuListener = onSpuListener;
    }

    /**
     * Receives the raw code and message of a coupon claim, whether it succeeded or not.
     */
    public interface onLingQuCouponsListener {
        void onLingQuCoupons(int code,String msg);

    }

    private onLingQuCouponsListener onLingQuCouponsListener;

    public  void setOnLingQuCouponsListener(onLingQuCouponsListener onLingQuCouponsListener) {
        this.onLingQuCouponsListener = onLingQuCouponsListener;
    }

    /**
     * Receives the whole Coupons response from getProductCoupons, but only when its code is 200.
     */
    public interface onCouponsDataListener {
        void onCouponsData(Coupons data);
    }


    private onCouponsDataListener onCouponsDataListener;

    public  void setOnCouponsDataListener(onCouponsDataListener onCouponsDataListener) {
        this.onCouponsDataListener = onCouponsDataListener;
    }


    /**
     * onCuXiaoData gets the promotion data object as a JSON string for code 200; onFail covers any
     * other code the server returns.
     */
    public interface onCuXiaoDataListener {
        void onCuXiaoData(String data);
        void onFail();
    }


    private onCuXiaoDataListener onCuXiaoDataListener;

    public  void setOnCuXiaoDataListener(onCuXiaoDataListener onCuXiaoDataListener) {
        this.onCuXiaoDataListener = onCuXiaoDataListener;
    }

    /**
     * Receives getProductInfo's data object as a JSON string for code 200.
     */
    public interface ongetDataListener {
        void ongetData(String data);
    }

    public  void setOngetDataListener(ongetDataListener ongetDataListener) {
        this.ongetDataListener = ongetDataListener;
    }


}
