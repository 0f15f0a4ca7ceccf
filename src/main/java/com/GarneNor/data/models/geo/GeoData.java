/*
 * Parcelable with no fields of its own: writeToParcel writes nothing and the Parcel constructor
 * reads nothing. A round trip therefore yields a fresh empty instance and adds no bytes to the
 * enclosing parcel.
 */
package com.GarneNor.data.models.geo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Payload of GeoResponse; Parcelable because GeoResponse parcels it.
 */
public class GeoData implements Parcelable {

    public GeoData() {
    }

    protected GeoData(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<GeoData> CREATOR = new Creator<GeoData>() {
        @Override
        public GeoData createFromParcel(Parcel source) {
            return new GeoData(source);
        }

        @Override
        public GeoData[] newArray(int size) {
            return new GeoData[size];
        }
    };
}
