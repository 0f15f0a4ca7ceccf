/*
 * Parcelable with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so a parcel round trip yields a new, empty instance.
 */
package com.GarneNor.data.models.subscriptionplans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Licence entry of the listing models; Parcelable for the typed lists that hold it.
 */
public class SubscriptionPlanData implements Parcelable {

    public SubscriptionPlanData() {
    }

    protected SubscriptionPlanData(Parcel in) {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents flag is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Android unparcels through this public static CREATOR; newArray sizes the typed arrays it
     * fills.
     */
    public static final Creator<SubscriptionPlanData> CREATOR = new Creator<SubscriptionPlanData>() {
        @Override
        public SubscriptionPlanData createFromParcel(Parcel source) {
            return new SubscriptionPlanData(source);
        }

        @Override
        public SubscriptionPlanData[] newArray(int size) {
            return new SubscriptionPlanData[size];
        }
    };
}
