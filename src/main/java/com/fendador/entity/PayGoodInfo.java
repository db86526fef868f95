/*
 * Holds three String values, CheckCount, Oid and Title, behind plain getters and setters; unlike
 * OrderInfo it is not Serializable, and each field stays null until set.
 */
package com.fendador.entity;

public class PayGoodInfo {
    private String CheckCount;
    private String Oid;
    private String Title;

    public String getCheckCount() {
        return CheckCount;
    }

    public void setCheckCount(String checkCount) {
        this.CheckCount = checkCount;
    }

    public String getOid() {
        return Oid;
    }

    public void setOid(String oid) {
        this.Oid = oid;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        this.Title = title;
    }
}
