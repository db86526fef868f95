/*
 * Reports either a PreDetailBean.DataBean on success or a bare failure signal.
 */
package com.fendador.listen;

import com.fendador.backbean.PreDetailBean;

public interface PreOrderDetailListen {
    void onSuccess(PreDetailBean.DataBean dataBean);

    void onFailed();
}
