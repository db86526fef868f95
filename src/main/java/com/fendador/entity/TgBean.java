/*
 * Plain record of an id, a real name, an ID card number and the front and back image references
 * for that card, with one get/set pair per field and no checks.
 */
package com.fendador.entity;

public class TgBean {

    private int id;
    /**
     * These fields start with a capital letter, and each setter's parameter has the same name, so
     * each setter needs this. to assign the field rather than the parameter.
     */
    private String RealName;
    private String IdCard;
    private String IdCardFrontImg;
    private String IdCardVersoImg;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setRealName(String RealName) {
        this.RealName = RealName;
    }

    public String getRealName() {
        return RealName;
    }

    public void setIdCard(String IdCard) {
        this.IdCard = IdCard;
    }

    public String getIdCard() {
        return IdCard;
    }

    public void setIdCardFrontImg(String IdCardFrontImg) {
        this.IdCardFrontImg = IdCardFrontImg;
    }

    public String getIdCardFrontImg() {
        return IdCardFrontImg;
    }

    public void setIdCardVersoImg(String IdCardVersoImg) {
        this.IdCardVersoImg = IdCardVersoImg;
    }

    public String getIdCardVersoImg() {
        return IdCardVersoImg;
    }

}
