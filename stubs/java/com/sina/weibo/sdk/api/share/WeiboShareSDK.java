/* Stand-in for the Weibo SDK 3.x share API (com.sina.weibo.sdk.api.share), not served by any registry: own code written from this app's calls. */
package com.sina.weibo.sdk.api.share;

import android.content.Context;
import android.content.Intent;

/**
 * The Weibo app is never installed here, so no share reaches it: every result handed back is
 * "cancelled" (errCode 1).
 */
public final class WeiboShareSDK {
    private WeiboShareSDK() {
    }

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
                if (handler == null) {
                    return false;
                }
                handler.onResponse(new BaseResponse(BaseResponse.ERR_CANCEL, "Weibo app not installed"));
                return true;
            }
        };
    }

    public static boolean isWeiboAppInstalled(Context context) {
        return false;
    }
}
