/*
 * Bundles the parts of one goods-detail response, namely the SKU, inventory, price, subtitle,
 * attribute value, limited-time price, store explanation and parameter lists, and the store's base
 * information, each held as a separate object behind its own getter and setter. Because the class
 * is Serializable, writing an instance with Java serialization succeeds only if every non-null
 * object held in these fields is itself serializable. It does no lookups or calculations, and each
 * field stays null until set.
 */
package com.fendador.entity;

import com.fendador.activity.thirdStore.bean.ThirdShopInfoBean;

import java.io.Serializable;
import java.util.List;

public class NewGoodsDetailInfo implements Serializable {

    /**
     * Both text fields are plain Strings kept as supplied; nothing here formats or parses them.
     */
    private String remindInfo;//快要售完
    private String careCornInfo;//关注量

    public String getRemindInfo() {
        return remindInfo;
    }

    public void setRemindInfo(String remindInfo) {
        this.remindInfo = remindInfo;
    }

    public String getCareCornInfo() {
        return careCornInfo;
    }

    public void setCareCornInfo(String careCornInfo) {
        this.careCornInfo = careCornInfo;
    }

    private SeckillPriceVO seckillPriceVO;  //限时购

    public SeckillPriceVO getSeckillPriceVO() {
        return seckillPriceVO;
    }

    public void setSeckillPriceVO(SeckillPriceVO seckillPriceVO) {
        this.seckillPriceVO = seckillPriceVO;
    }

    private AppSkuVO appSkuVO;
    private AppInventoryVO appInventoryVO;
    private AppSkuPriceVO appSkuPriceVO;
    private AppSpuSkuSubtitleVO appSpuSkuSubtitleVO;
    private AppSkuAttrValueVO appSkuAttrValueVO;
    /**
     * Both lists are stored and returned as the same object and are null until set, so an empty
     * list and a missing one are different states here.
     */
    private List<StoreExplainList> storeExplainList;
    private List<SkuCanshuList> skuCanshuList;
    /**
     * Holds a ThirdShopInfoBean even though the field name ends in VO like its neighbours; its
     * getter and setter use the same name.
     */
    private ThirdShopInfoBean storeBaseInformationVO;

    public void setAppSkuVO(AppSkuVO appSkuVO) {
        this.appSkuVO = appSkuVO;
    }

    public AppSkuVO getAppSkuVO() {
        return appSkuVO;
    }

    public void setAppInventoryVO(AppInventoryVO appInventoryVO) {
        this.appInventoryVO = appInventoryVO;
    }

    public AppInventoryVO getAppInventoryVO() {
        return appInventoryVO;
    }

    public void setAppSkuPriceVO(AppSkuPriceVO appSkuPriceVO) {
        this.appSkuPriceVO = appSkuPriceVO;
    }

    public AppSkuPriceVO getAppSkuPriceVO() {
        return appSkuPriceVO;
    }

    public void setAppSpuSkuSubtitleVO(AppSpuSkuSubtitleVO appSpuSkuSubtitleVO) {
        this.appSpuSkuSubtitleVO = appSpuSkuSubtitleVO;
    }

    public AppSpuSkuSubtitleVO getAppSpuSkuSubtitleVO() {
        return appSpuSkuSubtitleVO;
    }

    public void setAppSkuAttrValueVO(AppSkuAttrValueVO appSkuAttrValueVO) {
        this.appSkuAttrValueVO = appSkuAttrValueVO;
    }

    public AppSkuAttrValueVO getAppSkuAttrValueVO() {
        return appSkuAttrValueVO;
    }


    public void setStoreExplainList(List<StoreExplainList> storeExplainList) {
        this.storeExplainList = storeExplainList;
    }

    public List<StoreExplainList> getStoreExplainList() {
        return storeExplainList;
    }

    public void setSkuCanshuList(List<SkuCanshuList> skuCanshuList) {
        this.skuCanshuList = skuCanshuList;
    }

    public List<SkuCanshuList> getSkuCanshuList() {
        return skuCanshuList;
    }

    public ThirdShopInfoBean getStoreBaseInformationVO() {
        return storeBaseInformationVO;
    }

    public void setStoreBaseInformationVO(ThirdShopInfoBean storeBaseInformationVO) {
        this.storeBaseInformationVO = storeBaseInformationVO;
    }

}
