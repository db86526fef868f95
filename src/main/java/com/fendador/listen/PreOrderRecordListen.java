/*
 * Reports either a PreOrderRecordBean on success or a failure with no details.
 */
package com.fendador.listen;

import com.fendador.backbean.PreOrderRecordBean;

public interface PreOrderRecordListen {
    void onSuccess(PreOrderRecordBean model);

    void onFailed();
}
