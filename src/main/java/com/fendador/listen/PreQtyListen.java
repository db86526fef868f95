/*
 * Reports either a PickedBean.DataBean on success or a failure with no details.
 */
package com.fendador.listen;

import com.fendador.backbean.PickedBean;

public interface PreQtyListen {
    void onSuccess(PickedBean.DataBean model);

    void onFailed();
}
