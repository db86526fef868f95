package com.fendador.activity.invoice.model;

/**
 * Single-method callback that hands a result string back to its caller.
 */
public interface CheckInvoiceListen {

    /**
     * 回调
     *
     * @param result
     *          回调结果
     */
    void CallBack(String result);
}
