/*
 * Sends three member-service requests for the expectant-mother flow to the order host over xUtils:
 * whether the member may apply, a child check, and submission of the certification form. Each
 * method builds a JSON object that starts with the stored member id. RequestUtils.prepareReq wraps
 * it with a dotted method name, the result is posted as JSON, and the raw reply string goes to the
 * matching CommonView callback. A JSONException is swallowed and the post still runs. Errors are
 * only logged through DebugLog, so callers get no callback on failure.
 */
package com.fendador.model;

import android.app.Activity;
import android.util.Log;

import com.fendador.cache.MyPreference;
import com.fendador.requestbean.MotherCommitBean;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 公共接口
 */
public class CommonModel {
    /**
     * Used to read the stored member id and to construct RequestUtils for every request.
     */
    Activity activity;

    public CommonModel(Activity activity) {
        this.activity = activity;
    }

    /**
     * 判断用户是否可申请成为孕妈
     */
    public void isCanApply(CommonView commonView) {
        // Only the member id is sent, and the reply goes to getisCanApply on the outer CommonView
        // rather than a nested one.
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "memservice/gravida/iscanapply");
        try {
            JSONObject mainObject = new JSONObject();
            mainObject.put("memberid", MyPreference.getInstance(activity).getMemberID());
            String requestContent = new RequestUtils(activity, params).prepareReq(mainObject.toString(), "memservice.gravida.iscanapply");
            params.setBodyContent(requestContent);
            params.setAsJsonContent(true);
        } catch (JSONException e) {

        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                commonView.getisCanApply(result);
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                DebugLog.e(throwable.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 获取当前用户的孩子健康状况
     */
    public void ChooseChildren(String checkItem, CommonView.ChooseChildren chooseChildren) {
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "memservice/gravida/checkbaby");
        try {
            JSONObject mainObject = new JSONObject();
            mainObject.put("memberid", MyPreference.getInstance(activity).getMemberID());
            // checkItem is sent unchanged under the key checkitem, next to the member id; the
            // reply string reaches ChooseChildrenNum.
            mainObject.put("checkitem", checkItem);
            String requestContent = new RequestUtils(activity, params).prepareReq(mainObject.toString(), "gravida.checkbaby");
            params.setBodyContent(requestContent);
            params.setAsJsonContent(true);
        } catch (JSONException e) {

        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                chooseChildren.ChooseChildrenNum(result);
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                DebugLog.e(throwable.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 上传验证孕妈信息
     */
    public void CommitMessage(MotherCommitBean motherCommitBean, CommonView.Commit commitlisten) {
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "memservice/gravida/submit");
        try {
            JSONObject mainObject = new JSONObject();
            mainObject.put("memberid", MyPreference.getInstance(activity).getMemberID());
            // Copies fourteen MotherCommitBean getters one-to-one into lowercase keys after the
            // member id; org.json's put drops a key whose value is null, so null fields are left
            // out of the body.
            mainObject.put("name", motherCommitBean.getName());
            mainObject.put("certid", motherCommitBean.getCertid());
            mainObject.put("babyitem", motherCommitBean.getBabyitem());
            mainObject.put("birthday", motherCommitBean.getBirthday());
            mainObject.put("provinceid", motherCommitBean.getProvinceid());
            mainObject.put("cityid", motherCommitBean.getCityid());
            mainObject.put("districtid", motherCommitBean.getDistrictid());
            mainObject.put("provincename", motherCommitBean.getProvincename());
            mainObject.put("cityname", motherCommitBean.getCityname());
            mainObject.put("districtname", motherCommitBean.getDistrictname());
            mainObject.put("hospital", motherCommitBean.getHospital());
            mainObject.put("certimg", motherCommitBean.getCertimg());
            mainObject.put("cardimg", motherCommitBean.getCardimg());
            mainObject.put("source", motherCommitBean.getSource());
            Log.e("aaa", motherCommitBean.getSource());
            String requestContent = new RequestUtils(activity, params).prepareReq(mainObject.toString(), "gravida.submit");
            params.setBodyContent(requestContent);
            params.setAsJsonContent(true);
        } catch (JSONException e) {

        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The reply is passed unparsed to Commit_pregnantMotherCertification; nothing is
                // passed on from onError, onCancelled or onFinished.
                commitlisten.Commit_pregnantMotherCertification(result);
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                DebugLog.e(throwable.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


}
