/*
 * Single-method callback that receives one int argument named roomId.
 */
package com.fendador.activity.search.listener;

public interface CallBackListen {
    void OnClike(int roomId);
}
