/*
 * Holds one key/value pair of strings, read from the JSON keys order_meta_key and
 * order_meta_value, and lets it pass between Android components as a Parcelable. writeToParcel
 * writes the key and then the value. The Parcel constructor, reached through CREATOR, reads them
 * back in that same order.
 */
package com.GarneNor.data.models.orders;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderMetaData implements Parcelable{

    @SerializedName("order_meta_key")
    @Expose
    private String orderMetaKey;

    @SerializedName("order_meta_value")
    @Expose
    private String orderMetaValue;


    public String getOrderMetaKey() {
        return orderMetaKey;
    }

    public void setOrderMetaKey(String orderMetaKey) {
        this.orderMetaKey = orderMetaKey;
    }

    public String getOrderMetaValue() {
        return orderMetaValue;
    }

    public void setOrderMetaValue(String orderMetaValue) {
        this.orderMetaValue = orderMetaValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The key has to go first because the Parcel constructor reads the first string into
        // orderMetaKey. Changing the order on only one side would swap the two values.
        dest.writeString(this.orderMetaKey);
        dest.writeString(this.orderMetaValue);
    }

    public OrderMetaData() {
    }

    protected OrderMetaData(Parcel in) {
        this.orderMetaKey = in.readString();
        this.orderMetaValue = in.readString();
    }

    /**
     * createFromParcel hands off to the protected constructor, and newArray only allocates an
     * empty array of the requested length.
     */
    public static final Parcelable.Creator<OrderMetaData> CREATOR = new Parcelable.Creator<OrderMetaData>() {
        @Override
        public OrderMetaData createFromParcel(Parcel source) {
            return new OrderMetaData(source);
        }

        @Override
        public OrderMetaData[] newArray(int size) {
            return new OrderMetaData[size];
        }
    };
}
