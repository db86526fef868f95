package com.fendador.eshoppinng.http.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A gateway answer whose "data" is a list or a page of records; T names the list type, e.g.
 * ResponseList&lt;ArrayList&lt;PopCoupons&gt;&gt;.
 */
public class ResponseList<T> extends BaseResponse {

    @SerializedName("data")
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
