package com.fendador.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.fendador.activity.main.UdeskWebTalkActivity;
import com.fendador.backbean.ZcGoodsBean;
import com.fendador.cache.MyPreference;

/**
 * Opens the online customer service: the Udesk web chat, shown in UdeskWebTalkActivity. The chat
 * address names the signed-in member; start() opens the mall's own service, startWeb() the
 * service of a third-party shop, and goChat() the service for one page (source code "0".."10")
 * with an optional goods card.
 */
public class ChatUtil {

    /** Udesk web client page. */
    public static final String WEB_CLIENT = "https://mchat.udesk.cn/web_client/index.html";
    /** The mall's own tenant and service, as configured for the app. */
    public static final String TENANT_ID = "YOUR_TENANT_ID";
    public static final String MALL_MERCHANT_EUID = "YOUR_MERCHANT_EUID";

    /** Extras read by UdeskWebTalkActivity. */
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_WEB_URL = "weburl";
    public static final String EXTRA_TITLE = "title";

    private final Context context;

    public ChatUtil(Context context) {
        this.context = context;
    }

    /** The mall's own customer service. */
    public void start() {
        open(buildUrl(MALL_MERCHANT_EUID, null, null));
    }

    /** The customer service of a third-party shop, by its service id. */
    public void startWeb(String customerId) {
        open(buildUrl(TextUtils.isEmpty(customerId) ? MALL_MERCHANT_EUID : customerId, null, null));
    }

    /**
     * Customer service entered from a page: shopNo names the shop (empty for the mall), source
     * the page, goods the goods or order card sent along (may be null).
     */
    public void goChat(String shopNo, String source, ZcGoodsBean goods) {
        String merchant = TextUtils.isEmpty(shopNo) ? MALL_MERCHANT_EUID : shopNo;
        open(buildUrl(merchant, source, goods));
    }

    String buildUrl(String merchantEuid, String source, ZcGoodsBean goods) {
        MyPreference mp = MyPreference.getInstance(context);
        String memberId = mp.getMemberID();
        if (TextUtils.isEmpty(memberId) || "null".equals(memberId)) {
            memberId = "";
        }
        String name = mp.getNickName();
        if (TextUtils.isEmpty(name) || "null".equals(name)) {
            name = memberId;
        }
        Uri.Builder b = Uri.parse(WEB_CLIENT).buildUpon()
                .appendQueryParameter("customer_euid", memberId)
                .appendQueryParameter("customer_name", name)
                .appendQueryParameter("merchant_euid", merchantEuid)
                .appendQueryParameter("tenant_id", TENANT_ID);
        if (!TextUtils.isEmpty(source)) {
            b.appendQueryParameter("page", source);
        }
        if (goods != null) {
            appendIfSet(b, "product_id", goods.getId());
            appendIfSet(b, "product_title", goods.getGoodName());
            appendIfSet(b, "product_image", goods.getGoodsImg());
            appendIfSet(b, "product_price", goods.getGoodsPrice());
        }
        return b.build().toString();
    }

    private static void appendIfSet(Uri.Builder b, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            b.appendQueryParameter(key, value);
        }
    }

    private void open(String url) {
        Intent intent = new Intent(context, UdeskWebTalkActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_WEB_URL, url);
        intent.putExtra(EXTRA_TITLE, "在线客服");
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
