/*
 * Builds an event record from the member's name and the phone number kept in preferences, then
 * sends it on a new named background thread and logs the reply. The caller gets no result back.
 */
package com.fendador.util.entityutils;

import android.app.Activity;
import android.text.TextUtils;

import com.fendador.cache.MyPreference;
import com.fendador.util.DebugLog;
import com.pelnovik.hezisdk.bean.HzSDKBean;
import com.pelnovik.hezisdk.httpClient.HzSDKHttpRequest;

/**
 * Reports a member's event ("signin" and the events the home page links name) to the HzSDK
 * marketing service, off the main thread.
 */
public class HzSDKData {

    private HzSDKData() {
    }

    public static void getHzk(final Activity activity, final String event, final String memberId,
                              final String userName) {
        // A null activity or an empty event name sends nothing.
        if (activity == null || TextUtils.isEmpty(event)) {
            return;
        }
        final HzSDKBean bean = new HzSDKBean();
        bean.setEvent(event);
        // An empty user name falls back to the member id: userName "" with memberId "123" sends
        // "123".
        bean.setUserName(TextUtils.isEmpty(userName) ? memberId : userName);
        bean.setMobile(MyPreference.getInstance(activity).getUserPhone());
        // The bean and the request are built on the calling thread; only triggerEvent runs on the
        // new thread.
        final HzSDKHttpRequest request = new HzSDKHttpRequest(activity);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String result = request.triggerEvent(bean);
                DebugLog.d("HzSDK " + event + " ==>> " + result);
            }
        }, "hzsdk-trigger").start();
    }
}
