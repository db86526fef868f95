/*
 * Process-wide singleton holding a main-thread Handler and the application Context that ResUtil
 * reads; the Context is null until setAppContext is called.
 */
package com.fendador.eshoppinng.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fendador.eshoppinng.manage.user.UserManager;

public class App {

    private Handler mHandler;

    private Context mAppContext;

    private App() {
        // Bound to the main looper, so anything posted through getHandler runs on the UI thread.
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static App getInstance() {
        return Singleton.INSTANCE;
    }

    public Context getAppContext() {
        return mAppContext;
    }

    public void setAppContext(Context context) {
        mAppContext = context;
    }

    public Handler getHandler() {
        return mHandler;
    }

    public String getToken() {
        return UserManager.getInstance().getToken();
    }

    public boolean isDebug() {
        return false;
    }

    private static final class Singleton {
        private static final App INSTANCE = new App();
    }


}
