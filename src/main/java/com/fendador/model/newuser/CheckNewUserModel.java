/*
 * Sends member-registration requests for the current activity and returns each raw response string
 * to a caller-supplied callback. Every public method follows the same path. It fills a JSONObject
 * and wraps it with AysConstants.GetRequesyBody plus a service method name. The result goes into
 * the shared requestBody field and is flattened with DataUtils.toMap. The matching Retrofit call
 * is then submitted through BaseActivity.handleRequest with a MyObserver whose getData forwards
 * the result. The Activity given to the constructor serves as context throughout.
 */
package com.fendador.model.newuser;

import android.app.Activity;
import android.util.Log;

import com.fendador.activity.main.BaseActivity;
import com.fendador.cache.MyPreference;
import com.fendador.entity.RequestBody;
import com.fendador.retrofit.MyObserver;
import com.fendador.retrofit.RetrofitApi;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.AysConstants;
import com.fendador.util.DataUtils;
import com.fendador.util.ShareHelp;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckNewUserModel {

    /**
     * Used as the context for MyPreference, ShareHelp, request building, the Retrofit service and
     * each MyObserver.
     */
    Activity activity;

    /**
     * Overwritten by every request method before sending. If put throws a JSONException, the
     * assignment is skipped, leaving what the previous call stored, or null before any call.
     */
    RequestBody<JSONObject> requestBody;

    public CheckNewUserModel(Activity activity) {
        this.activity = activity;
    }

    /**
     * Loads landing page data for pageId. activityId is read from ShareHelp for the current
     * activity.
     */
    public void getLangingPage(String pageId, CheckUserView.GetLandingPage landingPage) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageId", pageId);
            jsonObject.put("activityId", ShareHelp.getActivityId(activity));
            requestBody = AysConstants.GetRequesyBody(activity, jsonObject, "unionregisterservice.uregReceiveLog.uregPage.getUregPage");
            Log.e("aaa", new Gson().toJson(requestBody));
        } catch (JSONException e) {

        }
        // The base URL is fixed and passed through AYSHttpUrlStr.at; the observer hands the
        // unparsed result string straight to landingCallBack.
        BaseActivity.handleRequest(RetrofitApi.getInstence().getRetrofitService(activity, AYSHttpUrlStr.at("https://japi.example/api/")).getLandingPage(DataUtils.toMap(requestBody)), new MyObserver(activity) {
            @Override
            public void getData(String result) {
                landingPage.landingCallBack(result);
            }
        });
    }

    /**
     * Asks the service about the stored member for the current activity and passes the raw answer
     * to CheckUserView.CheckCallBack.
     */
    public void getCheckNewUser(CheckUserView checkUserView) {
        JSONObject jsonObject = new JSONObject();
        try {
            // memberId is read from MyPreference, while activityId comes from ShareHelp for this
            // activity.
            jsonObject.put("memberId", MyPreference.getInstance(activity).getMemberID());
            jsonObject.put("activityId", ShareHelp.getActivityId(activity));
            requestBody = AysConstants.GetRequesyBody(activity, jsonObject, "unionregisterservice.uregReceiveLog.checkNew");
        } catch (JSONException e) {

        }
        BaseActivity.handleRequest(RetrofitApi.getInstence().getRetrofitService(activity, AYSHttpUrlStr.at("https://japi.example/api/")).CheckNewUser(DataUtils.toMap(requestBody)), new MyObserver(activity) {
            @Override
            public void getData(String result) {
                checkUserView.CheckCallBack(result);
            }
        });
    }

    /**
     * Unlike the other methods, activityId comes from the bean rather than ShareHelp. The bean
     * also supplies the rule, birthday, sex and isNoInvenReg fields the register call sends.
     */
    public void JoinMember(JoinRegisterBean bean, CheckUserView.joinMember joinMember) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", MyPreference.getInstance(activity).getMemberID());
            jsonObject.put("babyBirthday", bean.getBabyBirthday());
            jsonObject.put("activityId", bean.getActivityId());
            jsonObject.put("ruleId", bean.getRuleId());
            jsonObject.put("sex", bean.getSex());
            jsonObject.put("isNoInvenReg", bean.getIsNoInvenReg());
            requestBody = AysConstants.GetRequesyBody(activity, jsonObject, "unionregisterservice.uregReceiveLog.register");
        } catch (JSONException e) {
        }
        BaseActivity.handleRequest(RetrofitApi.getInstence().getRetrofitService(activity, AYSHttpUrlStr.at("https://japi.example/api/")).JoinMember(DataUtils.toMap(requestBody)), new MyObserver(activity) {
            @Override
            public void getData(String result) {
                joinMember.joinCallBack(result);
            }
        });
    }

    /**
     * Requests the brand card page for the current member and activity, then passes the raw result
     * to GetMemberDetail.getMemberMsg.
     */
    public void getMemberMsg(CheckUserView.GetMemberDetail memberDetail) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", MyPreference.getInstance(activity).getMemberID());
            jsonObject.put("activityId", ShareHelp.getActivityId(activity));
            requestBody = AysConstants.GetRequesyBody(activity, jsonObject, "unionregisterservice.uregReceiveLog.brandCard.page");
        } catch (JSONException e) {

        }
        BaseActivity.handleRequest(RetrofitApi.getInstence().getRetrofitService(activity, AYSHttpUrlStr.at("https://japi.example/api/")).getMember(DataUtils.toMap(requestBody)), new MyObserver(activity) {
            @Override
            public void getData(String result) {
                memberDetail.getMemberMsg(result);
            }
        });
    }

    /**
     * ruleid selects which membership detail is fetched and is sent under the JSON key ruleId,
     * alongside memberId and activityId.
     */
    public void getMemberDetail(int ruleid, CheckUserView.MemberDetailView memberDetailView) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", MyPreference.getInstance(activity).getMemberID());
            jsonObject.put("activityId", ShareHelp.getActivityId(activity));
            jsonObject.put("ruleId", ruleid);
            requestBody = AysConstants.GetRequesyBody(activity, jsonObject, "unionregisterservice.uregReceiveLog.getBrandMember.detail");
            Log.e("requestBody", new Gson().toJson(requestBody));
        } catch (JSONException e) {

        }
        BaseActivity.handleRequest(RetrofitApi.getInstence().getRetrofitService(activity, AYSHttpUrlStr.at("https://japi.example/api/")).getMemberDetail(DataUtils.toMap(requestBody)), new MyObserver(activity) {
            @Override
            public void getData(String result) {
                memberDetailView.getMemberCallBack(result);
            }
        });
    }
    /**
     * Same payload as getMemberDetail (memberId, activityId, ruleId), but sent under the receive
     * method name, so only the service name, Retrofit call and callback differ.
     */
    public void GetReceiveGifts(int ruleid, CheckUserView.ReceiveGifts receiveGifts){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", MyPreference.getInstance(activity).getMemberID());
            jsonObject.put("activityId", ShareHelp.getActivityId(activity));
            jsonObject.put("ruleId", ruleid);
            requestBody = AysConstants.GetRequesyBody(activity, jsonObject, "unionregisterservice.uregReceiveLog.receive");
            Log.e("requestBody", new Gson().toJson(requestBody));
        } catch (JSONException e) {

        }
        BaseActivity.handleRequest(RetrofitApi.getInstence().getRetrofitService(activity, AYSHttpUrlStr.at("https://japi.example/api/")).getReceiveGifts(DataUtils.toMap(requestBody)), new MyObserver(activity) {
            @Override
            public void getData(String result) {
                receiveGifts.getGifts(result);
            }
        });
    }

}
