/*
 * Posts an empty JSON object, wrapped by RequestUtils with the queryLinkWord method name, to the
 * queryLinkWord endpoint through xUtils and passes the response string to the given isSuccess
 * callback. The Activity is held for the model's lifetime and is used to build the request
 * envelope. The error, cancellation and completion hooks are empty, so on failure the callback is
 * never called.
 */
package com.fendador.activity.search.model;

import android.app.Activity;

import com.fendador.activity.search.listener.isSuccess;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.RequestUtils;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class QueryLinkWordModel {
    private Activity activity;

    public QueryLinkWordModel(Activity activity) {
        this.activity = activity;
    }
    public void getLinkWordModel(final isSuccess callBack) {
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "newsehService/api/word/queryLinkWord");
        JSONObject obj = new JSONObject();
        RequestUtils requestUtils = new RequestUtils(activity, params);
        // The body sent is the envelope returned by prepareReq, not the bare empty object.
        params.setBodyContent(requestUtils.prepareReq(obj.toString(), "newsehService.api.word.queryLinkWord"));
        params.setAsJsonContent(true);
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                callBack.CallBack(result);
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
