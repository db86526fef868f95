/* Stand-in for the UnionPay payment plugin (com.unionpay), not served by any registry: own code written from this app's calls. */
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

/**
 * No payment is made. startPay / startSEPay hand the activity, through its onActivityResult
 * (request code REQUEST_CODE, after the current message), a result whose extra "pay_result" is
 * "cancel". Only a test may set the next result, through setNextResultForTest. getSEPayInfo
 * answers onError: no device wallet here.
 */
public final class UPPayAssistEx {
    public static final int REQUEST_CODE = 10;
    public static final String SE_NOT_AVAILABLE = "-1";

    private static String nextPayResultForTest;
    private static String nextResultDataForTest;

    private UPPayAssistEx() {
    }

    public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        answer(activity);
        return 0;
    }

    public static int startSEPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode, String seType) {
        answer(activity);
        return 0;
    }

    public static void getSEPayInfo(Context context, final UPQuerySEPayInfoCallback callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError("", "", SE_NOT_AVAILABLE, "no device wallet available");
            }
        });
    }

    /** For tests only: the pay_result ("success", "fail", "cancel") and result_data of the next payment (one payment; null clears it). */
    public static synchronized void setNextResultForTest(String payResult, String resultData) {
        nextPayResultForTest = payResult;
        nextResultDataForTest = resultData;
    }

    private static void answer(final Activity activity) {
        if (activity == null) {
            return;
        }
        final Intent data = new Intent();
        synchronized (UPPayAssistEx.class) {
            data.putExtra("pay_result", nextPayResultForTest != null ? nextPayResultForTest : "cancel");
            if (nextPayResultForTest != null && nextResultDataForTest != null) {
                data.putExtra("result_data", nextResultDataForTest);
            }
            nextPayResultForTest = null;
            nextResultDataForTest = null;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    deliverResult(activity, data);
                }
            }
        });
    }

    /** Calls the activity's onActivityResult as the plugin screen returning would. */
    private static void deliverResult(Activity activity, Intent data) {
        for (Class<?> c = activity.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                method.setAccessible(true);
                method.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, data);
                return;
            } catch (NoSuchMethodException e) {
                // look in the superclass
            } catch (java.lang.reflect.InvocationTargetException e) {
                if (e.getCause() instanceof RuntimeException) {
                    throw (RuntimeException) e.getCause();
                }
                if (e.getCause() instanceof Error) {
                    throw (Error) e.getCause();
                }
                throw new IllegalStateException("onActivityResult failed", e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("onActivityResult not reachable", e);
            }
        }
    }
}
