/*
 * Holds a group id and a name; the annotations tie both fields to the JSON keys of the same names
 * for Gson, and no setters exist.
 */
package com.fendador.activity.thirdStore.bean;

import com.google.gson.annotations.SerializedName;

public class ThirdStoreHomeTitleBean {
    @SerializedName(value = "groupId")
    private String groupId;

    @SerializedName(value = "name")
    private String name;

    public String getGroupId() {
        return groupId;
    }


    public String getName() {
        return name;
    }

}
