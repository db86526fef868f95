/*
 * Holds one order-level record as a mutable bean: its creation time, count, amount, identifiers,
 * status and the list of Products it contains. It has no logic beyond storing and returning
 * values.
 */
package com.fendador.entity;

import java.util.List;

public class ProductsList {
    /**
     * CreateTime is kept as text, so no date format is checked here.
     */
    private String CreateTime;
    /**
     * The field Products has the same simple name as the Products type. The accessors below spell
     * the type out in full, and that name refers to the same class.
     */
    private List<Products> Products;
    private int SOCount;
    /**
     * SOAmt and SOCount are stored as given and are not computed from the Products list, so they
     * can disagree with it.
     */
    private double SOAmt;
    private String SOID;
    private int Status;
    private int SysNo;

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public List<com.fendador.entity.Products> getProducts() {
        return Products;
    }

    public void setProducts(List<com.fendador.entity.Products> products) {
        Products = products;
    }

    public int getSOCount() {
        return SOCount;
    }

    public void setSOCount(int SOCount) {
        this.SOCount = SOCount;
    }

    public double getSOAmt() {
        return SOAmt;
    }

    public void setSOAmt(double SOAmt) {
        this.SOAmt = SOAmt;
    }

    public String getSOID() {
        return SOID;
    }

    public void setSOID(String SOID) {
        this.SOID = SOID;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getSysNo() {
        return SysNo;
    }

    public void setSysNo(int sysNo) {
        SysNo = sysNo;
    }
}
