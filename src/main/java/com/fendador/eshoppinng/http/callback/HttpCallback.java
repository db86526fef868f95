/*
 * Adapts Retrofit's Callback into the two abstract methods of IHttpCallback, so subclasses receive
 * either a successful body or an ApiException. Transport results and server business codes are
 * both reduced to that pair.
 */
package com.fendador.eshoppinng.http.callback;

import com.fendador.eshoppinng.http.bean.BaseResponse;
import com.fendador.eshoppinng.http.retrofit.ApiException;
import com.fendador.eshoppinng.http.retrofit.ExceptionHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 当前文件主要功能: 网络请求结果回调
 */

public abstract class HttpCallback<T> implements Callback<T>, IHttpCallback<T> {
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        final T body = response.body();
        // Retrofit leaves the body null for a non-2xx status or an empty reply, and this is
        // reported as DEFAULT_ERROR.
        if (body == null) {
            //空异常
            onFailure(new ApiException(new BaseResponse(BaseResponse.DEFAULT_ERROR)));
            return;
        }

        if (body instanceof BaseResponse) {
            // Success is judged by the code inside the body, not by the HTTP status.
            if (BaseResponse.SUCCESS_CODE.equals(((BaseResponse) body).getCode())) {
                onResponse(body);
            } else {
                //业务异常
                onFailure(new ApiException((BaseResponse)body));
            }
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        t.printStackTrace();
        // ExceptionHelper turns the transport or parse failure into a coded ApiException.
        onFailure(ExceptionHelper.handleException(t));
    }
}
