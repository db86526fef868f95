/* Stand-in for the Shanyan one-key login SDK (com.chuanglan.shanyan_sdk), not served by any registry: own code written from this app's calls. */
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One-key login needs the carrier's network check, which the stand-in cannot do: openLoginAuth
 * always answers, after the current message, that the page could not be opened
 * (NOT_AVAILABLE_CODE, with innerDesc saying so). No token is ever issued and the
 * OneKeyLoginListener is never called.
 */
public class OneKeyLoginManager {
    /** The code the stand-in answers: one-key login is not available here. */
    public static final int NOT_AVAILABLE_CODE = 1023;
    public static final String NOT_AVAILABLE_DESC = "一键登录不可用";

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ShanYanUIConfig portraitConfig;
    private ShanYanUIConfig landscapeConfig;
    private boolean loadingVisible;
    private OneKeyLoginListener loginListener;

    private OneKeyLoginManager() {
    }

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void setAuthThemeConfig(ShanYanUIConfig portrait, ShanYanUIConfig landscape) {
        this.portraitConfig = portrait;
        this.landscapeConfig = landscape;
    }

    public ShanYanUIConfig getAuthThemeConfig() {
        return portraitConfig;
    }

    public void setLoadingVisibility(boolean visible) {
        this.loadingVisible = visible;
    }

    public boolean isLoadingVisible() {
        return loadingVisible;
    }

    public void openLoginAuth(boolean finishOnSuccess, final OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        this.loginListener = loginListener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (openListener == null) {
                    return;
                }
                JSONObject result = new JSONObject();
                try {
                    result.put("innerCode", NOT_AVAILABLE_CODE);
                    result.put("innerDesc", NOT_AVAILABLE_DESC);
                } catch (JSONException e) {
                    // fixed keys and values: cannot happen
                }
                openListener.getOpenLoginAuthStatus(NOT_AVAILABLE_CODE, result.toString());
            }
        });
    }

    /** No authorisation page is ever open. */
    public void finishAuthActivity() {
        loadingVisible = false;
    }

    public void removeAllListener() {
        loginListener = null;
    }

    /** No carrier data is cached. */
    public void clearScripCache(Context context) {
    }
}
