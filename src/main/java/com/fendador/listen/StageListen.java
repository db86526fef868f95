/*
 * Callback that passes a stage ratio to the listener as a string value.
 */
package com.fendador.listen;

public interface StageListen {
    void callBack(String stageRatio);
}
