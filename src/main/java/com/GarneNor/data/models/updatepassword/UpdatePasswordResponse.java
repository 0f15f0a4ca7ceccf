/*
 * Carries the result of a password update: Gson maps the JSON key success onto status and message
 * onto msg, and the object can be passed through a Parcel.
 */
package com.GarneNor.data.models.updatepassword;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdatePasswordResponse implements Parcelable {

    /**
     * The JSON key is success although the field is status; it is boxed, so a reply without that
     * key leaves null, which a boolean test must handle.
     */
    @SerializedName("success")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String msg;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }


    /**
     * Writes status, then msg; the Parcel constructor reads them in the same order, so a new field
     * must be added at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(status);
        parcel.writeString(msg);
    }

    public UpdatePasswordResponse() {
    }

    protected UpdatePasswordResponse(Parcel in) {
        status = (Boolean) in.readValue(Boolean.class.getClassLoader());
        msg = in.readString();
    }

    public static final Creator<UpdatePasswordResponse> CREATOR = new Creator<UpdatePasswordResponse>() {
        @Override
        public UpdatePasswordResponse createFromParcel(Parcel in) {
            return new UpdatePasswordResponse(in);
        }

        @Override
        public UpdatePasswordResponse[] newArray(int size) {
            return new UpdatePasswordResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


}
