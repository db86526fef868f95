/*
 * Builds and caches Retrofit service proxies, one per base address, on one lazily created
 * instance. getInstence creates that instance with double-checked locking. On a map miss,
 * getRetrofitService builds a Retrofit that reads answers with Gson and returns RxJava 2 calls.
 * Every service it builds shares one OkHttp client, which getClient creates on first use with
 * 30-second connect, read and write timeouts.
 */
package com.fendador.retrofit;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Hands out the RetrofitService of a gateway. The caller passes the gateway address
 * (AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS or AYS_HTTP_ADDRESS_ORDER); one service is kept per address.
 * Answers are read with Gson and delivered as RxJava 2 Observables.
 */
public class RetrofitApi {

    private static final int TIMEOUT_SECONDS = 30;

    /**
     * volatile is what makes the double-checked locking in getInstence correct: without it another
     * thread could see a partly constructed instance.
     */
    private static volatile RetrofitApi instance;

    /**
     * Keyed by the exact base URL string; a HashMap is not thread-safe, so it is only touched
     * inside the synchronized getRetrofitService.
     */
    private final Map<String, RetrofitService> services = new HashMap<>();
    private OkHttpClient client;

    private RetrofitApi() {
    }

    public static RetrofitApi getInstence() {
        if (instance == null) {
            synchronized (RetrofitApi.class) {
                if (instance == null) {
                    instance = new RetrofitApi();
                }
            }
        }
        return instance;
    }

    /**
     * synchronized so two threads asking for the same new address still build one service.
     * Retrofit.Builder.baseUrl throws for an address that does not end in "/", and then nothing is
     * cached.
     */
    public synchronized RetrofitService getRetrofitService(Context context, String baseUrl) {
        RetrofitService service = services.get(baseUrl);
        if (service == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(getClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            service = retrofit.create(RetrofitService.class);
            services.put(baseUrl, service);
        }
        return service;
    }

    /**
     * Only called from getRetrofitService, so this lazy creation runs under that method's lock.
     */
    private OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }
}
