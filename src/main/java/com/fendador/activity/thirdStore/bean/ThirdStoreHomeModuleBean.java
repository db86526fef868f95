/*
 * Describes one home-page module: its id and name, size and spacing values, corner radius, and the
 * list of items it shows. Being Serializable lets it go into a Bundle or Intent, but serialization
 * works only if the items in data are serializable too.
 */
package com.fendador.activity.thirdStore.bean;

import java.io.Serializable;
import java.util.List;

public class ThirdStoreHomeModuleBean implements Serializable {

    private String moduleId;
    private String moduleName;
    /**
     * Height, padding and margin are strings while the radius is an int, so any numeric use of the
     * first three needs parsing first.
     */
    private String heightVal;
    private String paddingVal;
    private String marginVal;
    private List<ThirdStoreHomeModuleItemBean> data;
    private int radiusVal;

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getHeightVal() {
        return heightVal;
    }

    public void setHeightVal(String height) {
        this.heightVal = height;
    }

    public int getRadiusVal() {
        return radiusVal;
    }

    public void setRadiusVal(int radius) {
        this.radiusVal = radius;
    }

    public String getPaddingVal() {
        return paddingVal;
    }

    public void setPaddingVal(String padding) {
        this.paddingVal = padding;
    }

    public String getMarginVal() {
        return marginVal;
    }

    public void setMarginVal(String margin) {
        this.marginVal = margin;
    }

    public List<ThirdStoreHomeModuleItemBean> getData() {
        return data;
    }

    public void setData(List<ThirdStoreHomeModuleItemBean> data) {
        this.data = data;
    }
}
