package com.fendador.listen;

/**
 *  订单支付的接口用来标记所需的金额
 */
public interface PayPriceInterface {
    /**
     * 传递现金的接口
     *
     * @param price 返回所需要的现金
     */
    void getPrice(Double price);

}
