/*
 * Third level of the cart tree: each ShopCarDataFirstMIS holds a CIS list of these. Each of these
 * holds two child lists, PGI of ShopCarDataThirdTwoPGI and PI of ShopCarDataThirdOnePI. The
 * fifteen scalar fields are all Strings with direct accessors, and both list setters keep the
 * caller's reference rather than copying it. The two lists are independent, and nothing here links
 * an entry in one to an entry in the other.
 */
package com.fendador.entity;

import java.util.List;

public class ShopCarDataSecondCIS {
    private String FG;
    private String IC;
    private String PDI;
    private String PDL;
    private String PDN;
    private String PDS;
    private String PLN;
    private String PMG;
    private String PWS;
    private String QT;
    private String SC;
    private String SDP;
    private String STP;
    private String SUP;
    private String SV;
    /**
     * This PGI is a list of ShopCarDataThirdTwoPGI, while ShopCarDataThirdOnePI has a field of the
     * same name that is a single String, so the two must not be confused when mapping data between
     * levels.
     */
    private List<ShopCarDataThirdTwoPGI> PGI;
    /**
     * Either list stays null until its setter runs, so an absent child list and an empty one stay
     * distinct: getPI returns null in the first case and an empty list in the second.
     */
    private List<ShopCarDataThirdOnePI> PI;

    public String getPDL() {
        return PDL;
    }

    public void setPDL(String PDL) {
        this.PDL = PDL;
    }

    public String getPMG() {
        return PMG;
    }

    public void setPMG(String PMG) {
        this.PMG = PMG;
    }

    public List<ShopCarDataThirdTwoPGI> getPGI() {
        return PGI;
    }

    public void setPGI(List<ShopCarDataThirdTwoPGI> PGI) {
        this.PGI = PGI;
    }

    public String getFG() {
        return FG;
    }

    public void setFG(String FG) {
        this.FG = FG;
    }

    public String getIC() {
        return IC;
    }

    public void setIC(String IC) {
        this.IC = IC;
    }

    public String getPDN() {
        return PDN;
    }

    public void setPDN(String PDN) {
        this.PDN = PDN;
    }

    public String getPDI() {
        return PDI;
    }

    public void setPDI(String PDI) {
        this.PDI = PDI;
    }

    public String getPDS() {
        return PDS;
    }

    public void setPDS(String PDS) {
        this.PDS = PDS;
    }

    public String getPLN() {
        return PLN;
    }

    public void setPLN(String PLN) {
        this.PLN = PLN;
    }

    public String getPWS() {
        return PWS;
    }

    public void setPWS(String PWS) {
        this.PWS = PWS;
    }

    public String getQT() {
        return QT;
    }

    public void setQT(String QT) {
        this.QT = QT;
    }

    public String getSC() {
        return SC;
    }

    public void setSC(String SC) {
        this.SC = SC;
    }

    public String getSDP() {
        return SDP;
    }

    public void setSDP(String SDP) {
        this.SDP = SDP;
    }

    public String getSTP() {
        return STP;
    }

    public void setSTP(String STP) {
        this.STP = STP;
    }

    public String getSUP() {
        return SUP;
    }

    public void setSUP(String SUP) {
        this.SUP = SUP;
    }

    public String getSV() {
        return SV;
    }

    public void setSV(String SV) {
        this.SV = SV;
    }

    public List<ShopCarDataThirdOnePI> getPI() {
        return PI;
    }

    public void setPI(List<ShopCarDataThirdOnePI> PI) {
        this.PI = PI;
    }
}
