/*
 * Describes one video entry in a genre listing: its path, air date, counts, genres, orientations,
 * sort settings, license plans and two access flags. Gson fills each field from the snake_case
 * JSON key in its annotation, and Parcelable lets an entry be passed between Android components.
 * writeToParcel and the Parcel constructor walk the fields in one shared order. Strings use
 * writeString, boxed numbers and flags use writeValue so that null survives, and lists of
 * Parcelable types use the typed-list calls.
 */
package com.GarneNor.data.models.genre;

import android.os.Parcel;
import android.os.Parcelable;

import com.GarneNor.data.models.common.Orientation;
import com.GarneNor.data.models.subscriptionplans.SubscriptionPlanData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GenreVideoListingData implements Parcelable {

    @SerializedName("path")
    @Expose
    private String path;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * The JSON key is air_date but the field is named created, so getCreated and setCreated read
     * and write the air date string.
     */
    @SerializedName("air_date")
    @Expose
    private String created;
    @SerializedName("alias")
    @Expose
    private String alias;
    @SerializedName("duration")
    @Expose
    private String duration;
    /**
     * A boxed Integer rather than an int, so a missing key stays null instead of becoming zero;
     * likesCount and watchedCount below work the same way.
     */
    @SerializedName("average_rating")
    @Expose
    private Integer averageRating;
    @SerializedName("likes_count")
    @Expose
    private Integer likesCount;
    @SerializedName("watched_count")
    @Expose
    private Integer watchedCount;
    /**
     * Elements are Genre objects; their CREATOR is used when the list is read back from a Parcel.
     */
    @SerializedName("genre")
    @Expose
    private List<Genre> genre = null;
    @SerializedName("device")
    @Expose
    private String device;
    /**
     * Boxed Boolean, so it is null when the key is absent and that null is kept through the
     * parcel.
     */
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
    /**
     * Holds SubscriptionPlanData entries, which are rebuilt through their own CREATOR in the
     * Parcel constructor.
     */
    @SerializedName("license_config")
    @Expose
    private List<SubscriptionPlanData> licenseConfig = null;
    /**
     * This flag and assetIsPremium are plain values taken from the response; this class never
     * works them out itself.
     */
    @SerializedName("user_can_see_asset")
    @Expose
    private Boolean userCanSeeAsset;
    @SerializedName("asset_is_premium")
    @Expose
    private Boolean assetIsPremium;


    //Getters and Setters.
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

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public Integer getAverageRating() {
        return averageRating;
    }

    public void setAverageRating(Integer averageRating) {
        this.averageRating = averageRating;
    }

    public Integer getLikesCount() {
        return likesCount;
    }

    public void setLikesCount(Integer likesCount) {
        this.likesCount = likesCount;
    }

    public Integer getWatchedCount() {
        return watchedCount;
    }

    public void setWatchedCount(Integer watchedCount) {
        this.watchedCount = watchedCount;
    }

    public List<Genre> getGenre() {
        return genre;
    }

    public void setGenre(List<Genre> genre) {
        this.genre = genre;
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

    public List<SubscriptionPlanData> getLicenseConfig() {
        return licenseConfig;
    }

    public void setLicenseConfig(List<SubscriptionPlanData> licenseConfig) {
        this.licenseConfig = licenseConfig;
    }

    public Boolean getUserCanSeeAsset() {
        return userCanSeeAsset;
    }

    public void setUserCanSeeAsset(Boolean userCanSeeAsset) {
        this.userCanSeeAsset = userCanSeeAsset;
    }

    public Boolean getAssetIsPremium() {
        return assetIsPremium;
    }

    public void setAssetIsPremium(Boolean assetIsPremium) {
        this.assetIsPremium = assetIsPremium;
    }

    //Methods for Parcelable Interface
    //Creator method for the GenreVideoListingData class.
    public static final Creator<GenreVideoListingData> CREATOR = new Creator<GenreVideoListingData>() {
        // Called by the platform when a GenreVideoListingData is read back from a Parcel.
        @Override
        public GenreVideoListingData createFromParcel(Parcel source) {
            // Hands the parcel to the protected constructor, which restores every field.
            return new GenreVideoListingData(source);
        }

        @Override
        public GenreVideoListingData[] newArray(int size) {
            // Returns an array of null slots of the requested length for the caller to fill.
            return new GenreVideoListingData[size];
        }
    };

    //Default Constructor
    public GenreVideoListingData() {

    }

    /**
     * Reads back in the exact order writeToParcel used: the strings and tagged values in sequence,
     * with the three lists at their fixed positions. Any change to the order on one side must be
     * made on the other.
     */
    protected GenreVideoListingData(Parcel in) {
        this.path = in.readString();
        this.type = in.readString();
        this.created = in.readString();
        this.alias = in.readString();
        this.duration = in.readString();
        // readValue returns an Object, so the result is cast to Integer; a null written by
        // writeValue comes back as null.
        this.averageRating = (Integer) in.readValue(Integer.class.getClassLoader());
        this.likesCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.watchedCount = (Integer) in.readValue(Integer.class.getClassLoader());
        // createTypedArrayList returns null when writeTypedList was given null, so a null list
        // stays null here, unlike a list read with readList.
        this.genre = in.createTypedArrayList(Genre.CREATOR);
        this.device = in.readString();
        this.sameForAllOrientation = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.orientation = in.createTypedArrayList(Orientation.CREATOR);
        this.orderBy = in.readString();
        this.sorting = in.readString();
        this.displayIndexing = in.readString();
        // Uses the SubscriptionPlanData CREATOR to rebuild each plan in the order the plans were
        // written.
        this.licenseConfig = in.createTypedArrayList(SubscriptionPlanData.CREATOR);
        this.userCanSeeAsset = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // The final read, matching the final write of assetIsPremium in writeToParcel.
        this.assetIsPremium = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Zero reports that no field holds a file descriptor.
        return 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor expects; the two methods must stay in
     * step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeString(this.type);
        dest.writeString(this.created);
        dest.writeString(this.alias);
        dest.writeString(this.duration);
        // writeValue rather than writeInt, because writeInt cannot take a null Integer.
        dest.writeValue(this.averageRating);
        dest.writeValue(this.likesCount);
        dest.writeValue(this.watchedCount);
        // writeTypedList writes the size and then each element through that element's own
        // writeToParcel, so Genre must stay Parcelable; a null list writes only a marker that
        // createTypedArrayList turns back into null.
        dest.writeTypedList(this.genre);
        dest.writeString(this.device);
        dest.writeValue(this.sameForAllOrientation);
        dest.writeTypedList(this.orientation);
        dest.writeString(this.orderBy);
        dest.writeString(this.sorting);
        dest.writeString(this.displayIndexing);
        // Written in the same slot that the constructor reads with the SubscriptionPlanData
        // CREATOR.
        dest.writeTypedList(this.licenseConfig);
        dest.writeValue(this.userCanSeeAsset);
        dest.writeValue(this.assetIsPremium);
    }
}
