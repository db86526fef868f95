/* Stand-in for the Weibo SDK 3.x share API (com.sina.weibo.sdk.api.share), not served by any registry: own code written from this app's calls. */
package com.sina.weibo.sdk.api.share;

/** The result of a share: errCode 0 success, 1 cancelled, 2 failed. */
public class BaseResponse {
    public static final int ERR_OK = 0;
    public static final int ERR_CANCEL = 1;
    public static final int ERR_FAIL = 2;

    public int errCode;
    public String errMsg;

    public BaseResponse(int errCode, String errMsg) {
        this.errCode = errCode;
        this.errMsg = errMsg;
    }
}
