package com.fendador.activity.signIn.bean;

import java.util.List;

/**
 * Sign-in calendar detail of the month: the days already signed and the one day that may still be
 * signed afterwards (0 when none).
 */
public class CheckIn {
    private List<Integer> checked;//本月已签到的日期
    private int needcheck;//可补签的日期，0没有

    public List<Integer> getChecked() {
        return checked;
    }

    public void setChecked(List<Integer> checked) {
        this.checked = checked;
    }

    public int getNeedcheck() {
        return needcheck;
    }

    public void setNeedcheck(int needcheck) {
        this.needcheck = needcheck;
    }
}
