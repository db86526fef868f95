/*
 * Single-method callback that passes a String value named num to the implementer.
 */
package com.fendador.activity.search.listener;

public interface ChangeBtnTextListen {
    void getNumText(String num);
}
