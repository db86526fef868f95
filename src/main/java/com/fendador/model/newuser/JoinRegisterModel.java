/*
 * Sends the new-member requests of a registration activity and passes each raw response string to
 * a CheckUserView callback. Every method follows the same path: it fills a JSONObject, wraps it
 * with AysConstants.GetRequesyBody and a service method name, turns that into a map with
 * DataUtils.toMap, and posts it through the Retrofit service for AYS_HTTP_ADDRESS_ORDER via
 * BaseActivity.handleRequest. MyObserver.getData then forwards the response unparsed. All methods
 * write the shared requestBody field just before it is converted, so it only holds the body of the
 * latest call.
 */
package com.fendador.model.newuser;

import android.app.Activity;

import com.fendador.activity.main.BaseActivity;
import com.fendador.cache.MyPreference;
import com.fendador.entity.RequestBody;
import com.fendador.retrofit.MyObserver;
import com.fendador.retrofit.RetrofitApi;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.AysConstants;
import com.fendador.util.DataUtils;
import com.fendador.util.DebugLog;
import com.fendador.util.ShareHelp;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class JoinRegisterModel {

    /**
     * Overwritten by every request method right before DataUtils.toMap reads it.
     */
    RequestBody requestBody;
    /**
     * Used for preferences, the stored activity ID, the Retrofit service and every MyObserver.
     */
    Activity activity;

    public JoinRegisterModel(Activity activity) {
        this.activity = activity;
    }

    //获取落地页
    public void getLangingPage(String pageId, CheckUserView.GetLandingPage landingPage){
        // Only this request omits the member ID; the page is chosen by pageId plus the activity ID
        // held by ShareHelp.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageId",pageId);
            jsonObject.put("activityId",ShareHelp.getActivityId(activity));
            requestBody = AysConstants.GetRequesyBody(activity,jsonObject,"unionregisterservice.uregReceiveLog.uregPage.getUregPage");
        } catch (JSONException e) {
        }
        BaseActivity.handleRequest(RetrofitApi.getInstence().getRetrofitService(activity, AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER)
                .getLandingPage(DataUtils.toMap(requestBody)), new MyObserver(activity,true) {
            @Override
            public void getData(String msg) {

                landingPage.landingCallBack(msg);
            }
        });
    }

    //判断是否为新用户
    public void getCheckNewUser(CheckUserView checkUserView) {
        // The answer goes to the outer CheckUserView method CheckCallBack rather than to a nested
        // interface.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId",MyPreference.getInstance(activity).getMemberID());
            jsonObject.put("activityId",ShareHelp.getActivityId(activity));
            requestBody = AysConstants.GetRequesyBody(activity,jsonObject,"unionregisterservice.uregReceiveLog.checkNew");
        } catch (JSONException e) {
        }
        BaseActivity.handleRequest(RetrofitApi.getInstence().getRetrofitService(activity, AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER)
                .CheckNewUser(DataUtils.toMap(requestBody)), new MyObserver(activity,true) {
            @Override
            public void getData(String msg) {

                checkUserView.CheckCallBack(msg);
            }
        });
    }

    /**
     * Only memberId comes from preferences here; activityId is taken from the bean, not from
     * ShareHelp, so the caller must fill it. Null sex or babyBirthday values leave those keys out
     * of the JSON.
     */
    public void JoinMember(JoinRegisterBean joinRegisterBean, CheckUserView.joinMember joinMember) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId",MyPreference.getInstance(activity).getMemberID());
            jsonObject.put("babyBirthday",joinRegisterBean.getBabyBirthday());
            jsonObject.put("activityId",joinRegisterBean.getActivityId());
            jsonObject.put("ruleId",joinRegisterBean.getRuleId());
            jsonObject.put("sex",joinRegisterBean.getSex());
            jsonObject.put("isNoInvenReg",joinRegisterBean.getIsNoInvenReg());
            requestBody = AysConstants.GetRequesyBody(activity,jsonObject,"unionregisterservice.uregReceiveLog.register");
        } catch (JSONException e) {
        }
        BaseActivity.handleRequest(RetrofitApi.getInstence().getRetrofitService(activity, AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER)
                .JoinMember(DataUtils.toMap(requestBody)), new MyObserver(activity,true) {
            @Override
            public void getData(String msg) {

                joinMember.joinCallBack(msg);
            }
        });
    }

    /**
     * Unlike the other requests in this class, the MyObserver here is built without the second
     * boolean argument.
     */
    public void getMemberMsg(CheckUserView.GetMemberDetail memberDetail) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId",MyPreference.getInstance(activity).getMemberID());
            jsonObject.put("activityId",ShareHelp.getActivityId(activity));
            requestBody = AysConstants.GetRequesyBody(activity,jsonObject,"unionregisterservice.uregReceiveLog.brandCard.page");
        } catch (JSONException e) {
        }
        BaseActivity.handleRequest(RetrofitApi.getInstence().getRetrofitService(activity, AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER)
                .getMember(DataUtils.toMap(requestBody)), new MyObserver(activity) {
            @Override
            public void getData(String msg) {

                memberDetail.getMemberMsg(msg);
            }
        });
    }

    /**
     * The id argument is sent under the key ruleId, and the finished body is logged as Gson JSON
     * before sending.
     */
    public void getMemberDetail(int id, CheckUserView.MemberDetailView getMemberDetail) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId",MyPreference.getInstance(activity).getMemberID());
            jsonObject.put("activityId",ShareHelp.getActivityId(activity));
            jsonObject.put("ruleId",id);
            requestBody = AysConstants.GetRequesyBody(activity,jsonObject,"unionregisterservice.uregReceiveLog.getBrandMember.detail");
            DebugLog.e("requestBody"+ new Gson().toJson(requestBody));
        } catch (JSONException e) {
        }
        BaseActivity.handleRequest(RetrofitApi.getInstence().getRetrofitService(activity, AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER)
                .getMemberDetail(DataUtils.toMap(requestBody)), new MyObserver(activity,true) {
            @Override
            public void getData(String msg) {

                getMemberDetail.getMemberCallBack(msg);
            }
        });
    }

    /**
     * Sends the same three keys as getMemberDetail but names the receive service method, so the
     * same ruleId can be viewed first and then claimed.
     */
    public void GetReceiveGifts(int ruleId, CheckUserView.ReceiveGifts getReceiveGifts) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", MyPreference.getInstance(activity).getMemberID());
            jsonObject.put("activityId", ShareHelp.getActivityId(activity));
            jsonObject.put("ruleId",ruleId);
            requestBody = AysConstants.GetRequesyBody(activity,jsonObject,"unionregisterservice.uregReceiveLog.receive");
        } catch (JSONException e) {
        }
        BaseActivity.handleRequest(RetrofitApi.getInstence().getRetrofitService(activity, AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER)
                .getReceiveGifts(DataUtils.toMap(requestBody)), new MyObserver(activity,true) {
            @Override
            public void getData(String msg) {

                getReceiveGifts.getGifts(msg);
            }
        });
    }


}
