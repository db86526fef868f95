/*
 * Sends SDK requests to the service over HTTP POST and returns the response body as a string.
 * triggerEvent, requestBanner and postParams each build a parameter map, and buildParams copies
 * the bean's fields into it. buildQuery adds the fixed device fields, URL-encodes each pair, joins
 * them with "&" and passes the joined string to HzSDKParamSigner. postToUrl then sends the string
 * as a single form field named "data". For https URLs it uses a TLS context whose trust check goes
 * to the platform default, and if that setup fails it falls back to sendPost. The static deviceId
 * and emmaSuffix are computed once and shared by every instance.
 */
package com.pelnovik.hezisdk.httpClient;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.pelnovik.hezisdk.HzSDK;
import com.pelnovik.hezisdk.bean.HzSDKBean;
import com.pelnovik.hezisdk.display.HzSDKDisplayInfo;
import com.pelnovik.hezisdk.utils.HzSDKCommonUtils;
import com.pelnovik.hezisdk.utils.HzSDKFileUtils;
import com.pelnovik.hezisdk.utils.HzSDKLogger;
import com.pelnovik.hezisdk.utils.HzSDKUrlConstants;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class HzSDKHttpRequest {

    private Context context;
    private HzSDKFileUtils fileUtils;
    /**
     * Timeouts are in milliseconds: 30000 to connect and 20000 to read, and both postToUrl and
     * sendPost apply them.
     */
    private final int connectTimeout = 1000 * 30;
    private final int readTimeout = 1000 * 20;
    // 唯一设备ID
    public static String deviceId;
    /**
     * Cached 10-character host suffix derived from the app key. It is built lazily by
     * insertEmmaSuffix and stays set for the rest of the process once it is non-empty.
     */
    private static String emmaSuffix;

    public HzSDKHttpRequest(Context context) {
        super();
        // Keeping only the application context means the object does not hold on to the caller's
        // Activity.
        this.context = context.getApplicationContext();
        fileUtils = new HzSDKFileUtils(this.context);

        // deviceId is static, so the first instance generates it and later instances reuse it.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = HzSDKCommonUtils.generateDeviceId();
        }
    }
    /**
     * 增加触发事件
     */
    public String triggerEvent(HzSDKBean beanHzSDKBean) {
        String resultString = "";
        if (TextUtils.isEmpty(beanHzSDKBean.getEvent())) {
            HzSDKLogger.log("hdhzSdk", "event value is null!");
            return null;
        }
        if (TextUtils.isEmpty(beanHzSDKBean.getUserName())) {
            HzSDKLogger.log("hdhzSdk", "username value is null!");
            return null;
        }

        HashMap<String, String> param = buildParams(beanHzSDKBean);
        String data = buildQuery(param, true);

        try {
            HzSDKLogger.log("request URL=", HzSDKUrlConstants.baseUrl + HzSDKUrlConstants.triggerPath);
            resultString = postToUrl(HzSDKUrlConstants.baseUrl + HzSDKUrlConstants.triggerPath, data);
            HzSDKLogger.log("HdhzSDK trigger result==>", "" + resultString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultString;
    }

    /**
     * Optional fields are added only when non-empty. username and mobile are always added, and a
     * null value becomes the string "null" through the "" + concatenation.
     */
    private HashMap<String, String> buildParams(HzSDKBean beanHzSDKBean) {
        HashMap<String, String> param = new HashMap<>();
        param.put("key", HzSDK.getInstance().getAppkey());
        if (!TextUtils.isEmpty(beanHzSDKBean.getPositionKey())) {
            param.put("position_key", beanHzSDKBean.getPositionKey());
        }
        if (!TextUtils.isEmpty(beanHzSDKBean.getEvent()))
            param.put("event", beanHzSDKBean.getEvent());
        param.put("username", "" + beanHzSDKBean.getUserName());
        param.put("mobile", "" + beanHzSDKBean.getMobile());
        if (!TextUtils.isEmpty(beanHzSDKBean.getProvince())) {
            param.put("province", beanHzSDKBean.getProvince());
        }
        if (!TextUtils.isEmpty(beanHzSDKBean.getCity())) {
            param.put("city", beanHzSDKBean.getCity());
        }
        if (!TextUtils.isEmpty(beanHzSDKBean.getSex())) {
            param.put("sex", beanHzSDKBean.getSex());
        }
        if (!TextUtils.isEmpty(beanHzSDKBean.getPrice())) {
            param.put("price", beanHzSDKBean.getPrice());
        }

        // 添加其它属性
        if (beanHzSDKBean.getReserveParams() != null && beanHzSDKBean.getReserveParams().size() > 0) {
            // putAll runs after the named fields, so a reserve parameter with the same name (for
            // example "city") replaces the bean's value. buildQuery later overwrites any of its
            // own fixed keys.
            param.putAll(beanHzSDKBean.getReserveParams());
        }
        return param;
    }

    /**
     * Both key and the bean's position key must be non-empty, or null is returned. The "key" sent
     * to the server comes from HzSDK's app key via buildParams.
     */
    public String requestBanner(String key, HzSDKBean beanHzSDKBean) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(beanHzSDKBean.getPositionKey())) {
            HzSDKLogger.log("HdhzSDK_result", "ERROR:key value or positionkey is null");
            return null;
        }
        String resultString = null;
        HashMap<String, String> param = buildParams(beanHzSDKBean);
        try {
            HzSDKLogger.log("request URL=", HzSDKUrlConstants.baseUrl + HzSDKUrlConstants.bannerPath);
            String data = buildQuery(param, true);
            resultString = postToUrl(HzSDKUrlConstants.baseUrl + HzSDKUrlConstants.bannerPath, data);
            HzSDKLogger.log("HdhzSDK banner result==>", "" + resultString);
        } catch (Exception e) {
            HzSDKLogger.log("HdhzSDK_request", "request error :" + e);
        }
        return resultString;
    }

    /**
     * buildQuery writes the device fields into the caller's map, so after this call params also
     * holds app_name, device_id and the other fixed keys.
     */
    public String postParams(HashMap<String, String> params) {
        if (params == null) {
            HzSDKLogger.log("HdhzSDK_result", "params =null");
            return null;
        }
        String resultString = null;
        try {
            String data = buildQuery(params, true);
            resultString = postToUrl(HzSDKUrlConstants.baseUrl + HzSDKUrlConstants.postPath, data);
        } catch (Exception e) {
            HzSDKLogger.log("HdhzSDK_request", "request error :" + e);
        }
        return resultString;
    }

    /**
     * actionUrl is rewritten with the host suffix first, so both the https path and sendPost use
     * the adjusted URL. Any failure to connect, write or read is caught at the end and returned as
     * the exception's message instead of being thrown.
     */
    public String postToUrl(String actionUrl, String parameters) {
        actionUrl = insertEmmaSuffix(actionUrl);
        try {
            URL url = new URL(actionUrl);
            if (actionUrl.startsWith("https://")) {
                try {
                    // The trust manager rejects a null or empty chain outright. Otherwise it hands
                    // the chain to the first X509TrustManager the default factory provides.
                    TrustManager[] xtmArray = new TrustManager[]{new X509TrustManager() {
                        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                        }
                        public void checkServerTrusted(X509Certificate[] chain, String authType)
                                throws CertificateException {
                            if (chain != null) {
                                if (chain.length == 0) {
                                    HzSDKLogger.log("https reque checkServerTrusted ", "X509Certificate is empty");
                                    throw new CertificateException("X509Certificate is empty");
                                }
                            } else {
                                HzSDKLogger.log("https reque checkServerTrusted ", "X509Certificate is null");
                                throw new CertificateException("X509Certificate is null");
                            }
                            // 交给系统默认的证书校验
                            try {
                                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                                // Passing a null KeyStore initialises the factory with the
                                // platform's default trusted CAs.
                                factory.init((KeyStore) null);
                                for (TrustManager manager : factory.getTrustManagers()) {
                                    if (manager instanceof X509TrustManager) {
                                        ((X509TrustManager) manager).checkServerTrusted(chain, authType);
                                        return;
                                    }
                                }
                            } catch (NoSuchAlgorithmException | KeyStoreException e) {
                                throw new CertificateException(e);
                            }
                            // Reached only when the default factory provides no X509TrustManager,
                            // so the chain is rejected instead of accepted.
                            throw new CertificateException("no default X509TrustManager");
                        }

                        public X509Certificate[] getAcceptedIssuers() {
                            return new X509Certificate[]{};
                        }
                    }};

                    try {
                        SSLContext sslContext = SSLContext.getInstance("TLS");
                        sslContext.init(null, xtmArray, null);
                        HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();

                        conn.setConnectTimeout(connectTimeout);
                        conn.setReadTimeout(readTimeout);
                        conn.setDoInput(true);
                        conn.setDoOutput(true);
                        conn.setRequestMethod("POST");
                        conn.setSSLSocketFactory(sslContext.getSocketFactory());
                        // host name verification by the platform default
                        conn.setHostnameVerifier(new HostnameVerifier() {
                            public boolean verify(String s, SSLSession sslsession) {
                                // Delegates to the platform default verifier, so the host name
                                // must still match the certificate.
                                return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslsession);
                            }
                        });
                        // parameters is already an encoded and signed query. Here the whole string
                        // is encoded again and sent as the value of the single form field "data".
                        String data = "data=" + HzSDKCommonUtils.encodeUrl(parameters);
                        HzSDKLogger.log("request data:", data);
                        conn.setRequestProperty("Connection", "keep-alive");
                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        conn.addRequestProperty("Sdk-Version", "2.9.0");

                        // writeBytes writes only the low byte of each char, so this length matches
                        // the bytes written only when data is ASCII.
                        conn.setRequestProperty("Content-Length", String.valueOf(data.getBytes().length));
                        DataOutputStream out = new DataOutputStream(conn.getOutputStream());
                        out.writeBytes(data);
                        out.flush();
                        out.close();

                        // Non-200 responses return the error-stream body. If the connection has no
                        // error stream, readStream returns null.
                        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            InputStream in = conn.getInputStream();
                            String result = readStream(in);
                            return result;
                        } else {
                            InputStream errorStream = conn.getErrorStream();
                            String result = readStream(errorStream);
                            return result;
                        }
                    } catch (NoClassDefFoundError e) {
                        e.printStackTrace();
                        return sendPost(url, parameters);
                    }
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                    return sendPost(url, parameters);
                } catch (KeyManagementException e) {
                    e.printStackTrace();
                    return sendPost(url, parameters);
                }
            } else {
                return sendPost(url, parameters);
            }

        } catch (MalformedURLException e) {
            e.printStackTrace();
            return e.getMessage();
        } catch (IOException e) {
            e.printStackTrace();
            return e.getMessage();
        } catch (Exception e) {
            e.printStackTrace();
            return e.getMessage();
        }
    }

    /**
     * This builds the same request as the https branch but with the connection's default settings.
     * Exceptions propagate to postToUrl, which turns them into the returned message.
     */
    private String sendPost(URL url, String parameters) throws Exception {
        String result = "";
        HttpURLConnection httpUrlConnection = (HttpURLConnection) url.openConnection();
        httpUrlConnection.setConnectTimeout(connectTimeout);
        httpUrlConnection.setReadTimeout(readTimeout);
        httpUrlConnection.setDoInput(true);
        httpUrlConnection.setDoOutput(true);
        httpUrlConnection.setRequestMethod("POST");

        parameters = "data=" + HzSDKCommonUtils.encodeUrl(parameters);
        HzSDKLogger.log("request data:", parameters);
        httpUrlConnection.setRequestProperty("Connection", "keep-alive");
        httpUrlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        httpUrlConnection.addRequestProperty("Sdk-Version", "2.9.0");

        httpUrlConnection.setRequestProperty("Content-Length", String.valueOf(parameters.getBytes().length));
        DataOutputStream out = new DataOutputStream(httpUrlConnection.getOutputStream());
        out.writeBytes(parameters);
        out.flush();
        out.close();

        if (httpUrlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
            InputStream in = httpUrlConnection.getInputStream();
            result = readStream(in);
        } else {
            InputStream errorStream = httpUrlConnection.getErrorStream();
            result = readStream(errorStream);
        }
        return result;
    }

    /**
     * @param encodeUrl 是否对拼好的参数串再做 HzSDKParamSigner 处理
     */
    public String buildQuery(HashMap<String, String> params, boolean encodeUrl) {
        StringBuffer sb = null;
        if (params == null) {
            return "";
        }

        if (HzSDKLogger.debugEnabled) {
            // These puts run after the caller's values, so they override any caller entry with the
            // same key, such as "device_id" or "os".
            params.put("debug", "1");
        }
        params.put("app_name", context.getPackageName());
        params.put("sdk_version", "2.9.0");
        params.put("device_id", "" + deviceId);
        params.put("width", "" + HzSDKDisplayInfo.getInstance().getWidth(context));
        params.put("height", "" + HzSDKDisplayInfo.getInstance().getHeight(context));
        params.put("os", "android");
        params.put("browser", "default");
        params.put("hardware", android.os.Build.MODEL);

        // HashMap iteration order is not fixed, so the pair order can differ between calls. For
        // example, {event=click} plus the fixed fields could come out as
        // "event=click&os=android&..." or with os first. sb is never null after the loop because
        // at least seven keys were just added.
        for (String key : params.keySet()) {
            String value = (String) params.get(key);
            if (sb == null) {
                sb = new StringBuffer();
            } else {
                sb.append("&");
            }
            sb.append(key).append("=").append(HzSDKCommonUtils.encodeUrl(value));
        }

        String query = sb.toString();
        if (encodeUrl) {
            try {
                // If signing throws, the stack trace is printed and the unsigned query is
                // returned.
                query = HzSDKParamSigner.getInstance().sign(query);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return query;
    }

    /**
     * Reads the stream in 1024-byte chunks into memory and decodes the bytes with the platform
     * default charset. It returns null for a null stream and the exception message if reading
     * fails, and it closes the stream in every case.
     */
    private String readStream(InputStream in) {
        if (in == null) {
            return null;
        }

        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] bytes = new byte[1024];
        String result = null;
        try {
            // 读取响应到string里
            int index = 0;
            while ((index = in.read(bytes, 0, bytes.length)) != -1) {
                bo.write(bytes, 0, index);
            }
            result = new String(bo.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
            result = e.getMessage();
        } finally {
            try {
                if (in != null) in.close();
                bo.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Two URL shapes are handled. A URL containing "emma%s" has the %s replaced by "-" plus the
     * suffix through String.format. Otherwise, a URL containing the dotted host marker gets "-"
     * plus the suffix inserted just before the marker's first occurrence. Any other URL is
     * returned unchanged.
     */
    public static String insertEmmaSuffix(String url) {
        if (url.contains("emma%s")) {
            if (TextUtils.isEmpty(emmaSuffix)) {
                emmaSuffix = HzSDKParamSigner.buildEmmaKey(HzSDK.getInstance().getAppkey());
                // Keeps characters 8 to 17 of the built key, exactly 10 characters. A key shorter
                // than 18 is cached as is, and then it passes the length check below only if it is
                // exactly 10 long.
                if (!TextUtils.isEmpty(emmaSuffix) && emmaSuffix.length() >= 18) {
                    emmaSuffix = emmaSuffix.substring(8, 18);
                }
            }
            if (!TextUtils.isEmpty(emmaSuffix)) {
                // With a suffix that is not 10 characters long, the "emma%s" URL is returned with
                // its %s left in place.
                if (emmaSuffix.length() == 10) {
                    url = String.format(url, "-" + emmaSuffix);
                }
            }

          } else if (url.contains("emma.huodonghezi")) {
            if (TextUtils.isEmpty(emmaSuffix)) {
                emmaSuffix = HzSDKParamSigner.buildEmmaKey(HzSDK.getInstance().getAppkey());
                if (!TextUtils.isEmpty(emmaSuffix) && emmaSuffix.length() >= 18) {
                    emmaSuffix = emmaSuffix.substring(8, 18);
                }
            }
            if (!TextUtils.isEmpty(emmaSuffix)) {
                if (emmaSuffix.length() == 10) {
                    // The URL is split at the first occurrence of the marker: prefix + marker +
                    // rest becomes prefix + "-" + suffix + marker + rest.
                    int start = url.indexOf(".huodonghezi");
                    String tempUrl = url.substring(0, start);
                    String tempUrl1 = url.substring(url.indexOf(".huodonghezi"), url.length());
                    url = tempUrl + "-" + emmaSuffix + tempUrl1;
                }
            }
        }
        return url;
    }
}
