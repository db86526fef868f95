/*
 * Single-method callback that reports an int position to the implementer.
 */
package com.fendador.activity.search.listener;

public interface isChooseListen {
    void getchoose(int position);
}
