/*
 * Runs the shopping app's home-page network calls. Each public request method builds an xUtils
 * RequestParams with a JSON body and posts it asynchronously through x.http(). The reply is parsed
 * with org.json or Gson, and the typed result goes to a listener held in a field. Callers register
 * that listener through the matching setter before starting a request, because the callback reads
 * the field only when the reply arrives. Most handlers act only when the reply's "code" is 200.
 * JSON parse errors are printed and otherwise swallowed. Several requests first pass their body
 * through RequestUtils.prepareReq, together with a dotted method name, and send the returned
 * string instead.
 */
package com.fendador.util;

import android.content.Context;

import com.fendador.activity.search.bean.SearchRecommendBean;
import com.fendador.cache.MyPreference;
import com.fendador.entity.HomePageBeans;
import com.fendador.entity.HomePageHeaderBeans;
import com.fendador.entity.HomeSeckillData;
import com.fendador.entity.MoreHomepageData;
import com.fendador.entity.ResponseBean;
import com.fendador.eshoppinng.utils.LogUtils;
import com.fendador.fragment.AYSFragment;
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

public class HomePageUtils extends InterNetUtil {
    /**
     * Each listener field stays null until its setter runs. Callbacks read the field at reply
     * time, so a listener set after the request starts but before the reply arrives still receives
     * the result.
     */
    private GetSortInfoListener getSortInfoListener;
    private GetAdsListener getAdsListener;
    private GetBottomAdsListener getBottomAdsListener;
    private GetLoadMoreListener getLoadMoreListener;
    private GetSeckillDateListener getSeckillDateListener;
    private OnGetSearchShadingWordListener onGetSearchShadingWordListener;

    /**
     * Used for MyPreference lookups (member id, ads date, recommendation flag) and for building
     * RequestUtils instances.
     */
    private final Context mContext;

    public HomePageUtils(Context context) {
        mContext = context;
    }

