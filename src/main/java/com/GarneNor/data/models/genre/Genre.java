package com.GarneNor.data.models.genre;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Genre entry of the listing models; Parcelable for the typed lists that hold it.
 */
public class Genre implements Parcelable {

    public Genre() {
    }

    /**
     * Reads nothing, to match writeToParcel; any field added later must be read here in write
     * order.
     */
    protected Genre(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, so a parcelled Genre comes back as a fresh instance.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<Genre> CREATOR = new Creator<Genre>() {
        @Override
        public Genre createFromParcel(Parcel source) {
            return new Genre(source);
        }

        @Override
        public Genre[] newArray(int size) {
            return new Genre[size];
        }
    };
}
