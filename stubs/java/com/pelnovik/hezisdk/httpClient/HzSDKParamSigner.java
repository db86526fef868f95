/* Stand-in for the HeZi ad SDK (com.pelnovik.hezisdk), not served by any registry: own code written from this app's calls. */
package com.pelnovik.hezisdk.httpClient;

import com.pelnovik.hezisdk.HzSDK;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signs a request query: appends sign = MD5 (hex) of the query followed by the app key. The
 * emma key is the MD5 (hex, 32 characters) of the app key, or "" without an app key.
 */
public class HzSDKParamSigner {
    private static final HzSDKParamSigner INSTANCE = new HzSDKParamSigner();

    private HzSDKParamSigner() {
    }

    public static HzSDKParamSigner getInstance() {
        return INSTANCE;
    }

    public String sign(String query) throws NoSuchAlgorithmException {
        String appKey = HzSDK.getInstance().getAppkey();
        return query + "&sign=" + md5Hex(query + (appKey == null ? "" : appKey));
    }

    public static String buildEmmaKey(String appKey) {
        if (appKey == null || appKey.isEmpty()) {
            return "";
        }
        try {
            return md5Hex(appKey);
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    private static String md5Hex(String text) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
