/*
 * Posts a liked-products search for a keyword, page and type, and hands the raw response string to
 * the given callback. The JSON body is wrapped by RequestUtils.prepareReq with the service method
 * name and sent as JSON content through xUtils. Failures are only logged, so the callback runs on
 * success alone.
 */
package com.fendador.activity.recommendedproducts.present;

import android.app.Activity;

import com.fendador.activity.recommendedproducts.productsinterface.productsCallBack;
import com.fendador.cache.MyPreference;
import com.fendador.eshoppinng.utils.LogUtils;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class recommendedProductsPresent {

    Activity activity;

    public recommendedProductsPresent(Activity activity) {
        this.activity = activity;
    }

    public void recommendedProducts(String keyword, int page,int type, final productsCallBack productsCallBack) {

        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER+"sehService/searchService/newSearch/search/likeProduct");
        RequestUtils requestUtils;
        try {
            JSONObject jsonObject = new JSONObject();
            // user_id is added only when the content-recommendation preference is on; otherwise
            // the search is sent without a member id.
            if (MyPreference.getInstance(activity).getContentRecommend()) {
                jsonObject.put("user_id",MyPreference.getInstance(activity).getMemberID());
            }
            jsonObject.put("page",page);
            jsonObject.put("keyword",keyword);
            jsonObject.put("type",type);
            // RequestUtils receives the params object itself, and its prepared string becomes the
            // body, so setBodyContent has to come after prepareReq.
            requestUtils = new RequestUtils(activity, params);
            String prepareReq = requestUtils.prepareReq(jsonObject.toString(), "sehService.searchService.newSearch.search.likeProduct");
            params.setBodyContent(prepareReq);
            params.setAsJsonContent(true);
            LogUtils.i("推荐商品",params.getUri());
            LogUtils.json("推荐商品请求json",prepareReq);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.json("推荐数据==>>",result);
                productsCallBack.CallBack(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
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

}
