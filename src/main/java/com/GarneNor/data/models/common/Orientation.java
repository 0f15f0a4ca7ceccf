package com.GarneNor.data.models.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Orientation entry of a listing or menu category; Parcelable for the typed lists that hold it.
 */
public class Orientation implements Parcelable {

    @SerializedName("label")
    @Expose
    private String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Gson builds instances through this no-argument constructor.
     */
    public Orientation() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected Orientation(Parcel in) {
        // A new field must be added here and in writeToParcel at the same position.
        this.label = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null label is written and read back as null.
        dest.writeString(this.label);
    }

    public static final Creator<Orientation> CREATOR = new Creator<Orientation>() {
        @Override
        public Orientation createFromParcel(Parcel source) {
            return new Orientation(source);
        }

        @Override
        public Orientation[] newArray(int size) {
            return new Orientation[size];
        }
    };
}
