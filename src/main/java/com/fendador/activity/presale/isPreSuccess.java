/*
 * Receives the raw result string of a pre-order creation request.
 */
package com.fendador.activity.presale;

public interface isPreSuccess {
    void CallBack(String result);
}
