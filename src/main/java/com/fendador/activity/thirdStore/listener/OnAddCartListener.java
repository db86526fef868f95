/*
 * Callback receiving an int position; implementers decide what the index refers to.
 */
package com.fendador.activity.thirdStore.listener;

public interface OnAddCartListener {

    /**
     * 添加购物车事件处理回调函数
     */
    void onAddCart(int position);
}
