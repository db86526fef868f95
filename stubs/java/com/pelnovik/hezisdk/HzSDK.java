/* Stand-in for the HeZi ad SDK (com.pelnovik.hezisdk), not served by any registry: own code written from this app's calls. */
package com.pelnovik.hezisdk;

import android.content.Context;

import com.pelnovik.hezisdk.utils.HzSDKLogger;
import com.pelnovik.hezisdk.utils.HzSDKUrlConstants;

/**
 * Entry point of the ad SDK. The stand-in keeps the settings; it installs no crash handler and
 * shows no ad. The app key is read from the system property mall.hzsdk.appkey (default empty).
 */
public class HzSDK {
    private static final HzSDK INSTANCE = new HzSDK();

    private Context context;
    private boolean useTencentX5;
    private boolean catchCrashes;
    private boolean initFlag;

    private HzSDK() {
    }

    public static HzSDK getInstance() {
        return INSTANCE;
    }

    public HzSDK useTencentX5(boolean use) {
        this.useTencentX5 = use;
        return this;
    }

    /** Records the wish to catch crashes; the stand-in leaves the default handler in place. */
    public HzSDK crashException(Context context) {
        this.catchCrashes = true;
        return this;
    }

    public HzSDK openDebug(boolean debug) {
        HzSDKLogger.debugEnabled = debug;
        return this;
    }

    public void init(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
        HzSDKUrlConstants.reload();
    }

    public void init(Context context, boolean flag) {
        init(context);
        this.initFlag = flag;
    }

    public String getAppkey() {
        return System.getProperty("mall.hzsdk.appkey", "");
    }

    public Context getContext() {
        return context;
    }

    public boolean isUseTencentX5() {
        return useTencentX5;
    }

    public boolean isCatchCrashes() {
        return catchCrashes;
    }

    public boolean getInitFlag() {
        return initFlag;
    }
}
