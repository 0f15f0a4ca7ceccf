/*
 * Describes one listing item from a JSON reply: its path, alias, timing, counters, genres,
 * orientations, ordering settings, licence configurations and per-user flags. Gson fills it
 * through the field annotations, and plain getters and setters edit it. It also flattens itself
 * into an Android Parcel and back, so it can travel inside ListingResponse's data list or on its
 * own. The Parcel constructor reads every field in exactly the sequence writeToParcel writes them.
 * Adding, removing or reordering a field in one place without the other shifts every later read
 * onto the wrong value.
 */
package com.GarneNor.data.models.listing;

import android.os.Parcel;
import android.os.Parcelable;

import com.GarneNor.data.models.common.Orientation;
import com.GarneNor.data.models.genre.Genre;
import com.GarneNor.data.models.subscriptionplans.SubscriptionPlanData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListingData implements Parcelable {

    @SerializedName("path")
    @Expose
    private String path;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("alias")
    @Expose
    private String alias;
    @SerializedName("duration")
    @Expose
    private String duration;
    /**
     * The JSON key air_date is stored in the field named created, so getCreated and setCreated
     * read and write the air date value.
     */
    @SerializedName("air_date")
    @Expose
    private String created;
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
     * The three list fields start as null and stay null when the JSON omits them; the Parcel round
     * trip keeps that null rather than turning it into an empty list.
     */
    @SerializedName("genre")
    @Expose
    private List<Genre> genre = null;
    @SerializedName("device")
    @Expose
    private String device;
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
    @SerializedName("license_config")
    @Expose
    private List<SubscriptionPlanData> licenseConfig = null;
    @SerializedName("user_can_see_asset")
    @Expose
    private Boolean userCanSeeAsset;
    /**
     * Reached through getUserWatched and setUserWatched, whose names differ from the field name.
     */
    @SerializedName("is_user_watched")
    @Expose
    private Boolean isUserWatched;
    @SerializedName("asset_is_premium")
    @Expose
    private Boolean assetIsPremium;

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public Boolean getUserWatched() {
        return isUserWatched;
    }

    public void setUserWatched(Boolean userWatched) {
        isUserWatched = userWatched;
    }

    public ListingData() {
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel, called through CREATOR. Each
     * read must match the type and position of its write; for example, the third readValue here
     * pairs with the write of watchedCount.
     */
    protected ListingData(Parcel in) {
        this.path = in.readString();
        this.type = in.readString();
        this.alias = in.readString();
        this.duration = in.readString();
        this.created = in.readString();
        // Boxed numbers and flags are read with readValue and cast, so a null written for a
        // missing JSON value comes back as null instead of zero or false.
        this.averageRating = (Integer) in.readValue(Integer.class.getClassLoader());
        this.likesCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.watchedCount = (Integer) in.readValue(Integer.class.getClassLoader());
        // createTypedArrayList needs the element type's CREATOR, and it returns null when a null
        // list was written.
        this.genre = in.createTypedArrayList(Genre.CREATOR);
        this.device = in.readString();
        this.sameForAllOrientation = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.orientation = in.createTypedArrayList(Orientation.CREATOR);
        this.orderBy = in.readString();
        this.sorting = in.readString();
        this.displayIndexing = in.readString();
        this.licenseConfig = in.createTypedArrayList(SubscriptionPlanData.CREATOR);
        this.userCanSeeAsset = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isUserWatched = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.assetIsPremium = (Boolean) in.readValue(Boolean.class.getClassLoader());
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

    /**
     * Writes fields in the order the Parcel constructor reads them: five strings, three Integer
     * values, genres, device, one Boolean, orientations, three strings, licence configurations and
     * three Boolean values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeString(this.type);
        dest.writeString(this.alias);
        dest.writeString(this.duration);
        dest.writeString(this.created);
        // writeValue tags each value with its type, which lets null Integer and Boolean fields be
        // written, unlike writeInt or writeByte.
        dest.writeValue(this.averageRating);
        dest.writeValue(this.likesCount);
        dest.writeValue(this.watchedCount);
        // writeTypedList writes the list size followed by each element's own writeToParcel output,
        // so Genre, Orientation and SubscriptionPlanData must also be Parcelable.
        dest.writeTypedList(this.genre);
        dest.writeString(this.device);
        dest.writeValue(this.sameForAllOrientation);
        dest.writeTypedList(this.orientation);
        dest.writeString(this.orderBy);
        dest.writeString(this.sorting);
        dest.writeString(this.displayIndexing);
        dest.writeTypedList(this.licenseConfig);
        dest.writeValue(this.userCanSeeAsset);
        dest.writeValue(this.isUserWatched);
        dest.writeValue(this.assetIsPremium);
    }

    /**
     * Returns 0 because no field is a file descriptor needing special handling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances, including when a
     * ListingResponse reads its data list.
     */
    public static final Parcelable.Creator<ListingData> CREATOR = new Parcelable.Creator<ListingData>() {
        @Override
        public ListingData createFromParcel(Parcel source) {
            return new ListingData(source);
        }

        @Override
        public ListingData[] newArray(int size) {
            return new ListingData[size];
        }
    };
}
