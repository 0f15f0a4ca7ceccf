/*
 * Holds a single asset_count integer that Gson fills from JSON and that moves between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must write and read that
 * one value in the same way.
 */
package com.GarneNor.data.models.menucategory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AssetsCount implements Parcelable
{

    @SerializedName("asset_count")
    @Expose
    private Integer assetCount;

    public Integer getAssetCount() {
        return assetCount;
    }

    public void setAssetCount(Integer assetCount) {
        this.assetCount = assetCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag before the number, so a null count survives the round trip
        // and comes back as null from readValue.
        dest.writeValue(this.assetCount);
    }

    public AssetsCount() {
    }

    protected AssetsCount(Parcel in) {
        this.assetCount = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<AssetsCount> CREATOR = new Parcelable.Creator<AssetsCount>() {
        @Override
        public AssetsCount createFromParcel(Parcel source) {
            return new AssetsCount(source);
        }

        @Override
        public AssetsCount[] newArray(int size) {
            return new AssetsCount[size];
        }
    };
}
