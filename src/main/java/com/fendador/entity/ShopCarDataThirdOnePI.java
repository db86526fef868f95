/*
 * Fourth level of the cart tree, held in the PI list of ShopCarDataSecondCIS, and the parent of
 * the leaf ShopCarDataFourthPTI entries in its PTI list. It has thirteen String fields plus that
 * one list, each with a plain getter and setter that store values untouched.
 */
package com.fendador.entity;

import java.util.List;

public class ShopCarDataThirdOnePI {
    private String PEI;
    private String PEL;
    private String PET;
    private String PGDA;
    /**
     * Here PGI is a single String, not the List<ShopCarDataThirdTwoPGI> that ShopCarDataSecondCIS
     * declares under the same name, so bean-style tools see the same property name with a
     * different type at each level.
     */
    private String PGI;
    private String PGM;
    private String PGP;
    private String PIC;
    private String PMQ;
    private String POC;
    private String PPF;
    private String PPI;
    private String PPS;
    /**
     * Null until setPTI is called; setPTI stores the given list itself, so later additions by the
     * caller appear through getPTI.
     */
    private List<ShopCarDataFourthPTI> PTI;

    public String getPEL() {
        return PEL;
    }

    public void setPEL(String PEL) {
        this.PEL = PEL;
    }

    public String getPET() {
        return PET;
    }

    public void setPET(String PET) {
        this.PET = PET;
    }

    public String getPEI() {
        return PEI;
    }

    public void setPEI(String PEI) {
        this.PEI = PEI;
    }

    public String getPGDA() {
        return PGDA;
    }

    public void setPGDA(String PGDA) {
        this.PGDA = PGDA;
    }

    public String getPGI() {
        return PGI;
    }

    public void setPGI(String PGI) {
        this.PGI = PGI;
    }

    public String getPGM() {
        return PGM;
    }

    public void setPGM(String PGM) {
        this.PGM = PGM;
    }

    public String getPGP() {
        return PGP;
    }

    public void setPGP(String PGP) {
        this.PGP = PGP;
    }

    public String getPIC() {
        return PIC;
    }

    public void setPIC(String PIC) {
        this.PIC = PIC;
    }

    public String getPMQ() {
        return PMQ;
    }

    public void setPMQ(String PMQ) {
        this.PMQ = PMQ;
    }

    public String getPOC() {
        return POC;
    }

    public void setPOC(String POC) {
        this.POC = POC;
    }

    public String getPPF() {
        return PPF;
    }

    public void setPPF(String PPF) {
        this.PPF = PPF;
    }

    public String getPPI() {
        return PPI;
    }

    public void setPPI(String PPI) {
        this.PPI = PPI;
    }

    public String getPPS() {
        return PPS;
    }

    public void setPPS(String PPS) {
        this.PPS = PPS;
    }

    public List<ShopCarDataFourthPTI> getPTI() {
        return PTI;
    }

    public void setPTI(List<ShopCarDataFourthPTI> PTI) {
        this.PTI = PTI;
    }
}
