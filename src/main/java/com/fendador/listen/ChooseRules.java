/*
 * Single callback that passes one chosen string value to the listener.
 */
package com.fendador.listen;

public interface ChooseRules {
    void getValue(String value);
}
