/*
 * Pairs a language key with its display value. Gson reads both from lang_key and lang_value, and
 * the Parcelable code writes them to a Parcel as two strings.
 */
package com.GarneNor.data.models.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Languages implements Parcelable
{

    @SerializedName("lang_key")
    @Expose
    private String langKey;
    @SerializedName("lang_value")
    @Expose
    private String langValue;

    public String getLangKey() {
        return langKey;
    }

    public void setLangKey(String langKey) {
        this.langKey = langKey;
    }

    public String getLangValue() {
        return langValue;
    }

    public void setLangValue(String langValue) {
        this.langValue = langValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The key is written before the value, and the constructor reads them in that order;
        // writeString keeps a null string as null.
        dest.writeString(this.langKey);
        dest.writeString(this.langValue);
    }

    public Languages() {
    }

    protected Languages(Parcel in) {
        this.langKey = in.readString();
        this.langValue = in.readString();
    }

    /**
     * Parcel reads such as createTypedArrayList use this CREATOR to rebuild Languages objects and
     * arrays of them.
     */
    public static final Parcelable.Creator<Languages> CREATOR = new Parcelable.Creator<Languages>() {
        @Override
        public Languages createFromParcel(Parcel source) {
            return new Languages(source);
        }

        @Override
        public Languages[] newArray(int size) {
            return new Languages[size];
        }
    };
}
