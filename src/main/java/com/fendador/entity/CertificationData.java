/*
 * Wraps a list of certification entries, each holding card, certSysNo, customersysno, frontimg,
 * name and versoimg as strings. The list is stored and returned by reference, so changes made
 * through getList are seen by every holder of the same CertificationData, and a list that was
 * never set is null rather than empty.
 */
package com.fendador.entity;

import java.util.List;

public class CertificationData {
    private List<CertificationInfo> list;

    public List<CertificationInfo> getList() {
        return list;
    }

    public void setList(List<CertificationInfo> list) {
        this.list = list;
    }

    /**
     * All six fields are strings, including the system-number fields, so no numeric parsing or
     * range check happens here.
     */
    public static class CertificationInfo{
       private String card;
       private String certSysNo;
       private String customersysno;
       private String frontimg;
       private String name;
       private String versoimg;

        public String getCard() {
            return card;
        }

        public void setCard(String card) {
            this.card = card;
        }

        public String getCertSysNo() {
            return certSysNo;
        }

        public void setCertSysNo(String certSysNo) {
            this.certSysNo = certSysNo;
        }

        public String getCustomersysno() {
            return customersysno;
        }

        public void setCustomersysno(String customersysno) {
            this.customersysno = customersysno;
        }

        public String getFrontimg() {
            return frontimg;
        }

        public void setFrontimg(String frontimg) {
            this.frontimg = frontimg;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getVersoimg() {
            return versoimg;
        }

        public void setVersoimg(String versoimg) {
            this.versoimg = versoimg;
        }
    }
}
