/*
 * Callback that hands an adapter position to newListen as a plain int.
 */
package com.fendador.listen;

public interface TalkNewListen {
    void newListen(int adpterPosition);
}
