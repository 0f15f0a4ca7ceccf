/*
 * Models one content section of a page category result: display strings, a nullable Boolean and
 * four lists. The lists hold orientations, PageCategoriesData items, and two lists of
 * ClassificationData under genre and asset_group_classification. Gson fills the fields from JSON.
 * writeToParcel and the Parcel constructor copy them in one fixed order, and each list element is
 * handled by its own type's parcel code and CREATOR. The list fields start as null, so a key
 * missing from the JSON leaves its getter returning null rather than an empty list.
 */
package com.GarneNor.data.models.pagecategory;

import android.os.Parcel;
import android.os.Parcelable;

import com.GarneNor.data.models.common.Orientation;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PageCategoriesContent implements Parcelable {

    @SerializedName("path")
    @Expose
    private String path;

    @SerializedName("display_indexing")
    @Expose
    private String displayIndexing;

    @SerializedName("display_type")
    @Expose
    private String displayType;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("device")
    @Expose
    private String device;

    /**
     * This is a boxed Boolean with three states: true, false, or null when the JSON key is
     * missing.
     */
    @SerializedName("same_for_all_orientation")
    @Expose
    private Boolean sameForAllOrientation;

    @SerializedName("orientation")
    @Expose
    private List<Orientation> orientation = null;

    /**
     * Each element is parceled by PageCategoriesData's own writeToParcel, so parceling a section
     * also copies every nested item.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<PageCategoriesData> data = null;

    /**
     * genre and assetGroupClassification have the same element type, ClassificationData. Their
     * getters return the stored list itself, so a caller that changes it changes this object.
     */
    @SerializedName("genre")
    @Expose
    private ArrayList<ClassificationData> genre = null;

    @SerializedName("asset_group_classification")
    @Expose
    private ArrayList<ClassificationData> assetGroupClassification = null;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDisplayIndexing() {
        return displayIndexing;
    }

    public void setDisplayIndexing(String displayIndexing) {
        this.displayIndexing = displayIndexing;
    }

    public String getDisplayType() {
        return displayType;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    /**
     * The setter stores the given list reference without copying it.
     */
    public void setData(ArrayList<PageCategoriesData> data) {
        this.data = data;
    }

    public ArrayList<PageCategoriesData> getData() {
        return data;
    }

    public ArrayList<ClassificationData> getGenre() {
        return this.genre;
    }

    public void setGenre(ArrayList<ClassificationData> genre) {
        this.genre = genre;
    }

    public ArrayList<ClassificationData> getAssetGroupClassification() {
        return this.assetGroupClassification;
    }

    public void setAssetGroupClassification(ArrayList<ClassificationData> assetGroupClassification) {
        this.assetGroupClassification = assetGroupClassification;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeString(this.displayIndexing);
        dest.writeString(this.displayType);
        dest.writeString(this.type);
        dest.writeString(this.device);
        dest.writeValue(this.sameForAllOrientation);
        // writeTypedList writes the element count, or -1 for a null list, before the elements.
        // createTypedArrayList turns -1 back into null, so a null list and an empty list come back
        // as different states.
        dest.writeTypedList(this.orientation);
        dest.writeTypedList(this.data);
        dest.writeTypedList(this.genre);
        dest.writeTypedList(this.assetGroupClassification);
    }

    public PageCategoriesContent() {
    }

    /**
     * This must mirror writeToParcel: five strings, one tagged value, then four typed lists. The
     * last two lists both use ClassificationData.CREATOR, so reading them in swapped order would
     * not throw; it would silently exchange genre and assetGroupClassification.
     */
    protected PageCategoriesContent(Parcel in) {
        this.path = in.readString();
        this.displayIndexing = in.readString();
        this.displayType = in.readString();
        this.type = in.readString();
        this.device = in.readString();
        this.sameForAllOrientation = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.orientation = in.createTypedArrayList(Orientation.CREATOR);
        this.data = in.createTypedArrayList(PageCategoriesData.CREATOR);
        this.genre = in.createTypedArrayList(ClassificationData.CREATOR);
        this.assetGroupClassification = in.createTypedArrayList(ClassificationData.CREATOR);
    }

    /**
     * PageCategoriesResponse passes this CREATOR to createTypedArrayList to rebuild its content
     * list.
     */
    public static final Parcelable.Creator<PageCategoriesContent> CREATOR = new Parcelable.Creator<PageCategoriesContent>() {
        @Override
        public PageCategoriesContent createFromParcel(Parcel source) {
            return new PageCategoriesContent(source);
        }

        @Override
        public PageCategoriesContent[] newArray(int size) {
            return new PageCategoriesContent[size];
        }
    };
}
