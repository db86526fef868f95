/*
 * Reports a raw JSON string on success, or a failure with no details.
 */
package com.fendador.listen;

public interface PreRefundDetailListen {
    void onSuccess(String json);

    void onFailed();
}
