/* Stand-in for the Weibo SDK 3.x share API (com.sina.weibo.sdk.api.share), not served by any registry: own code written from this app's calls. */
package com.sina.weibo.sdk.api.share;

public interface IWeiboHandler {
    /** Receives the result of a share sent to the Weibo app. */
    interface Response {
        void onResponse(BaseResponse response);
    }
}
