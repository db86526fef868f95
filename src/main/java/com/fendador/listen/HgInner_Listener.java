package com.fendador.listen;

/**
 * hgprice的内部接口类
 */
public interface HgInner_Listener {
    /**
     * 该方法是了解该商品适合存放的位置
     *
     * @param num 位置标记
     *            @param storage 该商品所需的货位，用来作备注显示
     */
    void getNum(int num, String storage);

}
