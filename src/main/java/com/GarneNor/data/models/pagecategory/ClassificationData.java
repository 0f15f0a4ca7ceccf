/*
 * Parcelable with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so an instance survives a round trip only as a new empty object.
 */
package com.GarneNor.data.models.pagecategory;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Classification entry of PageCategoriesContent; Parcelable for the typed lists that hold it.
 */
public class ClassificationData implements Parcelable {

    public ClassificationData() {
    }

    protected ClassificationData(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * The required public static creator that Android uses to rebuild instances and typed arrays
     * of them.
     */
    public static final Creator<ClassificationData> CREATOR = new Creator<ClassificationData>() {
        @Override
        public ClassificationData createFromParcel(Parcel source) {
            return new ClassificationData(source);
        }

        @Override
        public ClassificationData[] newArray(int size) {
            return new ClassificationData[size];
        }
    };
}
