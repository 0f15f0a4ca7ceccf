/*
 * Carries one menu category's settings as Gson parses them from JSON keys such as menuCategoryId,
 * order_by and display_indexing, and lets that object travel through Android Parcels.
 * writeToParcel and the Parcel constructor form a pair: they touch the same eight fields in the
 * same fixed order, which is not the order of the getters. Each field must be read back with the
 * call that matches the way it was written.
 */
package com.GarneNor.data.models.menucategory;

import android.os.Parcel;
import android.os.Parcelable;

import com.GarneNor.data.models.common.Orientation;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MenuCategoryData implements Parcelable
{

    @SerializedName("device")
    @Expose
    private String device;
    @SerializedName("menuCategoryId")
    @Expose
    private String menuCategoryId;
    @SerializedName("menuCategoryName")
    @Expose
    private String menuCategoryName;
    @SerializedName("same_for_all_orientation")
    @Expose
    private Boolean sameForAllOrientation;
    @SerializedName("orientation")
    @Expose
    private List<Orientation> orientation = null;
    @SerializedName("order_by")
    @Expose
    private String orderBy;
    @SerializedName("sorting")
    @Expose
    private String sorting;
    @SerializedName("display_indexing")
    @Expose
    private String displayIndexing;

    public String getMenuCategoryId() {
        return menuCategoryId;
    }

    public void setMenuCategoryId(String menuCategoryId) {
        this.menuCategoryId = menuCategoryId;
    }

    public String getMenuCategoryName() {
        return menuCategoryName;
    }

    public void setMenuCategoryName(String menuCategoryName) {
        this.menuCategoryName = menuCategoryName;
    }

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

    public List<Orientation> getOrientation() {
        return orientation;
    }

    public void setOrientation(List<Orientation> orientation) {
        this.orientation = orientation;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public String getSorting() {
        return sorting;
    }

    public void setSorting(String sorting) {
        this.sorting = sorting;
    }

    public String getDisplayIndexing() {
        return displayIndexing;
    }

    public void setDisplayIndexing(String displayIndexing) {
        this.displayIndexing = displayIndexing;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.device);
        dest.writeString(this.menuCategoryId);
        dest.writeString(this.menuCategoryName);
        // The Boolean goes through writeValue rather than a primitive write so that null, true and
        // false all stay distinct.
        dest.writeValue(this.sameForAllOrientation);
        // writeTypedList writes a count and then each element through its own writeToParcel; a
        // null list is written as count -1, which createTypedArrayList turns back into null.
        dest.writeTypedList(this.orientation);
        dest.writeString(this.orderBy);
        dest.writeString(this.sorting);
        dest.writeString(this.displayIndexing);
    }

    public MenuCategoryData() {
    }

    protected MenuCategoryData(Parcel in) {
        this.device = in.readString();
        this.menuCategoryId = in.readString();
        this.menuCategoryName = in.readString();
        this.sameForAllOrientation = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.orientation = in.createTypedArrayList(Orientation.CREATOR);
        this.orderBy = in.readString();
        this.sorting = in.readString();
        this.displayIndexing = in.readString();
    }

    public static final Parcelable.Creator<MenuCategoryData> CREATOR = new Parcelable.Creator<MenuCategoryData>() {
        @Override
        public MenuCategoryData createFromParcel(Parcel source) {
            return new MenuCategoryData(source);
        }

        @Override
        public MenuCategoryData[] newArray(int size) {
            return new MenuCategoryData[size];
        }
    };
}
