/*
 * Supplies temporary Tencent COS session credentials for one bucket, fetched from the app's
 * server. The constructor fires an asynchronous request, and the COS SDK later calls
 * fetchNewCredentials. That method reuses the held key set while it is unexpired and otherwise
 * blocks on a synchronous copy of the same request. Both paths build the request with
 * credentialParams and store the reply through setCredentials, so the fields are shared between
 * the xUtils callback and the SDK's calling thread.
 */
package com.fendador.util;

import android.content.Context;

import com.fendador.backbean.CredentialBean;
import com.fendador.cache.MyPreference;
import com.google.gson.Gson;
import com.tencent.cos.xml.utils.StringUtils;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The credential fields start as empty strings and zero, and change when the request sent by the
 * constructor, or a request made by fetchNewCredentials, succeeds.
 */
public class LocalSessionCredentialProvider extends BasicLifecycleCredentialProvider {
    /**
     * expiredTime is compared with the current time in whole seconds, so it holds an epoch-seconds
     * value as sent by the server.
     */
    private long expiredTime,StartTime;
    private String secretKey = "";
    private String secretId = "";
    private String Token = "";
    private long  keyDuration;
    private Context context;
    private String bucket;

    public LocalSessionCredentialProvider(Context context,String bucket) {
        this.context = context;
        this.bucket = bucket;

        // The xUtils callbacks run after the constructor has returned, so fetchNewCredentials can
        // run before onSuccess; it then requests credentials itself.
        x.http().post(credentialParams(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                CredentialBean bean = new Gson().fromJson(result,CredentialBean.class);
                // A null bean or any code other than 200 leaves the fields untouched, so the next
                // fetchNewCredentials call still sees an empty secretId and requests again.
                if (bean != null && 200 == bean.getCode()){
                    setCredentials(bean);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only logged; nothing is retried here, and credentials are obtained
                // later by fetchNewCredentials instead.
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

    /**
     * The credential request for this bucket and the stored member id.
     */
    private RequestParams credentialParams() {
        // The body is the JSON object turned into a string and passed through
        // RequestUtils.prepareReq with the method name, then sent as JSON content; if building the
        // JSON throws, the params are returned without a body.
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS+"ExternalInterface/cos/GetCredentialUser");
        JSONObject jsonObject =new JSONObject();
        try {
            jsonObject.put("bucket",bucket);
            jsonObject.put("region","ap-shanghai");
            jsonObject.put("memberID",MyPreference.getInstance(context).getMemberID());
            params.setBodyContent(new RequestUtils(context,params).prepareReq(jsonObject.toString(),"ExternalInterface.cos.GetCredentialUser"));
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Requires getData() and its getCredentials() to be non-null in the reply; all five values
     * come from one response, so key, id, token and times stay matched.
     */
    private void setCredentials(CredentialBean bean) {
        Token =bean.getData().getCredentials().getToken();
        secretKey = bean.getData().getCredentials().getTmpSecretKey();
        secretId = bean.getData().getCredentials().getTmpSecretId();
        StartTime = bean.getData().getStartTime();
        expiredTime = bean.getData().getExpiredTime();
    }

    /**
     * Computes an HMAC-SHA1 of qKeyTime's UTF-8 bytes, keyed by secretKey's UTF-8 bytes, and
     * returns it as hex text via StringUtils.toHexString; an encoding, algorithm or key exception
     * is printed and null is returned.
     */
    private String secretKeyToSignKey(String secretKey, String qKeyTime) {

        if (secretKey == null) {
            try {
                throw new IllegalArgumentException("secretKey is null");
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else if (qKeyTime == null) {
            try {
                throw new IllegalArgumentException("qKeyTime is null");
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        try {
            byte[] formatSeckey = secretKey.getBytes("utf-8");

            SecretKeySpec signKey = new SecretKeySpec(formatSeckey, "HmacSHA1");

            Mac mac = Mac.getInstance("HmacSHA1");

            mac.init(signKey);

            byte[] hashCode = mac.doFinal(qKeyTime.getBytes("utf-8"));

            return StringUtils.toHexString(hashCode);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 通过方法 fetchNewCredentials() 返回新的临时密钥
    @Override
    public QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {

        // Requests new credentials when none are held or they have expired; expiredTime is passed
        // as the expiry.
        if (secretId == null || secretId.isEmpty() || expiredTime <= System.currentTimeMillis() / 1000) {
            CredentialBean bean;
            try {
                // postSync blocks the calling thread until the server replies; an exception from
                // the request or from Gson is wrapped in QCloudClientException, so the SDK sees a
                // client-side failure.
                String result = x.http().postSync(credentialParams(), String.class);
                bean = new Gson().fromJson(result,CredentialBean.class);
            } catch (Throwable e) {
                throw new QCloudClientException(e);
            }
            if (bean == null || 200 != bean.getCode()) {
                throw new QCloudClientException("get credentials failed");
            }
            setCredentials(bean);
        }
        return new SessionQCloudCredentials(secretId, secretKey, Token,expiredTime);
    }
}
