/*
 * Carries the sign-in calendar response: the server time, alert and record flags, the count of
 * days up to today, the year's reward rules and the calendar detail, all set and read through
 * plain accessors.
 */
package com.fendador.activity.signIn.bean;

import java.util.List;

public class SignGetSignCalendarResVO {
    /**
     * Kept as the raw string from the server; nothing here parses it.
     */
    private String currentTime;//后台服务器时间
    private boolean isalert;//是否提醒 补签身份，补签的时候
    private boolean todayinfo;//是否有签到礼包记录，在周期内有记录就是true
    private int needchecknum;//签到截止到今日的天数
    /**
     * May hold several reward rules, one per SignGiftInfo; nothing here guards against null or an
     * empty list.
     */
    private List<SignGiftInfo> giftrule;//签到年度的礼包明细
    private CheckIn checkin;//签到日历明细

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public boolean isIsalert() {
        return isalert;
    }

    public void setIsalert(boolean isalert) {
        this.isalert = isalert;
    }

    public boolean isTodayinfo() {
        return todayinfo;
    }

    public void setTodayinfo(boolean todayinfo) {
        this.todayinfo = todayinfo;
    }

    public int getNeedchecknum() {
        return needchecknum;
    }

    public void setNeedchecknum(int needchecknum) {
        this.needchecknum = needchecknum;
    }

    public List<SignGiftInfo> getGiftrule() {
        return giftrule;
    }

    public void setGiftrule(List<SignGiftInfo> giftrule) {
        this.giftrule = giftrule;
    }

    public CheckIn getCheckin() {
        return checkin;
    }

    public void setCheckin(CheckIn checkin) {
        this.checkin = checkin;
    }
}
