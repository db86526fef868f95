/*
 * Posts a member id to the user-action endpoint and logs the reply. The stored activity is used
 * for the preference lookup and by RequestUtils to build the request body. getActivityByHezi wraps
 * the id in JSON, turns it into a JSON post body with prepareReq, and posts it asynchronously
 * through xUtils, whose callback parses the response.
 */
package com.fendador.util.homeutils;

import android.app.Activity;

import com.fendador.cache.MyPreference;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.InterNetUtil;
import com.fendador.util.RequestUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class YaoyYaoUtils extends InterNetUtil{
    private  Activity activity;
    private onYoaListener onYoaListener;
    public YaoyYaoUtils(Activity activity) {
        this.activity=activity;
    }
    public void setOnYaoListener(onYoaListener onYoaListener){
        this.onYoaListener=onYoaListener;
    }


    public interface onYoaListener{
        void onYao(String result);
    }
    //显示活动
    public void getActivityByHezi(String ids) {

        MyPreference.getInstance(activity).getID();
        // The URL is the base address constant plus this path, and the method name passed to
        // prepareReq mirrors the same path with dots.
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "ShoppingMall/UserAction/GetUserAction");
        try {
            JSONObject obj = new JSONObject();
            // For example, ids "12" gives {"memberid":"12"} before prepareReq transforms it.
            obj.put("memberid",ids);
            String req = obj.toString();
            RequestUtils ru = new RequestUtils(activity, params);
            String content = ru.prepareReq(req, "ShoppingMall.UserAction.GetUserAction");
            DebugLog.e(content);
            params.setAsJsonContent(true);
            params.setBodyContent(content);
        } catch (JSONException e) {
        }

        // The post is asynchronous, so these callbacks run after this method has returned.
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                JSONObject jObj = null;
                try {
                    jObj = new JSONObject(result);
                    // The int code becomes a string, so 200 matches "200"; a missing or
                    // non-numeric code throws JSONException, caught below.
                    String code = jObj.getInt("code") + "";
                    if (code.equals("200")) {
                        //成功后
                        JSONObject   jsondata = jObj.getJSONObject("data");
                        String result1 = jsondata.getString("result");

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network and server errors are only logged.
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }
}
