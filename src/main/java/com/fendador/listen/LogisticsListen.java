/*
 * Receives the LogisticsResponeseBean that LogisticsModel parses from the logistics reply.
 */
package com.fendador.listen;

import com.fendador.entity.LogisticsResponeseBean;

public interface LogisticsListen {
    void getLogisticsBean(LogisticsResponeseBean bean);
}
