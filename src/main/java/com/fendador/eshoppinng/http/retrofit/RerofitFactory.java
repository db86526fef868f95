package com.fendador.eshoppinng.http.retrofit;

import android.text.TextUtils;

import com.fendador.eshoppinng.http.Api;
import com.fendador.eshoppinng.thirdplatform.gson.GsonManager;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit instances of the two gateways (Api.getApiUrl for members and the mall,
 * Api.getOrderApiUrl for orders). The current login token goes in a "token" header.
 */
public class RerofitFactory {

    private static final int TIMEOUT_SECONDS = 30;

    private RerofitFactory() {
    }

    public static Retrofit createApiRetrofit(String token) {
        return create(Api.getApiUrl(), token);
    }

    public static Retrofit createOrderRetrofit(String token) {
        return create(Api.getOrderApiUrl(), token);
    }

    private static Retrofit create(String baseUrl, final String token) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        builder.addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws java.io.IOException {
                Request.Builder request = chain.request().newBuilder();
                if (!TextUtils.isEmpty(token)) {
                    request.header("token", token);
                }
                return chain.proceed(request.build());
            }
        });
        builder.addInterceptor(new LogInterceptor());
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(builder.build())
                .addConverterFactory(GsonConverterFactory.create(GsonManager.getInstance().getGsonDefault()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                // Callbacks on the main thread, as Retrofit does on a device (it detects Android by
                // the Dalvik VM name, which a plain JVM host lacks).
                .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                .build();
    }
}
