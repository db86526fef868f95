/*
 * Groups adapter callbacks: each nested interface carries a single callback for SKU lists or
 * per-SKU actions, while implementers of the outer type receive getListen with a height and a
 * ratio.
 */
package com.fendador.listen;

import com.fendador.requestbean.PickUpSkuBean;

import java.util.List;

public interface Adpterlisten {
  interface getSkuList{
        void skucallback(List<PickUpSkuBean> skus);
    }
    interface getSure{
        void getConfirmReceipt(boolean isselect,String sku);
    }
    interface CancelPickUp{
        void skucallback(String sku, String orderid);
    }

    interface ConfirmReceipt{
        void skucallback(String isselect,String sku);
    }
  void  getListen(Double height,Double ratio);

}
