/*
 * Declares the two outcomes HttpCallback delivers to its subclasses: a successful body or an
 * ApiException.
 */
package com.fendador.eshoppinng.http.callback;

import com.fendador.eshoppinng.http.retrofit.ApiException;

/**
 * 当前文件主要功能: 网络请求结果回调
 */

interface IHttpCallback<T> {
    void onResponse(T response);

    void onFailure(ApiException exception);
}