    /**
     * 请求全部首页栏位数据
     *
     * @param shopId
     */
    public void getHomePageData(String shopId) {
        // Fetches the full home page. The shopId argument is sent under the "city" key, and
        // isNewVersion is always true.
        RequestParams requestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "ShoppingMall/HomePage/GetCategoryHomePage");
        try {
            // If a put fails, the catch only prints the error, so the post below still runs.
            JSONObject object = new JSONObject();
            object.put("city", shopId);
            object.put("isNewVersion", true);
            requestParams.setBodyContent(object.toString());
            requestParams.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("首页栏位数据==>>" + result);
                LogUtils.json("首页栏位数据==>>", result);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(result);
                    // A reply whose code is not 200 reaches neither onSuccess nor onError on the
                    // listener. Only onFinish fires, from onFinished.
                    if (jsonObject.getInt("code") == 200) {
                        jsonObject = jsonObject.getJSONObject("data");
                        // getJSONArray throws JSONException when "head" or "body" is missing or is
                        // not an array. That exception skips the listener call entirely.
                        JSONArray headArray = jsonObject.getJSONArray("head");
                        JSONArray bodyArray = jsonObject.getJSONArray("body");
                        Gson gson = new Gson();
                        List<HomePageBeans> bodyBeans = new ArrayList<>();
                        List<HomePageHeaderBeans> headerBeans = new ArrayList<>();
                        if (headArray != null && headArray.length() > 0) {
                            for (int i = 0; i < headArray.length(); i++) {
                                // Each element is turned back into a JSON string and parsed by
                                // Gson into a bean, so the list keeps the server's order.
                                HomePageHeaderBeans headerRecommendBean = gson.fromJson(headArray.get(i).toString(), HomePageHeaderBeans.class);
                                headerBeans.add(headerRecommendBean);
                            }
                        }
                        if (bodyArray != null && bodyArray.length() > 0) {
                            for (int i = 0; i < bodyArray.length(); i++) {
                                //底部栏位
                                HomePageBeans homeRecommendBean = gson.fromJson(bodyArray.get(i).toString(), HomePageBeans.class);
                                bodyBeans.add(homeRecommendBean);
                            }
                        }
                        // Header beans go first and body beans second.
                        getSortInfoListener.onSuccess(headerBeans, bodyBeans);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // onError runs before logging. xUtils still calls onFinished afterwards, so the
                // listener sees onError followed by onFinish.
                getSortInfoListener.onError();
                ex.printStackTrace();
                DebugLog.e(ex.toString());
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after either success or error, so onFinish is the
                // listener's one call that arrives on every completed request.
                getSortInfoListener.onFinish();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }
        });
    }

    /**
     * 请求首页导航栏位数据
     *
     * @param menuId
     * @param shopId
     */
    public void getHomePageData(int menuId, String shopId) {
        // Overload for one navigation menu: it posts menuId and city, and the reply's "data" is
        // the array itself, not an object with head and body.
        LogUtils.i("请求导航分类数据==>>  menuid:", String.valueOf(menuId));
        RequestParams requestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "ShoppingMall/HomePage/GetAPPHomePageByMenuId");
        try {
            JSONObject object = new JSONObject();
            object.put("menuId", menuId);
            object.put("city", shopId);
            requestParams.setBodyContent(object.toString());
            requestParams.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.json("导航分类数据返回==>>", result);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("code") == 200) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // An empty "data" array still produces a callback, the one-argument
                        // onSuccess with an empty list. For example, a reply of data [] becomes
                        // onSuccess with an empty ArrayList.
                        if (jsonArray != null && jsonArray.length() > 0) {
                            Gson gson = new Gson();
                            List<HomePageBeans> bodyBeans = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                //底部栏位
                                HomePageBeans homeRecommendBean = gson.fromJson(jsonArray.get(i).toString(), HomePageBeans.class);
                                bodyBeans.add(homeRecommendBean);
                            }
                            getSortInfoListener.onSuccess(bodyBeans);
                        } else {
                            getSortInfoListener.onSuccess(new ArrayList<HomePageBeans>());
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // In this overload, errors are logged but the listener's onError is not called.
                // onFinish, from onFinished, is the only listener call on failure.
                ex.printStackTrace();
                DebugLog.e(ex.toString());
            }

            @Override
            public void onFinished() {
                getSortInfoListener.onFinish();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }
        });
    }

    public void initAds() {
        // Skips the request when the saved ads date equals AYSFragment.getDate(). The date is
        // saved only on a code-200 reply, so a failed request is tried again on the next call.
        if (AYSFragment.getDate().equals(MyPreference.getInstance(mContext).getAdsDate())) {
            return;
        }
        RequestParams requestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "ShoppingMall/MallBasicInfo/ChkAppPop");
        JSONObject jsonObject = new JSONObject();
        try {
            // The memberId object is wrapped by prepareReq under the name
            // ShoppingMall.MallBasicInfo.ChkAppPop, and the returned string becomes the body.
            jsonObject.put("memberId", MyPreference.getInstance(mContext).getMemberID());
            RequestUtils requestUtils = new RequestUtils(mContext, requestParams);
            String json = requestUtils.prepareReq(jsonObject.toString(), "ShoppingMall.MallBasicInfo.ChkAppPop");
            DebugLog.d("AdsRequestParams==>>" + json);
            requestParams.setBodyContent(json);
            requestParams.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("Ads==>>" + result);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("code") == 200) {
                        // The date is saved before "data" is read. A 200 reply without a "data"
                        // object therefore still marks the date, but throws before the listener is
                        // called.
                        MyPreference.getInstance(mContext).saveAdsDate(AYSFragment.getDate());
                        jsonObject = jsonObject.getJSONObject("data");
                        getAdsListener.onSuccess(jsonObject);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Errors, cancellation and finish are all ignored here. GetAdsListener has only
            // onSuccess, so it hears nothing on failure.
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

    public void initBottomAds() {
        // Unlike initAds, this has no date gate and posts on every call. The raw "data" array goes
        // to the listener unparsed.
        RequestParams requestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "ShoppingMall/MallNotify/GetNotifyPopInfo");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", MyPreference.getInstance(mContext).getMemberID());
            RequestUtils requestUtils = new RequestUtils(mContext, requestParams);
            String json = requestUtils.prepareReq(jsonObject.toString(), "ShoppingMall.MallNotify.GetNotifyPopInfo");
            DebugLog.d("BottomAds==>>" + json);
            requestParams.setBodyContent(json);
            requestParams.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("BottomAds==>>" + result);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("code") == 200) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        getBottomAdsListener.onSuccess(jsonArray);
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

    public void getMoreData(int keyId, int pageNo) {
        // Loads one page of home-page product items from the ORDER base address. keyid and pageno
        // come from the caller, and the page size is fixed at 20.
        RequestParams requestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "limitsaleservice/homepage/app/getskuinfo/condition");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", MyPreference.getInstance(mContext).getMemberID());
            jsonObject.put("keyid", keyId);
            jsonObject.put("pageno", pageNo);
            jsonObject.put("pagesize", 20);
            RequestUtils reqUtils = new RequestUtils(mContext, requestParams);
            // The method name passed to prepareReq ends in ".new", while the URL path does not.
            String json = reqUtils.prepareReq(jsonObject.toString(), "limitsaleservice.homepage.app.getskuinfo.condition.new");
            DebugLog.d("MoreDataRequestParams==>>" + json);
            requestParams.setBodyContent(json);
            requestParams.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.json("首页瀑布流数据==>>", result);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("code") == 200) {
                        jsonObject = jsonObject.getJSONObject("data");
                        if (jsonObject != null) {
                            // Each skulist element is parsed into a Skulist. The "total" count
                            // from the same data object is passed with the list, so the caller can
                            // compare it with the items loaded so far.
                            JSONArray jsonArray = jsonObject.getJSONArray("skulist");
                            List<MoreHomepageData.Skulist> data = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                MoreHomepageData.Skulist homeRecommendBean = new Gson().fromJson(jsonArray.get(i).toString(), MoreHomepageData.Skulist.class);
                                data.add(homeRecommendBean);
                            }
                            getLoadMoreListener.onSuccess(data, jsonObject.getInt("total"));
                        } else {
                            getLoadMoreListener.onSuccess(new ArrayList<MoreHomepageData.Skulist>(), 0);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are only logged. onFinish, called from onFinished, is the only listener
                // call on failure.
                DebugLog.e("MoreData==>>" + ex.toString());
            }

            @Override
            public void onFinished() {
                getLoadMoreListener.onFinish();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }
        });
    }

    public void getSeckillData() {
        // Posts with no body. Every failure path below reports through onFail except a
        // JSONException, which is only printed.
        RequestParams requestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "ShoppingMall/Seckill/GetHomePageSeckill");
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.json("秒杀数据==>>", result);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("code") == 200) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // An empty or missing "data" array is reported as onFail, not as success
                        // with an empty list. For example, data [] leads to onFail.
                        if (jsonArray == null || jsonArray.length() == 0) {
                            getSeckillDateListener.onFail();
                        } else {
                            List<HomeSeckillData> data = new ArrayList<>();
                            Gson gson = new Gson();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                HomeSeckillData seckillData = gson.fromJson(jsonArray.get(i).toString(), HomeSeckillData.class);
                                data.add(seckillData);
                            }
                            getSeckillDateListener.onSuccess(data);
                        }
                    } else {
                        // A code other than 200 is treated as failure as well.
                        getSeckillDateListener.onFail();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors and cancellation both map to onFail, so the listener cannot tell
                // them apart from an empty reply.
                getSeckillDateListener.onFail();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                getSeckillDateListener.onFail();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 获取搜索推荐词
     */
    public void getSearchShadingWord(Context context) {
        // The member id is read through the context argument, while the other preference lookups
        // in this method use mContext.
        String memberID = MyPreference.getInstance(context).getMemberID();
        RequestParams requestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "sehService/searchService/newSearch/search/shadingWord");
        try {
            JSONObject jsonObject = new JSONObject();
            // user_id is sent only when the content-recommendation preference is on. Otherwise an
            // empty JSON object goes through prepareReq.
            if (MyPreference.getInstance(mContext).getContentRecommend()) {
                jsonObject.put("user_id", memberID);
            }
            RequestUtils requestUtils = new RequestUtils(mContext, requestParams);
            String json = requestUtils.prepareReq(jsonObject.toString(), "searchService.newSearch.search.shadingWord");
            requestParams.setBodyContent(json);
            requestParams.setAsJsonContent(true);
            LogUtils.json("搜索推荐词请求json", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DebugLog.d("requestParams==>>" + requestParams.toString());
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                try {
                    Gson gson = new Gson();
                    // Gson parses the whole reply into ResponseBean<SearchRecommendBean>. Success
                    // requires isSuccess() to be true and data to be non-null. Anything else,
                    // including a null parse result, goes to onError.
                    ResponseBean baseResult = gson.fromJson(result, new TypeToken<ResponseBean<SearchRecommendBean>>() {
                    }.getType());
                    if (baseResult != null && baseResult.isSuccess() && baseResult.getData() != null) {
                        // Only this request checks its listener for null before each call, so it
                        // can run without a listener being set.
                        if (onGetSearchShadingWordListener != null)
                            onGetSearchShadingWordListener.onSuccess((SearchRecommendBean) baseResult.getData());
                    } else {
                        if (onGetSearchShadingWordListener != null)
                            onGetSearchShadingWordListener.onError();
                    }
                } catch (Exception e) {
                    // Gson parse errors and a failed cast both land here and are reported as
                    // onError.
                    e.printStackTrace();
                    if (onGetSearchShadingWordListener != null)
                        onGetSearchShadingWordListener.onError();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The message is logged only when ex is non-null. The listener's onError is called
                // either way.
                if (ex != null)
                    DebugLog.d("onError==>>" + ex.getMessage());
                if (onGetSearchShadingWordListener != null)
                    onGetSearchShadingWordListener.onError();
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
     * Search-hint callback: onSuccess receives the parsed data, and onError covers server failure,
     * parse failure and network error alike.
     */
    public interface OnGetSearchShadingWordListener {

        void onError();

        void onSuccess(SearchRecommendBean searchRecommendBean);
    }

    public void setOnGetSearchShadingWordListener(OnGetSearchShadingWordListener onGetSearchShadingWordListener) {
        this.onGetSearchShadingWordListener = onGetSearchShadingWordListener;
    }

    /**
     * Registers the listener used by both getHomePageData overloads.
     */
    public void getHomePageDataListener(GetSortInfoListener listener) {
        getSortInfoListener = listener;
    }

    public void getAdsListener(GetAdsListener listener) {
        getAdsListener = listener;
    }

    public void getBottomAdsListener(GetBottomAdsListener listener) {
        getBottomAdsListener = listener;
    }

    public void setLoadMoreListener(GetLoadMoreListener listener) {
        getLoadMoreListener = listener;
    }

    /**
     * Setter for the seckill listener, even though its name reads like the interface name.
     */
    public void GetSeckillDateListener(GetSeckillDateListener listener) {
        getSeckillDateListener = listener;
    }

    /**
     * Receives the "data" object of a 200 ads reply. It is not called in any other case.
     */
    public interface GetAdsListener {
        void onSuccess(JSONObject jsonObject);
    }

    public interface GetBottomAdsListener {
        void onSuccess(JSONArray jsonArray);
    }

    /**
     * onSuccess gets one parsed page plus the server's "total". onFinish follows every completed
     * request, whether it succeeded or failed.
     */
    public interface GetLoadMoreListener {
        void onSuccess(List<MoreHomepageData.Skulist> skulist, int total);

        void onFinish();
    }

    /**
     * The two-argument onSuccess comes from the full home-page request, and the one-argument form
     * from the menu request. onError is called only by the full home-page request. onFinish is
     * called by both.
     */
    public interface GetSortInfoListener {
        void onSuccess(List<HomePageHeaderBeans> headerBeans, List<HomePageBeans> body);

        void onSuccess(List<HomePageBeans> HomePageBeans);

        void onError();

        void onFinish();
    }

    /**
     * onFail covers a non-200 code, an empty data array, a network error and cancellation.
     * onSuccess always receives a non-empty list.
     */
    public interface GetSeckillDateListener {

        void onFail();

        void onSuccess(List<HomeSeckillData> seckillData);
    }

}
