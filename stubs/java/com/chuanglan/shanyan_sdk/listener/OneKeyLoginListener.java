/* Stand-in for the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk), not served by any registry: own code written from this app's calls. */
package com.chuanglan.shanyan_sdk.listener;

/** The result of a one-key login on the authorisation page; the stand-in never calls it. */
public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
