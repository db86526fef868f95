/* Stand-in for the Alipay SDK (com.alipay.sdk.app), not served by any registry: own code written from this app's calls. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * No payment is made: payV2 answers "user cancelled" (resultStatus 6001). Only a test may set
 * the answer of the next payV2 call, through setNextResultForTest.
 */
public class PayTask {
    public static final String STATUS_CANCELLED = "6001";

    private static Map<String, String> nextResultForTest;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Answers at once, on the calling thread, with resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> answer = takeNextResultForTest();
        if (answer != null) {
            return answer;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", STATUS_CANCELLED);
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }

    /** For tests only: the map the next payV2 call answers (one call; null clears it). */
    public static synchronized void setNextResultForTest(Map<String, String> result) {
        nextResultForTest = result == null ? null : new HashMap<>(result);
    }

    private static synchronized Map<String, String> takeNextResultForTest() {
        Map<String, String> result = nextResultForTest;
        nextResultForTest = null;
        return result;
    }
}
