/*
 * Wraps a listing reply: a status flag, path, type, display type, geo-zone and device-type flags,
 * an exclusion text, a list of orientations and a list of ListingData items, all mapped from JSON
 * by Gson annotations. As a Parcelable it writes its scalar fields first and the two lists last.
 * The Parcel constructor must read them back in the same sequence, and it hands each ListingData
 * element to ListingData.CREATOR.
 */
package com.GarneNor.data.models.listing;

import android.os.Parcel;
import android.os.Parcelable;

import com.GarneNor.data.models.common.Orientation;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ListingResponse implements Parcelable {
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("path")
    @Expose
    private String path;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("display_type")
    @Expose
    private String displayType;
    @SerializedName("same_for_all_geo_zone")
    @Expose
    private Boolean sameForAllGeoZone;
    @SerializedName("exclusion_text")
    @Expose
    private String exclusionText;
    @SerializedName("same_for_all_device_type")
    @Expose
    private Boolean sameForAllDeviceType;
    /**
     * Left null when the JSON has no orientation key, and a null list is also preserved across
     * parceling.
     */
    @SerializedName("orientation")
    @Expose
    private List<Orientation>
            orientation = null;
    /**
     * Declared as ArrayList rather than List, which matches the ArrayList that
     * createTypedArrayList returns in the Parcel constructor.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<ListingData> data = null;


    public ListingResponse() {
    }

    /**
     * Called from CREATOR. Boxed flags are read with readValue so null stays null, and the two
     * typed lists come back null if they were written as null.
     */
    protected ListingResponse(Parcel in) {
        this.status = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.path = in.readString();
        this.type = in.readString();
        this.displayType = in.readString();
        this.sameForAllGeoZone = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.exclusionText = in.readString();
        this.sameForAllDeviceType = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.orientation = in.createTypedArrayList(Orientation.CREATOR);
        // Each element is rebuilt through ListingData's Parcel constructor, so a change to
        // ListingData's field order affects only that class, as long as its write and read stay
        // paired.
        this.data = in.createTypedArrayList(ListingData.CREATOR);
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDisplayType() {
        return displayType;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public Boolean getSameForAllGeoZone() {
        return sameForAllGeoZone;
    }

    public void setSameForAllGeoZone(Boolean sameForAllGeoZone) {
        this.sameForAllGeoZone = sameForAllGeoZone;
    }

    public String getExclusionText() {
        return exclusionText;
    }

    public void setExclusionText(String exclusionText) {
        this.exclusionText = exclusionText;
    }

    public Boolean getSameForAllDeviceType() {
        return sameForAllDeviceType;
    }

    public void setSameForAllDeviceType(Boolean sameForAllDeviceType) {
        this.sameForAllDeviceType = sameForAllDeviceType;
    }

    public List<Orientation> getOrientation() {
        return orientation;
    }

    public void setOrientation(List<Orientation> orientation) {
        this.orientation = orientation;
    }

    public ArrayList<ListingData> getData() {
        return data;
    }

    public void setData(ArrayList<ListingData> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes status, path, type, displayType, sameForAllGeoZone, exclusionText,
     * sameForAllDeviceType, orientation and data, in that order, matching the constructor read for
     * read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.status);
        dest.writeString(this.path);
        dest.writeString(this.type);
        dest.writeString(this.displayType);
        dest.writeValue(this.sameForAllGeoZone);
        dest.writeString(this.exclusionText);
        dest.writeValue(this.sameForAllDeviceType);
        dest.writeTypedList(this.orientation);
        dest.writeTypedList(this.data);
    }


    /**
     * Static creator that Android uses to rebuild instances and arrays of this type from a Parcel.
     */
    public static final Parcelable.Creator<ListingResponse> CREATOR = new Parcelable.Creator<ListingResponse>() {
        @Override
        public ListingResponse createFromParcel(Parcel source) {
            return new ListingResponse(source);
        }

        @Override
        public ListingResponse[] newArray(int size) {
            return new ListingResponse[size];
        }
    };
}
