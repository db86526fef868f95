/*
 * Callback with one method that hands a success string back to its caller.
 */
package com.fendador.activity.goodsdetail;

public interface AppriseListen {
    void OnSuccess(String suc);
}
