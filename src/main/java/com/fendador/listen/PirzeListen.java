/*
 * Single no-argument Close callback; the listener receives no data with it.
 */
package com.fendador.listen;

public interface PirzeListen {
    void  Close();
}
