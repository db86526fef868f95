/*
 * Receives the PickCodeResponse that GoPickModel parses from the pick-code reply.
 */
package com.fendador.listen;

import com.fendador.eshoppinng.bean.response.PickCodeResponse;

public interface PickCodeListen {
    void getPickBean(PickCodeResponse pickBean);
}
