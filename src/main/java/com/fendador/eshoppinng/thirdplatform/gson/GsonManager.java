/*
 * Wraps a Gson built with default settings: getGsonDefault returns the one made in the
 * constructor, createGson builds a fresh one, and init does nothing.
 */
package com.fendador.eshoppinng.thirdplatform.gson;

import com.fendador.eshoppinng.thirdplatform.IThirdPlatform;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonManager implements IThirdPlatform {

    private Gson mGson;

    private GsonManager() {
        GsonBuilder mGsonBuilder = new GsonBuilder();//可以在这里设置Gson的一些属性;
        mGson = mGsonBuilder.create();
    }

    /**
     * Each call constructs a new GsonManager, so every call also builds a new Gson.
     */
    public static GsonManager getInstance() {
        return new GsonManager();
    }

    public Gson getGsonDefault() {
        return mGson;
    }

    public Gson createGson() {
        return new GsonBuilder().create();
    }

    @Override
    public void init() {

    }

}
