/*
 * OkHttp interceptor that logs each request, times the call, and logs the response headers and
 * body before passing the response on. Reading the body consumes it, so the text is read once,
 * logged, and wrapped in a fresh ResponseBody so that later readers such as Retrofit's converter
 * can still parse it.
 */
package com.fendador.eshoppinng.http.retrofit;

import android.text.TextUtils;

import com.fendador.eshoppinng.utils.LogUtils;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 当前文件主要功能: 网络请求日志拦截器.
 */

public class LogInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        LogUtils.i("Http",String.format("Sending request %s on %s%n%s  %s",
                request.url(), chain.connection(), request.headers(),request.body()));
        MediaType mediaType;
        String responseBodyStr;
        //非POST请求打印请求url
        if (!TextUtils.equals(request.method(), "POST")) {
            // The tag is the last URL path segment; for example, a URL ending in
            // "/Member/Member/Login" gives a tag starting with "Login".
            LogUtils.d(request.url().toString().substring(request.url().toString().lastIndexOf("/") + 1) + "--请求url--",
                    request.url().toString());
        }
        long  beginTime = System.nanoTime();//记录请求开始的时间，方便检查哪个接口请求时间过长
        // nanoTime brackets proceed, so the elapsed time does not depend on wall-clock changes.
        Response response = chain.proceed(chain.request());
        long  endTime = System.nanoTime();
        mediaType = response.body().contentType();
        // string() reads the whole body into memory and closes it, so this response's body cannot
        // be read again.
        responseBodyStr = response.body().string();
        LogUtils.i("Http", String.format(Locale.getDefault(),
                response.code()+"--Received response for %s in %.1fms%n%sResponse body: %s",
                response.request().url(), ((endTime - beginTime) / 1e6d), response.headers(),responseBodyStr));
        // Integer division gives whole milliseconds here, so 12,345,678 ns logs as 12ms, while the
        // line above shows 12.3ms.
        LogUtils.json(response.request().url().toString().substring(response.request().url().toString().lastIndexOf("/") + 1) + "-返回json-" + "响应时长-" + (endTime - beginTime) / 1000000 + "ms", responseBodyStr);
        // The new body keeps the original media type, so the converter sees the same content type
        // and charset.
        return  response.newBuilder()
                .body(ResponseBody.create(mediaType,responseBodyStr))
                .build();
    }
}
