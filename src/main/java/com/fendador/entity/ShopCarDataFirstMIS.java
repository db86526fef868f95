/*
 * Second level of the shopping-cart tree: ShopCarListAll holds a list of these, and each holds its
 * own CIS list of ShopCarDataSecondCIS entries. Every scalar field is a String with a plain getter
 * and setter, so no value is parsed or checked here. setCIS keeps the caller's list reference
 * instead of copying it.
 */
package com.fendador.entity;

import java.util.List;

//购物车结算信息
public class ShopCarDataFirstMIS {
    private String CTLE;
    private String CTP;
    private String CTSM;
    private String TC;
    private String TCC;
    private String TGC;
    private String TP;
    private String TRP;
    /**
     * Null until setCIS runs, so code walking the tree must check it before iterating.
     */
    private List<ShopCarDataSecondCIS> CIS;

    public String getCTLE() {
        return CTLE;
    }

    public void setCTLE(String CTLE) {
        this.CTLE = CTLE;
    }

    public String getCTP() {
        return CTP;
    }

    public void setCTP(String CTP) {
        this.CTP = CTP;
    }

    public String getCTSM() {
        return CTSM;
    }

    public void setCTSM(String CTSM) {
        this.CTSM = CTSM;
    }

    public String getTC() {
        return TC;
    }

    public void setTC(String TC) {
        this.TC = TC;
    }

    public String getTGC() {
        return TGC;
    }

    public void setTGC(String TGC) {
        this.TGC = TGC;
    }

    public String getTCC() {
        return TCC;
    }

    public void setTCC(String TCC) {
        this.TCC = TCC;
    }

    public String getTP() {
        return TP;
    }

    public void setTP(String TP) {
        this.TP = TP;
    }

    public String getTRP() {
        return TRP;
    }

    public void setTRP(String TRP) {
        this.TRP = TRP;
    }

    public List<ShopCarDataSecondCIS> getCIS() {
        return CIS;
    }

    public void setCIS(List<ShopCarDataSecondCIS> CIS) {
        this.CIS = CIS;
    }
}
