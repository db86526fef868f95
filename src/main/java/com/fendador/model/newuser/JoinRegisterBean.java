/*
 * Carries the registration fields that JoinRegisterModel.JoinMember copies, one by one, into JSON
 * keys of the same names.
 */
package com.fendador.model.newuser;

public class JoinRegisterBean {
    private   String sex;
    private   String babyBirthday;
    private   String activityId;
    /**
     * The int fields default to 0, so an unset ruleId or isNoInvenReg is still sent as 0, while a
     * null String field drops its key from the JSONObject.
     */
    private   int ruleId;
    private   int isNoInvenReg;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBabyBirthday() {
        return babyBirthday;
    }

    public void setBabyBirthday(String babyBirthday) {
        this.babyBirthday = babyBirthday;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public int getRuleId() {
        return ruleId;
    }

    public void setRuleId(int ruleId) {
        this.ruleId = ruleId;
    }

    public int getIsNoInvenReg() {
        return isNoInvenReg;
    }

    public void setIsNoInvenReg(int isNoInvenReg) {
        this.isNoInvenReg = isNoInvenReg;
    }
}
