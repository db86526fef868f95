/* Stand-in for the Weibo SDK 3.x share API (com.sina.weibo.sdk.api.share), not served by any registry: own code written from this app's calls. */
package com.sina.weibo.sdk.api.share;

import android.content.Intent;

public interface IWeiboShareAPI {
    /** Reads a share result from the intent and passes it to the handler; true if one was passed. */
    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);
}
