/*
 * Holds a category's path and label as mapped from JSON by Gson. It also flattens them into an
 * Android Parcel so a list of categories can be passed between components. writeToParcel and the
 * Parcel constructor must stay in step.
 */
package com.GarneNor.data.models.assetgroup;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One category (season) of an asset group; Parcelable because AssetGroupData parcels its list.
 */
public class AssetCategoryData implements Parcelable {

    @SerializedName("path")
    @Expose
    private String path;
    @SerializedName("label")
    @Expose
    private String label;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public AssetCategoryData() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected AssetCategoryData(Parcel in) {
        // Must read path and then label, the order writeToParcel writes them; swapping either side
        // silently exchanges the two values.
        this.path = in.readString();
        this.label = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns zero because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeString(this.label);
    }

    /**
     * Android looks up this exact public static field to rebuild instances, and newArray backs the
     * creation of typed arrays.
     */
    public static final Creator<AssetCategoryData> CREATOR = new Creator<AssetCategoryData>() {
        @Override
        public AssetCategoryData createFromParcel(Parcel source) {
            return new AssetCategoryData(source);
        }

        @Override
        public AssetCategoryData[] newArray(int size) {
            return new AssetCategoryData[size];
        }
    };
}
