package com.fendador.analysys;

/**
 * 获取验证码
 */


public class GetCode {
    public static final String BIZ_TYPE = "biz_type";    //业务类型 	String 	获取验证码的业务类型，例如：“login登录“
    /**
     * An empty REASON on success is dropped if added through AnalysysUtils.putData.
     */
    public static final String IS_SUCCESS = "is_success";    //是否成功 	Boolean 	获取验证码的结果是否成功，可选值：“true”、“false”
    public static final String REASON = "reason";            //原因 	String 	获取验证码是否成功：“是”时为空；“否”时为失败原因
    public static final String IS_RESEND = "is_resend";    //是否重发 	Boolean 	按钮是否重发：“是/否”
}
