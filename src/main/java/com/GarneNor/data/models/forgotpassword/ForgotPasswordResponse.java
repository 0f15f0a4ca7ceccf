/*
 * Holds the server's reply to a forgot-password request: Gson fills it from the JSON keys success
 * and message, and Parcelable lets the same object be passed between Android components.
 * writeToParcel and the Parcel constructor must handle the two fields in the same order, or the
 * reply is misread on the receiving side.
 */
package com.GarneNor.data.models.forgotpassword;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForgotPasswordResponse implements Parcelable {

    /*
     * Response Model for User Forgot Password
     * */

    //Class Variable.
    @SerializedName("success")
    @Expose
    private Boolean status;
    /**
     * The JSON key is message but the Java field is msg, so renaming this field does not change
     * the JSON mapping while the annotation stays.
     */
    @SerializedName("message")
    @Expose
    private String msg;

    //Getters and Setters.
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

    //Methods for Parcelable Interface

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before the value, so a null status can be written and comes
        // back as null rather than false.
        dest.writeValue(status);
        dest.writeString(msg);
    }

    public ForgotPasswordResponse() {
    }

    protected ForgotPasswordResponse(Parcel in) {
        // Reads in exactly the order writeToParcel wrote, the tagged Boolean first and then the
        // string; swapping these two lines would misread the parcel.
        status = (Boolean) in.readValue(Boolean.class.getClassLoader());
        msg = in.readString();
    }


    //Creator method for the ForgotPasswordResponse class.
    public static final Parcelable.Creator<ForgotPasswordResponse> CREATOR = new Parcelable.Creator<ForgotPasswordResponse>() {
        @Override
        public ForgotPasswordResponse createFromParcel(Parcel source) {
            return new ForgotPasswordResponse(source);
        }

        @Override
        public ForgotPasswordResponse[] newArray(int size) {
            return new ForgotPasswordResponse[size];
        }
    };

}
