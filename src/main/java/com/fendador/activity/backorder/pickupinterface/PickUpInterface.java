/*
 * Callback contracts through which WaitPickUpModel hands each raw response string back to its
 * caller.
 */
package com.fendador.activity.backorder.pickupinterface;

public interface PickUpInterface {
    //自提数量接口
    void getPickupNum(String result);

    interface PickUpList{
        //自提商品接口
        void PickUpListCallBack(String result);
    }
}
