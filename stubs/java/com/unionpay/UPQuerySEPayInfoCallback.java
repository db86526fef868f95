/* Stand-in for the UnionPay payment plugin (com.unionpay), not served by any registry: own code written from this app's calls. */
package com.unionpay;

import android.os.Bundle;

/** The answer to UPPayAssistEx.getSEPayInfo: which device wallet (SE pay) can pay, or why none can. */
public interface UPQuerySEPayInfoCallback {
    void onResult(String seName, String seType, int resultCode, Bundle extra);

    void onError(String seName, String seType, String errorCode, String errorDescription);
}
