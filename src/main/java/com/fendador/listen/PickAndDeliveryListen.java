/*
 * Callback that delivers a list of OkpayProBean items through callBack.
 */
package com.fendador.listen;

import com.fendador.entity.OkpayProBean;

import java.util.List;

public interface PickAndDeliveryListen {
    void callBack(List<OkpayProBean> mDates);
}
