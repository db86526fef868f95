/*
 * Maps any Throwable from a failed Retrofit call to an ApiException whose BaseResponse carries one
 * of the local negative codes. Callers can then handle every failure through the same code and
 * message path.
 */
package com.fendador.eshoppinng.http.retrofit;

import android.net.ParseException;

import com.fendador.eshoppinng.http.bean.BaseResponse;
import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 当前文件主要功能:异常处理:统一异常处理，将异常转换为ApiException，如后台返回非200的HTTP状态码、连接失败、
 * 非json格式文本导致的解析错误，以及连接SocketTimeoutException
 */

public class ExceptionHelper {

    public static ApiException handleException(Throwable e) {
        // HttpException stands for a non-2xx HTTP status; both it and a refused connection become
        // NET_ERROR.
        if (e instanceof HttpException || e instanceof ConnectException) {
            return new ApiException(new BaseResponse(BaseResponse.NET_ERROR));
        }

        // Parse failures from Gson, org.json and android.net, plus malformed JSON, all become
        // JSON_ERROR.
        if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException
                || e instanceof MalformedJsonException) {
            return new ApiException(new BaseResponse(BaseResponse.JSON_ERROR));
        }

        if (e instanceof SocketTimeoutException) {
            return new ApiException(new BaseResponse(BaseResponse.TIME_OUT_ERROR));
        }

        // Anything not matched above, including other I/O errors, ends as UN_KNOWN_ERROR.
        return new ApiException(new BaseResponse(BaseResponse.UN_KNOWN_ERROR));
    }

}
