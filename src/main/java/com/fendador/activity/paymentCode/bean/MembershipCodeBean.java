/*
 * Gson fills this from the member code response's data object; the field name must match the JSON
 * key dynamic_code.
 */
package com.fendador.activity.paymentCode.bean;

public class MembershipCodeBean {

    private String dynamic_code;

    public String getDynamic_code() {
        return dynamic_code;
    }

    public void setDynamic_code(String dynamic_code) {
        this.dynamic_code = dynamic_code;
    }
}
