/*
 * Single callback that passes an order number string to DeleteOrder.
 */
package com.fendador.listen;

public interface DeleteRefundOrderListen {
    void DeleteOrder(String orderNo);
}
