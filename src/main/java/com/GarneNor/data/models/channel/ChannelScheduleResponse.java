/*
 * Top layer of the channel schedule response: Gson maps the JSON "success" key into the status
 * field and "data" into a ChannelScheduleInnerResponse, which in turn holds ChannelScheduleData.
 * Parcelling writes status and then data, and the parcel constructor reads them in that same
 * order, so the nested objects travel through their own Parcelable code.
 */
package com.GarneNor.data.models.channel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChannelScheduleResponse  implements Parcelable {

    /**
     * The JSON key is "success" even though the field and its accessors say status; renaming the
     * field does not change the key Gson looks for.
     */
    @SerializedName("success")
    @Expose
    private Boolean status;
    @SerializedName("data")
    @Expose
    private ChannelScheduleInnerResponse data;

    protected ChannelScheduleResponse(Parcel in) {
        status = (Boolean) in.readValue(Boolean.class.getClassLoader());
        data = (ChannelScheduleInnerResponse) in.readValue(ChannelScheduleInnerResponse.class.getClassLoader());
    }

    public static final Creator<ChannelScheduleResponse> CREATOR = new Creator<ChannelScheduleResponse>() {
        @Override
        public ChannelScheduleResponse createFromParcel(Parcel in) {
            return new ChannelScheduleResponse(in);
        }

        @Override
        public ChannelScheduleResponse[] newArray(int size) {
            return new ChannelScheduleResponse[size];
        }
    };

    public ChannelScheduleResponse() {
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public ChannelScheduleInnerResponse getChannelScheduleInnerResponse() {
        return data;
    }

    public void setChannelScheduleInnerResponse(ChannelScheduleInnerResponse data) {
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
