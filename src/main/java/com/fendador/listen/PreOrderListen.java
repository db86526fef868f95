/*
 * Reports either a PreOrderBeanModel on success or a failure with no details.
 */
package com.fendador.listen;

import com.fendador.backbean.PreOrderBeanModel;

public interface PreOrderListen {
    void onSuccess(PreOrderBeanModel model);

    void onFailed();
}
