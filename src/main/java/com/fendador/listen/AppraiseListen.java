/*
 * Callback that receives the parsed OrderInfo once AppraiseModel's reviewable-items query
 * succeeds.
 */
package com.fendador.listen;

import com.fendador.entity.OrderInfo;

public interface AppraiseListen {
    void OnSuccess(OrderInfo info);
}
