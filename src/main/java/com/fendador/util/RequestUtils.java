/*
 * Builds signed request payloads for the app's server calls. Each prepare method gathers a client
 * id, version, device ID, OS level, a timestamp in seconds and a 32-character nonce. It puts them
 * in a map with the method name, the business data and a signing secret, then passes the map to
 * getAuthentic, which sorts the keys, joins the pairs and hashes the result. The same values then
 * fill a RequestBody, returned as JSON or as an object, or are written as query parameters onto
 * the RequestParams given to the two-argument constructor.
 */
package com.fendador.util;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.fendador.activity.R;
import com.fendador.cache.MyPreference;
import com.fendador.entity.RequestBody;
import com.fendador.eshoppinng.thirdplatform.gson.GsonManager;
import com.fendador.eshoppinng.utils.LogUtils;
import com.google.gson.Gson;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xutils.http.RequestParams;

public class RequestUtils {

    /**
     * Shared by all instances; getRandom draws every nonce character from this one generator.
     */
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * May be null, in which case each prepare method skips signing entirely.
     */
    private final Context context;
    /**
     * Set only by the two-argument constructor; prepareReq_Get writes its query parameters here,
     * so that method needs this constructor.
     */
    private RequestParams params;

    public RequestUtils(Context context) {
        this.context = context;
    }
    public RequestUtils(Context context, RequestParams params) {
        this.context = context;
        this.params = params;
    }

   /**
    * Substitutes "" for a missing stored ID so the signed map and body never hold null, which the
    * joined signature string would otherwise render as the text "null".
    */
   public String getLocalIMEI() {
       String IMEI = MyPreference.getInstance(context).getIMEI();
       if (IMEI == null) {
           return "";
       }
       return IMEI;
   }

