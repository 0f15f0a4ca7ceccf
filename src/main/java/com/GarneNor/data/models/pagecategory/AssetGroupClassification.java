/*
 * Describes one classification entry with a numeric path, a page category id, a name and a type,
 * parsed from JSON by the keys shown and carried through Parcels. Both numbers are boxed Integers
 * so that an absent JSON value stays null. For that reason writeToParcel uses writeValue for them,
 * and the Parcel constructor casts the readValue results back to Integer.
 */
package com.GarneNor.data.models.pagecategory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AssetGroupClassification implements Parcelable {

    /**
     * Here path is an Integer, while PageCategoriesContent and PageCategoriesData store their
     * "path" as a String.
     */
    @SerializedName("path")
    @Expose
    private Integer path;

    @SerializedName("pageCategoryId")
    @Expose
    private Integer pageCategoryId;

    @SerializedName("classificationName")
    @Expose
    private String classificationName;

    @SerializedName("type")
    @Expose
    private String type;

    public Integer getPath() {
        return path;
    }

    public void setPath(Integer path) {
        this.path = path;
    }

    public Integer getPageCategoryId() {
        return pageCategoryId;
    }

    public void setPageCategoryId(Integer pageCategoryId) {
        this.pageCategoryId = pageCategoryId;
    }

    public String getClassificationName() {
        return classificationName;
    }

    public void setClassificationName(String classificationName) {
        this.classificationName = classificationName;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue puts a type tag before each value. A null Integer is written as a null marker
        // and read back as null, not as 0, which writeInt could not do.
        dest.writeValue(this.path);
        dest.writeValue(this.pageCategoryId);
        dest.writeString(this.classificationName);
        dest.writeString(this.type);
    }

    public AssetGroupClassification() {
    }

    protected AssetGroupClassification(Parcel in) {
        // The reads follow the write order exactly: two tagged values first, then two strings.
        // Reading a string before the values would misread the tags.
        this.path = (Integer) in.readValue(Integer.class.getClassLoader());
        this.pageCategoryId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.classificationName = in.readString();
        this.type = in.readString();
    }

    public static final Parcelable.Creator<AssetGroupClassification> CREATOR = new Parcelable.Creator<AssetGroupClassification>() {
        @Override
        public AssetGroupClassification createFromParcel(Parcel source) {
            return new AssetGroupClassification(source);
        }

        @Override
        public AssetGroupClassification[] newArray(int size) {
            return new AssetGroupClassification[size];
        }
    };
}
