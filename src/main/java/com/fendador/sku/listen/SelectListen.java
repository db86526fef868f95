/*
 * Callback through which the attribute adapters report a matched SKU or an incomplete selection.
 */
package com.fendador.sku.listen;

import com.fendador.backbean.SpuDataBackBean;

public interface SelectListen {
    void onSelected(SpuDataBackBean.Data.SkuList selectedSku, int position);

    void unSelected();
}
