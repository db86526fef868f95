/*
 * Callback that hands an adapter position to defaultListen as a plain int.
 */
package com.fendador.listen;

public interface TalkDefaultListen {
    void defaultListen(int adpterPosition);
}
