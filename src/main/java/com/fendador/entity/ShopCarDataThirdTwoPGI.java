/*
 * Entry type for the PGI list of ShopCarDataSecondCIS. It sits at the same depth as
 * ShopCarDataThirdOnePI but has no children of its own. It has fifteen String fields with direct
 * accessors, fourteen of which share names with ShopCarDataFourthPTI. The two classes are not
 * related by inheritance, so one cannot be passed where the other is expected.
 */
package com.fendador.entity;

public class ShopCarDataThirdTwoPGI {
    private String GC;
    /**
     * GDL is the one field that ShopCarDataFourthPTI lacks; like the rest, it starts as null and
     * its setter stores the argument without checks.
     */
    private String GDL;
    private String GF;
    private String GG;
    private String GIC;
    private String GLQ;
    private String GM;
    private String GN;
    private String GP;
    private String GQ;
    private String GR;
    private String GRN;
    private String GSV;
    private String GTP;
    private String GMG;

    public String getGDL() {
        return GDL;
    }

    public void setGDL(String GDL) {
        this.GDL = GDL;
    }

    public String getGC() {
        return GC;
    }

    public void setGC(String GC) {
        this.GC = GC;
    }

    public String getGG() {
        return GG;
    }

    public void setGG(String GG) {
        this.GG = GG;
    }

    public String getGF() {
        return GF;
    }

    public void setGF(String GF) {
        this.GF = GF;
    }

    public String getGIC() {
        return GIC;
    }

    public void setGIC(String GIC) {
        this.GIC = GIC;
    }

    public String getGLQ() {
        return GLQ;
    }

    public void setGLQ(String GLQ) {
        this.GLQ = GLQ;
    }

    public String getGM() {
        return GM;
    }

    public void setGM(String GM) {
        this.GM = GM;
    }

    public String getGN() {
        return GN;
    }

    public void setGN(String GN) {
        this.GN = GN;
    }

    public String getGP() {
        return GP;
    }

    public void setGP(String GP) {
        this.GP = GP;
    }

    public String getGQ() {
        return GQ;
    }

    public void setGQ(String GQ) {
        this.GQ = GQ;
    }

    public String getGR() {
        return GR;
    }

    public void setGR(String GR) {
        this.GR = GR;
    }

    public String getGRN() {
        return GRN;
    }

    public void setGRN(String GRN) {
        this.GRN = GRN;
    }

    public String getGSV() {
        return GSV;
    }

    public void setGSV(String GSV) {
        this.GSV = GSV;
    }

    public String getGTP() {
        return GTP;
    }

    public void setGTP(String GTP) {
        this.GTP = GTP;
    }

    public String getGMG() {
        return GMG;
    }

    public void setGMG(String GMG) {
        this.GMG = GMG;
    }
}
