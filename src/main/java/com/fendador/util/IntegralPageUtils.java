/*
 * Posts three member score and mall page requests through the xUtils HTTP client and hands each
 * parsed answer to a listener that was set beforehand. Each request method builds a JSON body,
 * posts it and returns at once. The anonymous callback later decodes the reply with the shared
 * Gson instance and calls the matching listener. The score and exchange requests wrap their body
 * through RequestUtils.prepareReq with a dotted method name, while the page request sends plain
 * JSON. Listeners are read only when the answer arrives, so a setter must run before then, and a
 * listener present at the end gets onFinish after success, error or cancel.
 */
package com.fendador.util;

import android.content.Context;

import com.fendador.entity.ExchangeBean;
import com.fendador.entity.ExchangeScoreBean;
import com.fendador.entity.ExpireScoreBean;
import com.fendador.entity.IntegralPageBean;
import com.fendador.entity.ResponseBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class IntegralPageUtils extends InterNetUtil{
    /**
     * One Gson instance is shared by all three callbacks to turn response JSON into beans.
     */
    private final Gson gson = new Gson();
    /**
     * Listeners stay null until their setter runs, and each callback reads them only when the
     * reply comes back, not when the request is sent.
     */
    private OnGetIntegralScoreListener onGetIntegralScoreListener;
    private OnGetIntegralPageDataListener onGetIntegralPageDataListener;
    /**
     * Handed to RequestUtils when the score and exchange bodies are prepared.
     */
    private final Context context;
    private OnGetExchangeScoreListener onGetExchangeScoreListener;

    public IntegralPageUtils(Context context) {
        this.context = context;
    }

    /**
     * Asks for the balance of memberId and reports it as an int through
     * OnGetIntegralScoreListener; a failed request or an unreadable reply reports 0 instead of a
     * balance.
     */
    public void getIntegralInfo(String memberId) {
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS+ "Member/Score/GetScoreBalance");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MemberID",memberId);
            // QueryExpire is sent as the string "0", not as a number.
            jsonObject.put("QueryExpire","0");
            // prepareReq receives the raw JSON text plus the dotted method name, and its result
            // becomes the whole request body.
            final String requestParams = new RequestUtils(context, params).prepareReq(jsonObject.toString(), "Member.Score.GetScoreBalance");
            DebugLog.d("requestParams==>>"+requestParams);
            params.setBodyContent(requestParams);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The post is asynchronous, so this method returns before any callback runs.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    // Any code other than 200 reports no score at all, so the listener then only
                    // sees onFinish.
                    if (code == 200){
                        JSONObject obj = jsonObject.getJSONObject("data");
                        final ExpireScoreBean expireScoreBean = gson.fromJson(obj.toString(), ExpireScoreBean.class);
                        // Returning early here still lets onFinished run, and that callback checks
                        // the listener again on its own.
                        if (onGetIntegralScoreListener == null) {
                            return;
                        }
                        if (expireScoreBean != null){
                            onGetIntegralScoreListener.onGetIntegralScore(expireScoreBean.getBalanceSocre());
                        }else {
                            onGetIntegralScoreListener.onGetIntegralScore(0);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    DebugLog.e(e.toString());
                    // A missing code or data key, or data that is not an object, lands here and
                    // reports a 0 balance.
                    if (onGetIntegralScoreListener != null){
                        onGetIntegralScoreListener.onGetIntegralScore(0);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
                if (onGetIntegralScoreListener != null){
                    // A network or server failure first reports a 0 balance and then signals
                    // onError, so the listener receives both calls in that order.
                    onGetIntegralScoreListener.onGetIntegralScore(0);
                    onGetIntegralScoreListener.onError();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
                DebugLog.e(cex.toString());
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancel, which makes onFinish the
                // hook for ending a loading state whatever the outcome.
                if (onGetIntegralScoreListener != null){
                    onGetIntegralScoreListener.onFinish();
                }
            }
        });
    }

    /**
     * Loads the page items of one menu for a city; the body is plain JSON with menuId and city and
     * does not go through prepareReq.
     */
    public void getIntegralPageData(int menuId,String city) {
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS+"ShoppingMall/HomePage/GetAPPHomePageByMenuId");
        try {
            JSONObject jsonBody = new JSONObject();
            jsonBody.put("menuId",menuId);
            jsonBody.put("city",city);
            params.setBodyContent(jsonBody.toString());
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("code");
                    if (code == 200){
                        // data must be an array here; each element is converted on its own, so the
                        // list keeps server order and an empty array still yields an empty list
                        // that is reported.
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        List<IntegralPageBean> list = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each element is turned back into text and decoded separately as an
                            // IntegralPageBean.
                            IntegralPageBean bean = gson.fromJson(jsonArray.get(i).toString(), IntegralPageBean.class);
                            list.add(bean);
                        }
                        if (onGetIntegralPageDataListener != null){
                            onGetIntegralPageDataListener.onGetIntegralPageData(list);
                        }
                    }else {
                        // A non-200 code is reported as onError rather than as an empty list.
                        onGetIntegralPageDataListener.onError();
                    }
                } catch (JSONException e) {
                    // A JSON failure is only printed; apart from onFinish, no listener call
                    // follows.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                DebugLog.e(ex.toString());
                if (onGetIntegralPageDataListener != null){
                    onGetIntegralPageDataListener.onError();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                if (onGetIntegralPageDataListener != null){
                    onGetIntegralPageDataListener.onFinish();
                }
            }
        });
    }
    /**
     * Callbacks for getIntegralPageData: the list on success, onError on a non-200 code or a
     * failed request, and onFinish after either.
     */
    public interface OnGetIntegralPageDataListener{
        void onGetIntegralPageData(List<IntegralPageBean> list);
        void onFinish();
        void onError();
    }

    /**
     * Requests one page of exchangeable items; pageIndex and pageSize are passed to the server
     * unchanged, and the body is wrapped by prepareReq like the score request.
     */
    public void getExchangeItems(String channel, String citySysNo, int pageIndex, int pageSize) {
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS+ "Member/ExChange/GetExchangeItems");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("channel",channel);
            jsonObject.put("citysysNo",citySysNo);
            jsonObject.put("pageIndex",pageIndex);
            jsonObject.put("pageSize",pageSize);
            final String requestParams = new RequestUtils(context, params).prepareReq(jsonObject.toString(), "Member.ExChange.GetExchangeItems");
            DebugLog.d("getExchangeItems==>requestParams==>>"+requestParams);
            params.setBodyContent(requestParams);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("getExchangeItems==>>onSuccess==>>"+result);
                try {
                    // The whole reply is decoded in one step; the anonymous TypeToken subclass
                    // keeps the generic type ResponseBean<ExchangeBean>, so data is built as an
                    // ExchangeBean rather than a map.
                    final ResponseBean<ExchangeBean> responseBean = gson.fromJson(result, new TypeToken<ResponseBean<ExchangeBean>>() {
                    }.getType());
                    if (responseBean != null){
                        int code = responseBean.getCode();
                        if (code == 200){
                            final ExchangeBean data = responseBean.getData();
                            // A null response, null data or a code other than 200 produces no list
                            // callback, only onFinish.
                            if (data != null){
                                final List<ExchangeScoreBean> list = data.getList();
                                onGetExchangeScoreListener.onGetExchangeScore(list);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Catching Exception also covers Gson's JsonSyntaxException, so a malformed
                    // reply is reported through onError.
                    onGetExchangeScoreListener.onError();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
                if (onGetExchangeScoreListener != null){
                    onGetExchangeScoreListener.onError();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
                DebugLog.e(cex.toString());
            }

            @Override
            public void onFinished() {
                if (onGetExchangeScoreListener != null){
                    onGetExchangeScoreListener.onFinish();
                }
            }
        });
    }

    public void setOnGetExchangeScoreListener(OnGetExchangeScoreListener onGetExchangeScoreListener) {
        this.onGetExchangeScoreListener = onGetExchangeScoreListener;
    }

    /**
     * Callbacks for getExchangeItems: the decoded item list, onFinish once the request ends, and
     * onError on failure or an undecodable reply.
     */
    public interface OnGetExchangeScoreListener{
        void onGetExchangeScore(List<ExchangeScoreBean> list);
        void onFinish();
        void onError();
    }

    public void setOnGetIntegralScoreListener(OnGetIntegralScoreListener onGetIntegralScoreListener) {
        this.onGetIntegralScoreListener = onGetIntegralScoreListener;
    }

    public void setOnGetIntegralPageDataListener(OnGetIntegralPageDataListener onGetIntegralPageDataListener) {
        this.onGetIntegralPageDataListener = onGetIntegralPageDataListener;
    }

    /**
     * Callbacks for getIntegralInfo; onGetIntegralScore receives 0 whenever no balance could be
     * read, and on a network failure it comes before onError.
     */
    public interface OnGetIntegralScoreListener{
        void onGetIntegralScore(int score);
        void onFinish();
        void onError();
    }
}
