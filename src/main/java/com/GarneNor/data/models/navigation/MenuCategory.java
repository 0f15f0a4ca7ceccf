/*
 * Gson binding for a menu category's orientation list, path and type, made Parcelable so it can be
 * put in a Bundle. The orientation list is parcelled with the Orientation creator, so Orientation
 * must stay Parcelable. The read order in the Parcel constructor must mirror writeToParcel.
 */
package com.GarneNor.data.models.navigation;

import android.os.Parcel;
import android.os.Parcelable;

import com.GarneNor.data.models.common.Orientation;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Menu category of a navigation entry; Parcelable because it is passed in a Bundle.
 */
public class MenuCategory implements Parcelable {

    /**
     * Null when the key is missing; writeTypedList records that as a -1 length, which
     * createTypedArrayList turns back into null.
     */
    @SerializedName("orientation")
    @Expose
    private List<Orientation> orientation = null;
    @SerializedName("path")
    @Expose
    private String path;
    @SerializedName("type")
    @Expose
    private String type;

    public List<Orientation> getOrientation() {
        return orientation;
    }

    public void setOrientation(List<Orientation> orientation) {
        this.orientation = orientation;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public MenuCategory() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected MenuCategory(Parcel in) {
        // Reads the list first, then path and type, exactly as they were written; the typed list
        // needs Orientation.CREATOR to rebuild each element.
        this.orientation = in.createTypedArrayList(Orientation.CREATOR);
        this.path = in.readString();
        this.type = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.orientation);
        dest.writeString(this.path);
        dest.writeString(this.type);
    }

    /**
     * The public static CREATOR is the field Android looks up when unparcelling.
     */
    public static final Creator<MenuCategory> CREATOR = new Creator<MenuCategory>() {
        @Override
        public MenuCategory createFromParcel(Parcel source) {
            return new MenuCategory(source);
        }

        @Override
        public MenuCategory[] newArray(int size) {
            return new MenuCategory[size];
        }
    };
}
