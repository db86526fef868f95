/*
 * Holds the code and message that Gson reads from each server reply, and turns a code into
 * localized text when no message came with it. HttpCallback checks the code against SUCCESS_CODE.
 * ExceptionHelper, ApiException and HttpCallback build instances with the negative codes below to
 * stand for failures detected on the device. Codes are strings, so every check uses equals.
 */
package com.fendador.eshoppinng.http.bean;

import android.text.TextUtils;

import com.fendador.activity.R;
import com.fendador.eshoppinng.utils.ResUtil;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 当前文件主要功能: Response的父类，包含错误码定义
 */

public class BaseResponse implements Serializable {
    private static final String TAG = "BaseResponse";
    /**
     * The only value HttpCallback treats as success; any other code, null included, is passed to
     * onFailure.
     */
    public static final String SUCCESS_CODE = "200";
    public static final String SYSTEM_ERROR = "-1"; //系统异常
    /**
     * Used when a reply has no body, and by ApiException's message-only constructor.
     */
    public static final String DEFAULT_ERROR = "-1000"; //默认错误
    /**
     * ExceptionHelper uses it for HTTP error statuses and refused connections; getMessage gives it
     * the default error text rather than a text of its own.
     */
    public static final String NET_ERROR = "-1001";
    public static final String TIME_OUT_ERROR = "-1002"; //连接超时
    public static final String UN_KNOWN_ERROR= "-1003"; //未知错误
    public static final String JSON_ERROR = "-1004"; //数据解析错误
    public static final String PARAM_ERROR = "-1005"; //API参数验证失败
    public static final String DECRYPTION_ERROR = "-1006"; //API解密
    public static final String ENCRYPTION_ERROR = "-1007"; //API加密

    /**
     * The annotation fixes the JSON key, so renaming the field does not change what Gson reads.
     */
    @SerializedName("code")
    private String code;
    @SerializedName("message")
    private String message;

    public BaseResponse() {
    }

    /**
     * Leaves message null so getMessage derives the text from this code later.
     */
    public BaseResponse(String code) {
        this.code = code;
    }

    public BaseResponse(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        // An empty message is filled from the code and stored, so later calls skip the lookup.
        // A null code gets the default error text.
        if (TextUtils.isEmpty(message)) {
            if (code == null) {
                message = ResUtil.getString(R.string.resmsg_default_error);
            } else if (code.equals(SUCCESS_CODE)) {
                message = ResUtil.getString(R.string.resmsg_success);
            } else if (code.equals(SYSTEM_ERROR)) {
                message = ResUtil.getString(R.string.resmsg_system_error);
            }else if (code.equals(DEFAULT_ERROR)) {
                message = ResUtil.getString(R.string.resmsg_default_error);
            } else if (code.equals(NET_ERROR)) {
                message = ResUtil.getString(R.string.resmsg_default_error);
            } else if (code.equals(JSON_ERROR)) {
                message = ResUtil.getString(R.string.resmsg_json_error);
            } else if (code.equals(DECRYPTION_ERROR)) {
                message = ResUtil.getString(R.string.resmsg_decryption_error);
            } else if (code.equals(ENCRYPTION_ERROR)) {
                message = ResUtil.getString(R.string.resmsg_encryption_error);
            } else if (code.equals(PARAM_ERROR)) {
                message = ResUtil.getString(R.string.resmsg_param_error);
            } else if (code.equals(TIME_OUT_ERROR)) {
                message = ResUtil.getString(R.string.resmsg_time_out_error);
            } else if (code.equals(UN_KNOWN_ERROR)) {
                message = ResUtil.getString(R.string.resmsg_unknown_error);
            } else {
                message = ResUtil.getString(R.string.resmsg_default_error);
            }
        }
        return message;
    }
}