    // 获取随机字符串
    public String getRandom() {
        // 36 symbols, digits then uppercase letters; nextInt(36) picks any index with equal
        // chance.
        String[] beforeShuffle = new String[] { "0", "1", "2", "3", "4", "5", "6", "7", "8",
                "9", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O",
                "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

        StringBuilder sb = new StringBuilder();
        // Always 32 characters, each one of 36 choices, giving 36^32 possible nonces.
        for(int i = 0; i < 32; i ++){
            sb.append(beforeShuffle[RANDOM.nextInt(36)]);
        }
        DebugLog.d(sb.toString());
        return sb.toString();
    }

    // 获取时间
    public String getTime() {
        // Integer division drops the milliseconds: 12345678 ms gives "12345".
        return "" + System.currentTimeMillis()/1000;
    }

    /**
     * Computes the signature from every map entry; the result depends only on the map's contents,
     * not on HashMap iteration order.
     */
    public String getAuthentic(HashMap<String, String> map) {
        StringBuilder builder = new StringBuilder();
        Set<String> keySet = map.keySet();
        List<String> listKeys = new ArrayList<>(keySet);
        // Keys compare after uppercasing, so "data", "Nonce" and "clientid" sort as clientid,
        // data, Nonce.
        Collections.sort(listKeys, (lhs, rhs) -> lhs.toUpperCase().compareTo(rhs.toUpperCase()));
        int size = listKeys.size();

        // Joins the pairs with "&" between them and none after the last, so {a=1, b=2} becomes
        // "a=1&b=2"; an empty map yields "", which is still hashed.
        for(int i = 0; i < size; i ++) {
            if (i == size - 1) {
                builder.append(listKeys.get(i));
                builder.append("=");
                builder.append(map.get(listKeys.get(i)));
            } else {
                builder.append(listKeys.get(i));
                builder.append("=");
                builder.append(map.get(listKeys.get(i)));
                builder.append("&");
            }
        }
        return SHA.SHA1(builder.toString());
    }

   /**
    * Returns data exactly as passed; the log shows it as a JSON string literal, quotes included.
    */
   public String updateCustom(String data){
       UdeskCustomerBean customerBean = new UdeskCustomerBean();

       customerBean.setCustomer(data);
       Log.e("请求json2222",GsonManager.getInstance().getGsonDefault().toJson(data));
       return data;
   }
    // json 封装
    public String prepareReq(String data, String method) {
        // Without a context nothing is signed, and data comes back as the raw input rather than a
        // wrapped body.
        if (context != null) {
            // clientid is read through MyPreference using the ver_code string, and that same
            // string is also sent as clientVersion.
            String clientid = MyPreference.getInstance(context).getClientCode(context.getResources().getString(R.string.ver_code));
            String clientVersion = context.getString(R.string.ver_code);

            String udid = getLocalIMEI();
            String device = "ANDROID";
            String osVersion = Build.VERSION.SDK_INT + "";
            // timestamp and nonce are generated once into locals because the identical values must
            // appear in both the signed map and the body; generating them again would make the
            // signature disagree with the body.
            String timestamp = getTime();
            String nonce = getRandom();
            // The secret takes part in the signature only; it goes into the map but is never set
            // on the body.
            String secret = "YOUR_SIGNING_SECRET";

            HashMap<String, String> map = new HashMap<>();
            map.put("clientid", clientid);
            map.put("clientVersion", clientVersion);

            map.put("udid", udid);
            map.put("device", device);
            map.put("osVersion", osVersion);
            map.put("method", method);
            // The map's keys mirror the body's fields, plus secret, because the signature covers
            // exactly the map's contents.
            map.put("data", data);

            map.put("timestamp", timestamp);
            map.put("nonce", nonce);
            map.put("secret", secret);
            String autoSign = getAuthentic(map);
            DebugLog.d("signature==>>" + autoSign);

            RequestBody requestBody = new RequestBody();
            requestBody.setClientid(clientid);
            requestBody.setClientVersion(clientVersion);

            requestBody.setUdid(udid);
            requestBody.setDevice(device);
            requestBody.setOsVersion(osVersion);
            requestBody.setMethod(method);
            requestBody.setTimestamp(timestamp);
            requestBody.setNonce(nonce);
            requestBody.setData(data);
            requestBody.setSignature(autoSign);

            Log.e("requestBody",new Gson().toJson(requestBody));
            LogUtils.json("请求json" , GsonManager.getInstance().getGsonDefault().toJson(requestBody));
            // The caller receives the serialized RequestBody, signature included, in place of the
            // bare data.
            data = new Gson().toJson(requestBody);
        }
        return data;
    }

    /**
     * Signs the same way as prepareReq but returns the object; with a null context the result is
     * an empty RequestBody with no fields set.
     */
    public RequestBody prepareReqBean(String data, String method) {
        RequestBody requestBody = new RequestBody();
        if (context != null) {
            String clientid = MyPreference.getInstance(context).getClientCode(context.getResources().getString(R.string.ver_code));
            String clientVersion = context.getString(R.string.ver_code);
            String udid = getLocalIMEI();
            String device = "ANDROID";
            String osVersion = Build.VERSION.SDK_INT + "";
            String timestamp = getTime();
            String nonce = getRandom();
            String secret = "YOUR_SIGNING_SECRET";

            HashMap<String, String> map = new HashMap<>();
            map.put("clientid", clientid);
            map.put("clientVersion", clientVersion);

            map.put("udid", udid);
            map.put("device", device);
            map.put("osVersion", osVersion);
            map.put("method", method);
            map.put("timestamp", timestamp);
            map.put("nonce", nonce);
            map.put("data", data);
            map.put("secret", secret);
            String autoSign = getAuthentic(map);
            DebugLog.d("signature==>>" + autoSign);
            Log.e("data数据",data);
            requestBody.setClientid(clientid);
            requestBody.setClientVersion(clientVersion);

            requestBody.setUdid(udid);
            requestBody.setDevice(device);
            requestBody.setOsVersion(osVersion);
            requestBody.setMethod(method);
            requestBody.setTimestamp(timestamp);
            requestBody.setNonce(nonce);
            requestBody.setData(data);
            requestBody.setSignature(autoSign);
            LogUtils.json("请求json" , GsonManager.getInstance().getGsonDefault().toJson(requestBody));
        }
        return requestBody;
    }

    // get请求json 封装
    public void prepareReq_Get(String data,  String method) {
        if (context != null) {
            String clientid = MyPreference.getInstance(context).getClientCode(context.getResources().getString(R.string.ver_code));
            String clientVersion = context.getString(R.string.ver_code);
            String udid = getLocalIMEI();
            String device = "ANDROID";
            String osVersion = Build.VERSION.SDK_INT + "";
            String timestamp = getTime();
            String nonce = getRandom();
            String secret = "YOUR_SIGNING_SECRET";

            HashMap<String, String> map = new HashMap<>();
            map.put("clientid", clientid);
            map.put("clientVersion", clientVersion);
            map.put("udid", udid);
            map.put("device", device);
            map.put("osVersion", osVersion);
            map.put("method", method);
            map.put("timestamp", timestamp);
            map.put("nonce", nonce);
            map.put("data", data);
            map.put("secret", secret);

            String autoSign = getAuthentic(map);
            // Added only after getAuthentic runs, so the signature is not part of its own input.
            map.put("signature", autoSign);
            // Query parameters follow HashMap order, which is not fixed; the signature is
            // unaffected because getAuthentic sorts the keys.
            for (Map.Entry<String, String> entry : map.entrySet()) {
                params.addQueryStringParameter(entry.getKey(), entry.getValue());
            }
            Log.e("参数;", params.toString());
            Log.e("get接口地址;", params.getUri());
        }
    }
}
