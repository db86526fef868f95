/*
 * Single-method callback that passes an int value named num to the implementer.
 */
package com.fendador.activity.search.listener;

public interface ChangeTextListen {
    void getNum(int num);
}
