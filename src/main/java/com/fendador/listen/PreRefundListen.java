/*
 * Reports either a parsed RefundBean on success or a failure with no details.
 */
package com.fendador.listen;

import com.fendador.backbean.RefundBean;

public interface PreRefundListen {
    void onSuccess(RefundBean model);

    void onFailed();
}
