package com.fendador.sku.view;

import com.fendador.sku.bean.Sku;
import com.fendador.sku.bean.SkuAttribute;

/**
 * sku回调函数
 */
public interface OnSkuListener {
     /**
      * 规格选中的回调
      * @param attribute
      */
     void onSelect(SkuAttribute attribute);
    /**
     * 规格取消选中的回调
     * @param attribute
     */
    void onUnselected(SkuAttribute attribute);

    /**
     * 所有规格选择完毕的回调
     * @param sku
     */
    void onSkuSelected(Sku sku);


}
