package com.fendador.analysys;

/**
 * 用户登录
 */


public class LoginIn {

    /**
     * IS_SUCCESS and REASON use the same strings as GetCode and PutItemInCart.
     */
    public static final String USER_ID = "user_id";          //用户账户 	String 	密码登陆必填：用户账户【手机号、邮箱、帐号名】
    public static final String IS_SUCCESS = "is_success";//是否成功 	Boolean 	true/false	是否成功可选值：“true” , “false”
    public static final String REASON = "reason";        //登录失败的原因
    public static final String LOGIN_METHOD = "login_method";//登录方式 	String 	可选值：“密码直接登陆”,“短信验证码登陆“,”免登陆”
    public static final String INVITATION_CODE = "invitation_code";//邀请码	String

}
