/*
 * Carries one navigation entry, an id and a name that Gson fills from JSON keys of the same names.
 * It is Parcelable so it can be passed between Android components: writeToParcel writes the id and
 * then the name, and the Parcel constructor, reached through CREATOR, reads them back in that
 * order.
 */
package com.GarneNor.data.models.asset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrimaryNavigationData implements Parcelable {

    @SerializedName("primaryNavigationId")
    @Expose
    private Integer primaryNavigationId;
    @SerializedName("primaryNavigationName")
    @Expose
    private String primaryNavigationName;

    public Integer getPrimaryNavigationId() {
        return primaryNavigationId;
    }

    public void setPrimaryNavigationId(Integer primaryNavigationId) {
        this.primaryNavigationId = primaryNavigationId;
    }

    public String getPrimaryNavigationName() {
        return primaryNavigationName;
    }

    public void setPrimaryNavigationName(String primaryNavigationName) {
        this.primaryNavigationName = primaryNavigationName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a null id as null, which writeInt could not do. The constructor must
        // use readValue to match, and the name must stay second on both sides.
        dest.writeValue(this.primaryNavigationId);
        dest.writeString(this.primaryNavigationName);
    }

    public PrimaryNavigationData() {
    }

    protected PrimaryNavigationData(Parcel in) {
        this.primaryNavigationId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.primaryNavigationName = in.readString();
    }

    /**
     * Android finds this field by the exact name CREATOR when it reads a PrimaryNavigationData
     * back from a Parcel.
     */
    public static final Parcelable.Creator<PrimaryNavigationData> CREATOR = new Parcelable.Creator<PrimaryNavigationData>() {
        @Override
        public PrimaryNavigationData createFromParcel(Parcel source) {
            return new PrimaryNavigationData(source);
        }

        @Override
        public PrimaryNavigationData[] newArray(int size) {
            return new PrimaryNavigationData[size];
        }
    };
}
