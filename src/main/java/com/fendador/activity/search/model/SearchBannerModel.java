/*
 * Requests banner and thumbnail data for a search word. It builds a JSON object holding the word,
 * wraps it with AysConstants.GetRequesyBody under the word.bannerAndThumbnail method, converts it
 * to a map and sends it through getSearchBanner on the Retrofit service. The response string
 * arrives in MyObserver.getData, which forwards it to the callback.
 */
package com.fendador.activity.search.model;

import android.app.Activity;
import android.util.Log;

import com.fendador.activity.main.BaseActivity;
import com.fendador.activity.search.listener.isSuccess;
import com.fendador.entity.RequestBody;
import com.fendador.retrofit.MyObserver;
import com.fendador.retrofit.RetrofitApi;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.AysConstants;
import com.fendador.util.DataUtils;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchBannerModel {
    private RequestBody requestBody;
    private Activity activity;
    public SearchBannerModel(Activity activity) {
        this.activity = activity;
    }

    /**
     * If building the body throws JSONException, the field requestBody keeps its previous value
     * (null on the first call) and the request is still sent with it.
     */
    public void getBannerAndThumbnail(String word, final isSuccess callBack) {
        JSONObject object = new JSONObject();
        try {
            object.put("word",word);
            requestBody = AysConstants.GetRequesyBody(activity, object,"word.bannerAndThumbnail");
            Log.e("获取banner和缩略图列表", new Gson().toJson(requestBody));
        }catch (JSONException e){
            e.printStackTrace();
        }
        BaseActivity.handleRequest(RetrofitApi.getInstence().getRetrofitService(activity,AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER).getSearchBanner(DataUtils.toMap(requestBody)),  new MyObserver(activity, false) {
            @Override
            public void getData(String s) {
                callBack.CallBack(s);
            }
        });
    }
}
