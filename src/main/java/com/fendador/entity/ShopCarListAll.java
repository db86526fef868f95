/*
 * Root of the cart tree: it holds a MIS list of ShopCarDataFirstMIS, which leads down through CIS
 * to the PGI and PI entries. Seven scalar fields are Strings, and two, MTC and MTCC, are ints,
 * which read 0 rather than null before they are set.
 */
package com.fendador.entity;

import java.util.List;

public class ShopCarListAll {
    private String MTGC;
    private String MTMT;
    private String MTP;
    private String MTPT;
    private String MTRP;
    private String MTSP;
    private String MTW;
    /**
     * As ints, MTC and MTCC cannot tell an unset value from a real 0, unlike the String fields,
     * where null marks an unset value.
     */
    private int MTC;
    private int MTCC;

    /**
     * Null until setMIS runs; the setter keeps the caller's list rather than copying it.
     */
    private List<ShopCarDataFirstMIS> MIS;

    public int getMTC() {
        return MTC;
    }

    public void setMTC(int MTC) {
        this.MTC = MTC;
    }

    public int getMTCC() {
        return MTCC;
    }

    public void setMTCC(int MTCC) {
        this.MTCC = MTCC;
    }

    public String getMTGC() {
        return MTGC;
    }

    public void setMTGC(String MTGC) {
        this.MTGC = MTGC;
    }

    public String getMTMT() {
        return MTMT;
    }

    public void setMTMT(String MTMT) {
        this.MTMT = MTMT;
    }

    public String getMTP() {
        return MTP;
    }

    public void setMTP(String MTP) {
        this.MTP = MTP;
    }

    public String getMTPT() {
        return MTPT;
    }

    public void setMTPT(String MTPT) {
        this.MTPT = MTPT;
    }

    public String getMTRP() {
        return MTRP;
    }

    public void setMTRP(String MTRP) {
        this.MTRP = MTRP;
    }

    public String getMTSP() {
        return MTSP;
    }

    public void setMTSP(String MTSP) {
        this.MTSP = MTSP;
    }

    public String getMTW() {
        return MTW;
    }

    public void setMTW(String MTW) {
        this.MTW = MTW;
    }

    public List<ShopCarDataFirstMIS> getMIS() {
        return MIS;
    }

    public void setMIS(List<ShopCarDataFirstMIS> MIS) {
        this.MIS = MIS;
    }
}
