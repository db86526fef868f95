package com.fendador.eshoppinng.http.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A gateway answer whose "data" is one object: {"code":"200","message":"...","data":{...}}.
 */
public class ResponseData<T> extends BaseResponse {

    @SerializedName("data")
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
