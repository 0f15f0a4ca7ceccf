/*
 * Holds a JSON reply made of a status flag, a type string and a nested GeoData object, read
 * through Gson's field annotations, and can be passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the three fields in the same order (status,
 * type, data), because a Parcel is read back by position.
 */
package com.GarneNor.data.models.geo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GeoResponse implements Parcelable {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("data")
    @Expose
    private GeoData data;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public GeoData getData() {
        return data;
    }

    public void setData(GeoData data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for the boxed Boolean so that a null status survives the round trip;
        // readValue with a cast restores it.
        dest.writeValue(this.status);
        dest.writeString(this.type);
        dest.writeParcelable(this.data, flags);
    }

    public GeoResponse() {
    }

    protected GeoResponse(Parcel in) {
        this.status = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.type = in.readString();
        // Returns null when writeParcelable was given a null data object.
        this.data = in.readParcelable(GeoData.class.getClassLoader());
    }

    public static final Parcelable.Creator<GeoResponse> CREATOR = new Parcelable.Creator<GeoResponse>() {
        @Override
        public GeoResponse createFromParcel(Parcel source) {
            return new GeoResponse(source);
        }

        @Override
        public GeoResponse[] newArray(int size) {
            return new GeoResponse[size];
        }
    };
}
