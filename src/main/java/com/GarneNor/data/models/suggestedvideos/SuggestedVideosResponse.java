/*
 * Wraps a list of SuggestedVideosData and a status flag, read by Gson from the status and data
 * keys, and makes the whole result Parcelable. Title has no Gson annotation and is filled through
 * setTitle, but it still travels through a Parcel along with the other two fields.
 */
package com.GarneNor.data.models.suggestedvideos;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SuggestedVideosResponse implements Parcelable {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("data")
    @Expose
    private ArrayList<SuggestedVideosData> data = null;
    private String Title;

    public SuggestedVideosResponse() {
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public ArrayList<SuggestedVideosData> getData() {
        return data;
    }

    public void setData(ArrayList<SuggestedVideosData> data) {
        this.data = data;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    /**
     * Reads status, then Title, then data, matching writeToParcel rather than the order the fields
     * are declared; SuggestedVideosData.CREATOR rebuilds each element of data.
     */
    protected SuggestedVideosResponse(Parcel in) {
        status = (Boolean) in.readValue(Boolean.class.getClassLoader());
        Title = in.readString();
        data = in.createTypedArrayList(SuggestedVideosData.CREATOR);
    }

    public static final Creator<SuggestedVideosResponse> CREATOR = new Creator<SuggestedVideosResponse>() {
        @Override
        public SuggestedVideosResponse createFromParcel(Parcel in) {
            return new SuggestedVideosResponse(in);
        }

        @Override
        public SuggestedVideosResponse[] newArray(int size) {
            return new SuggestedVideosResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeTypedList calls writeToParcel on each SuggestedVideosData in turn, so every nested
     * genre, orientation and license entry is copied as well.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(status);
        parcel.writeString(Title);
        parcel.writeTypedList(data);
    }


}
