/*
 * Holds one key/value attribute of a sku and can pass through an Android Parcel or Java
 * serialization. writeToParcel and the Parcel constructor must write and read the two fields in
 * the same order.
 */
package com.fendador.sku.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/** One attribute of a sku: its name (key, e.g. size) and its value (e.g. XL). */
public class SkuAttribute implements Parcelable, Serializable {

    private String key;
    private String value;

    public SkuAttribute() {
    }

    public SkuAttribute(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads key then value in this order; changing either side alone
        // would swap the fields.
        dest.writeString(this.key);
        dest.writeString(this.value);
    }

    protected SkuAttribute(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel; newArray
     * makes correctly typed arrays.
     */
    public static final Parcelable.Creator<SkuAttribute> CREATOR = new Parcelable.Creator<SkuAttribute>() {
        @Override
        public SkuAttribute createFromParcel(Parcel source) {
            return new SkuAttribute(source);
        }

        @Override
        public SkuAttribute[] newArray(int size) {
            return new SkuAttribute[size];
        }
    };
}
