/*
 * Holds one carousel entry that Gson parses from JSON and that Android carries between components
 * as a Parcel. Gson fills the five fields through their serialized keys. writeToParcel and the
 * Parcel constructor then copy the same fields in one fixed order, and the orientation list is
 * delegated to Orientation's own CREATOR. Because the order is fixed, the two methods must always
 * be changed together.
 */
package com.GarneNor.data.models.carousal;

import android.os.Parcel;
import android.os.Parcelable;

import com.GarneNor.data.models.common.Orientation;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CarousalData implements Parcelable {

    @Expose
    @SerializedName("device")
    private String device;

    @Expose
    @SerializedName("same_for_all_orientation")
    private Boolean sameForAllOrientation;

    @Expose
    @SerializedName("path")
    private String path;

    @Expose
    @SerializedName("type")
    private String type;

    /**
     * Left null when the JSON has no orientation key; writeTypedList and createTypedArrayList
     * carry a null list through a Parcel as null rather than as an empty list.
     */
    @Expose
    @SerializedName("orientation")
    private List<Orientation> orientation = null;

    public CarousalData(){}

    protected CarousalData(Parcel in) {
        device = in.readString();
        // A boxed Boolean needs readValue rather than a primitive read: writeValue tags the
        // value's type, so a null survives the round trip.
        sameForAllOrientation = (Boolean) in.readValue(Boolean.class.getClassLoader());
        path = in.readString();
        type = in.readString();
        orientation = in.createTypedArrayList(Orientation.CREATOR);
    }

    /**
     * Android looks this up by its exact name when unparcelling, so it must stay public, static
     * and final.
     */
    public static final Creator<CarousalData> CREATOR = new Creator<CarousalData>() {
        @Override
        public CarousalData createFromParcel(Parcel in) {
            return new CarousalData(in);
        }

        @Override
        public CarousalData[] newArray(int size) {
            return new CarousalData[size];
        }
    };

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public Boolean getSameForAllOrientation() {
        return sameForAllOrientation;
    }

    public void setSameForAllOrientation(Boolean sameForAllOrientation) {
        this.sameForAllOrientation = sameForAllOrientation;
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

    public List<Orientation> getOrientation() {
        return orientation;
    }

    public void setOrientation(List<Orientation> orientation) {
        this.orientation = orientation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(device);
        dest.writeValue(sameForAllOrientation);
        dest.writeString(path);
        dest.writeString(type);
        dest.writeTypedList(orientation);
    }
}
