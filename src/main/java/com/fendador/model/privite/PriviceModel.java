/*
 * Asks the mall service for agreement URL information and passes the raw response to
 * CommonView.getisCanApply only when its code field equals 200. The body is an empty JSON object
 * wrapped by RequestUtils.prepareReq and posted as JSON through xUtils' x.http().
 */
package com.fendador.model.privite;

import android.content.Context;

import com.fendador.model.CommonView;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PriviceModel {

    private Context context;

    public PriviceModel(Context context) {
        this.context = context;
    }

    public void getUpdatePolicy(CommonView commonView){
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS+"ShoppingMall/MallBasicInfo/GetAgreementUrl");
        JSONObject jsonObject = new JSONObject();
        // The payload is empty, so the body carries only what prepareReq adds around it for the
        // given method name.
        String requestContent = new RequestUtils(context, params).prepareReq(jsonObject.toString(), "ShoppingMall.MallBasicInfo.AppAuthURL");
        DebugLog.e(requestContent);
        params.setBodyContent(requestContent);
        params.setAsJsonContent(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e("协议更新地址信息"+result);
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    // If code is missing or not numeric, getInt throws and the catch only prints
                    // the trace; neither that case, any code other than 200, nor a failed request
                    // calls the view.
                    int code=jsonObject.getInt("code");
                    if (code==200){
                        // The full response string is passed, not the parsed object, so the view
                        // parses it again itself.
                        commonView.getisCanApply(result);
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
}
