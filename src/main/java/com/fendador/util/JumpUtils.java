/*
 * Turns a link string into an Intent for the screen it names. isKnownSchemes accepts only
 * non-empty text that starts, case-sensitively, with the fendador scheme or an http or https
 * prefix. parseIntent sends other text to the main screen and returns null for web links. For the
 * app scheme, it splits the Uri into host, path and a query map, and parseSchemes chooses the
 * screen from the type parameter.
 */
package com.fendador.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.fendador.activity.goodsdetail.GoodsDetailActivity;
import com.fendador.activity.includefragment.MainActivity;
import com.fendador.activity.main.LuckDrawActivity;
import com.fendador.activity.main.SortWebDetailActivity;
import com.fendador.activity.main.WebNewSortDetailActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class JumpUtils {
    /**
     * Prefix checks use startsWith, so a link must match these constants in case exactly.
     */
    public static final String KNOWN_SCHEME = "fendador://";
    public static final String HTTPS_SCHEME = "https://";
    public static final String HTTP_SCHEME = "http://";

    public static boolean isKnownSchemes(String url) {
        return !TextUtils.isEmpty(url) && (isFendadorScheme(url) || isHttp(url));
    }

    private static boolean isFendadorScheme(String url) {
        return url.startsWith(KNOWN_SCHEME);
    }

    private static boolean isHttp(String url) {
        return url.startsWith(HTTP_SCHEME ) || url.startsWith(HTTPS_SCHEME);
    }

    /**
     * 解析 scheme 链接；http(s) 链接或解析出错时返回 null
     */
    @Nullable
    public static  Intent parseIntent(Context context, String url){
        // Empty or unrecognized text, including an upper-case HTTP prefix, opens the main screen
        // rather than returning null.
        if (!isKnownSchemes(url)) {
            return new Intent(context, MainActivity.class);
    }

        if (isHttp(url)){
            // Web links are left for the caller to handle.
            return null;
        }

        try {
            Uri data = Uri.parse(url);
            String scheme = data.getScheme();
            String host = data.getHost();
            String path = data.getPath();
            Set<String> queryParameterNames = data.getQueryParameterNames();
            Map<String,String> query = null;
            // query stays null when the link has no parameters, and parseSchemes then ends up in
            // its catch.
            if (!queryParameterNames.isEmpty()) {
                query = new HashMap<>();
                for (String queryParameterName : queryParameterNames) {
                    // For a repeated name, getQueryParameter gives the first value, so later
                    // values are dropped.
                    query.put(queryParameterName, data.getQueryParameter(queryParameterName));
                }
            }
            DebugLog.d("host==>>"+host);
            DebugLog.d("path==>>"+path);
            DebugLog.d("scheme==>>"+scheme);
            if (query != null) {
                DebugLog.d("query==>>"+query.toString() );
            }
            return parseSchemes(context, host, path, query);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Nullable
    private static Intent parseSchemes(Context context,String host,String path,Map<String,String> query){
        DebugLog.d("host==>>"+host);
        DebugLog.d("path==>>"+path);
        try {
            String categorySign = query.get("type");
            Intent intent = null;
            // A link without a type parameter opens the main screen.
            if (null == categorySign) {
                intent = new Intent(context, MainActivity.class);
                return intent;
            }
            switch (categorySign) {
                case "2":
                    //商品详情
                    String skuId = query.get("skuId");
                    intent = new Intent(context, GoodsDetailActivity.class);
                    // skuId goes out under the extra name sysno as a String, and is null if
                    // absent.
                    intent.putExtra("sysno", skuId);
                    break;
                case "3":
                    //跳到当前页面
                    String url = query.get("webUrl");
                    intent = new Intent(context, SortWebDetailActivity.class);
                    intent.putExtra("weburl", url);
                    break;
                case "4":
                    //跳到当前页面
                    String url1 = query.get("webUrl");
                    intent = new Intent(context, WebNewSortDetailActivity.class);
                    intent.putExtra("weburl", url1);
                    break;
                case "5":
                    String id = query.get("id");
                    intent = new Intent(context, LuckDrawActivity.class);
                    if (null == id) {
                        intent = new Intent(context, MainActivity.class);
                        return intent;
                    } else {
                        // id=7 gives the int extra 7; a non-numeric id throws
                        // NumberFormatException, and the catch below returns the main screen.
                        intent.putExtra("id", Integer.parseInt(id));
                    }
                    break;
                case "6":
                    // Type 6 only logs and leaves intent null, so the caller gets null.
                    DebugLog.d("礼品卡领取");
                    break;
                default:
                    //针对未添加的scheme,跳转到主页面
                    intent = new Intent(context, MainActivity.class);
                    break;
            }
            return intent;
        } catch (Exception e) {
            e.printStackTrace();
            return new Intent(context, MainActivity.class);
        }
    }
}
