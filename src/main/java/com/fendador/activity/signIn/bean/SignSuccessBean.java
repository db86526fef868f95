package com.fendador.activity.signIn.bean;

/**
 * Reply of a sign-in or a make-up sign-in: the points earned and the streak rule it counted for.
 */
public class SignSuccessBean {
    private int score;//本次签到获得的积分
    private SignGiftInfo giftinfo;//连签礼包信息

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public SignGiftInfo getGiftinfo() {
        return giftinfo;
    }

    public void setGiftinfo(SignGiftInfo giftinfo) {
        this.giftinfo = giftinfo;
    }
}
