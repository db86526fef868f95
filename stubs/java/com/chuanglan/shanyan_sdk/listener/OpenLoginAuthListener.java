/* Stand-in for the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk), not served by any registry: own code written from this app's calls. */
package com.chuanglan.shanyan_sdk.listener;

/** Whether the authorisation page could be opened: code and a JSON text with innerDesc. */
public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
