/*
 * Wraps a "status" flag and a nested ChannelScheduleData under "data", the middle layer of the
 * channel schedule response that Gson decodes. Both fields are parceled with writeValue and read
 * back in the same order, status first, and the nested object is rebuilt through its own
 * Parcelable code.
 */
package com.GarneNor.data.models.channel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChannelScheduleInnerResponse  implements Parcelable {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("data")
    @Expose
    private ChannelScheduleData data;

    protected ChannelScheduleInnerResponse(Parcel in) {
        status = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Passing ChannelScheduleData's class loader lets readValue find that class's CREATOR; the
        // result is null if data was null when it was written.
        data = (ChannelScheduleData) in.readValue(ChannelScheduleData.class.getClassLoader());
    }

    public static final Creator<ChannelScheduleInnerResponse> CREATOR = new Creator<ChannelScheduleInnerResponse>() {
        @Override
        public ChannelScheduleInnerResponse createFromParcel(Parcel in) {
            return new ChannelScheduleInnerResponse(in);
        }

        @Override
        public ChannelScheduleInnerResponse[] newArray(int size) {
            return new ChannelScheduleInnerResponse[size];
        }
    };

    public ChannelScheduleInnerResponse() {
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public ChannelScheduleData getChannelScheduleData() {
        return data;
    }

    public void setChannelScheduleData(ChannelScheduleData data) {
        this.data = data;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
        dest.writeValue(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
