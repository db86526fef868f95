/*
 * Wraps a BaseResponse in an Exception so that a failure carries its code and its user-facing text
 * together; getCode and getMessage read from that wrapped response.
 */
package com.fendador.eshoppinng.http.retrofit;

import com.fendador.eshoppinng.http.bean.BaseResponse;

/**
 * 当前文件主要功能: 封装异常
 */

public class ApiException extends Exception {
    private BaseResponse mBaseResponse;

    public ApiException(BaseResponse baseResponse) {
        this.mBaseResponse = baseResponse;
    }

    public ApiException(String message, BaseResponse baseResponse) {
        super(message);
        mBaseResponse = baseResponse;
    }

    public ApiException(Throwable cause, BaseResponse baseResponse) {
        super(cause);
        mBaseResponse = baseResponse;
    }

    /**
     * A bare message becomes a DEFAULT_ERROR response holding that message, so getCode still has a
     * code to return.
     */
    public ApiException(String message) {
        super(message);
        mBaseResponse = new BaseResponse(BaseResponse.DEFAULT_ERROR, message);
    }

    //获取错误码
    public String getCode() {
        return mBaseResponse.getCode();
    }

    //获取错误信息
    @Override
    public String getMessage() {
        // The wrapped response wins, so a reply without a message still yields its code-derived
        // text.
        return mBaseResponse != null ? mBaseResponse.getMessage() : super.getMessage();
    }

    public BaseResponse getbaseResponse() {
        return mBaseResponse;
    }

}
