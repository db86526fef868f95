/*
 * Receives the raw result string of a pre-sale info request.
 */
package com.fendador.activity.presale;

public interface isSuccess {
    void CallBack(String result);
}
