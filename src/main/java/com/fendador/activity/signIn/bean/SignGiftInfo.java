/*
 * Describes one reward tier of the sign-in cycle: how many days it needs, how many the user has so
 * far, whether it can be claimed or advertised, and the Gift it grants.
 */
package com.fendador.activity.signIn.bean;

public class SignGiftInfo {
    private int begindate;//签到周期开始的年度
    private int daynum;//签到总天数
    private int checknum;//用户截至到目前的签到天数
    /**
     * canget and showActivity are int flags rather than booleans, so callers compare them with 1
     * and 0.
     */
    private int canget;//可以领取礼包，1有，0否
    private int showActivity;//可以弹出签到的入口广告 1有，0否
    private Gift gift;//礼包信息

    public int getBegindate() {
        return begindate;
    }

    public void setBegindate(int begindate) {
        this.begindate = begindate;
    }

    public int getDaynum() {
        return daynum;
    }

    public void setDaynum(int daynum) {
        this.daynum = daynum;
    }

    public int getChecknum() {
        return checknum;
    }

    public void setChecknum(int checknum) {
        this.checknum = checknum;
    }

    public int getCanget() {
        return canget;
    }

    public void setCanget(int canget) {
        this.canget = canget;
    }

    public int getShowActivity() {
        return showActivity;
    }

    public void setShowActivity(int showActivity) {
        this.showActivity = showActivity;
    }

    public Gift getGift() {
        return gift;
    }

    public void setGift(Gift gift) {
        this.gift = gift;
    }
}
