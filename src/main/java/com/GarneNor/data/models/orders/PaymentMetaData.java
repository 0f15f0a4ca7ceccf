/*
 * Pairs a payment_order_key string with a payment_order_value string, filled by Gson from those
 * JSON keys and copied through a Parcel. The two strings are written key first and read back key
 * first, so the two sides stay aligned.
 */
package com.GarneNor.data.models.orders;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentMetaData implements Parcelable{

    @SerializedName("payment_order_key")
    @Expose
    private String paymentOrderKey;

    @SerializedName("payment_order_value")
    @Expose
    private String paymentOrderValue;


    public String getPaymentOrderKey() {
        return paymentOrderKey;
    }

    public void setPaymentOrderKey(String paymentOrderKey) {
        this.paymentOrderKey = paymentOrderKey;
    }

    public String getPaymentOrderValue() {
        return paymentOrderValue;
    }

    public void setPaymentOrderValue(String paymentOrderValue) {
        this.paymentOrderValue = paymentOrderValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so an unset key or value is written as a null marker rather
        // than failing.
        dest.writeString(this.paymentOrderKey);
        dest.writeString(this.paymentOrderValue);
    }

    public PaymentMetaData() {
    }

    /**
     * readString returns null for a string written as null, so an unset field stays null after the
     * round trip. The reads must keep the order used in writeToParcel.
     */
    protected PaymentMetaData(Parcel in) {
        this.paymentOrderKey = in.readString();
        this.paymentOrderValue = in.readString();
    }

    /**
     * Android uses this CREATOR to rebuild instances from a Parcel, either one at a time or as the
     * element type of a typed list.
     */
    public static final Parcelable.Creator<PaymentMetaData> CREATOR = new Parcelable.Creator<PaymentMetaData>() {
        @Override
        public PaymentMetaData createFromParcel(Parcel source) {
            return new PaymentMetaData(source);
        }

        @Override
        public PaymentMetaData[] newArray(int size) {
            return new PaymentMetaData[size];
        }
    };
}
