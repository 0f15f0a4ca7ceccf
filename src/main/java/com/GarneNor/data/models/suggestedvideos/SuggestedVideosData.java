/*
 * Holds one suggested-video entry as Gson fills it from the API's JSON, and lets Android pass it
 * between components as a Parcelable. Gson maps each JSON key named in @SerializedName onto a
 * private field. The getters and setters only read and replace those fields, with no checks or
 * copies. Every scalar field is a String or a boxed type, so a key missing from the JSON leaves
 * null rather than zero or false. writeToParcel and the Parcel constructor walk the same eighteen
 * fields in one fixed order, so they must be changed together, and CREATOR connects that
 * constructor to Android's unparcelling.
 */
package com.GarneNor.data.models.suggestedvideos;

import android.os.Parcel;
import android.os.Parcelable;

import com.GarneNor.data.models.common.Orientation;
import com.GarneNor.data.models.genre.Genre;
import com.GarneNor.data.models.subscriptionplans.SubscriptionPlanData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SuggestedVideosData implements Parcelable {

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
     * The JSON key is air_date, but the field and its accessors are named created, so getCreated
     * and setCreated are the only way to reach the air date.
     */
    @SerializedName("air_date")
    @Expose
    private String created;
    /**
     * Boxed so that a missing or null JSON value stays null; code that unboxes it to int must
     * check for null first, and the same holds for likesCount and watchedCount.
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
     * Starts as null and stays null when the JSON has no genre key; writeTypedList and
     * createTypedArrayList carry that null through a Parcel as null, not as an empty list.
     */
    @SerializedName("genre")
    @Expose
    private List<Genre> genre = null;
    @SerializedName("device")
    @Expose
    private String device;
    /**
     * A Boolean has three states here: true, false, or null when the key is absent.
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
     * Each element must be Parcelable, because the Parcel constructor rebuilds the list through
     * SubscriptionPlanData.CREATOR.
     */
    @SerializedName("license_config")
    @Expose
    private List<SubscriptionPlanData> licenseConfig = null;
    @SerializedName("user_can_see_asset")
    @Expose
    private Boolean userCanSeeAsset;
    @SerializedName("asset_is_premium")
    @Expose
    private Boolean assetIsPremium;

    /**
     * No-argument constructor for Gson and for callers that fill the object through setters; the
     * fields keep their declared defaults until set.
     */
    public SuggestedVideosData() {
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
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
     * Reads the fields in exactly the order writeToParcel wrote them, because a Parcel stores no
     * field names. A swapped or missing read shifts every later value; for example, reading
     * duration before alias would put the alias text into duration. readValue returns the boxed
     * value, or null when writeValue was given null.
     */
    protected SuggestedVideosData(Parcel in) {
        path = in.readString();
        type = in.readString();
        alias = in.readString();
        duration = in.readString();
        created = in.readString();
        averageRating = (Integer) in.readValue(Integer.class.getClassLoader());
        likesCount = (Integer) in.readValue(Integer.class.getClassLoader());
        watchedCount = (Integer) in.readValue(Integer.class.getClassLoader());
        // Genre.CREATOR rebuilds each element; the result is null when the writer passed a null
        // list.
        genre = in.createTypedArrayList(Genre.CREATOR);
        device = in.readString();
        sameForAllOrientation = (Boolean) in.readValue(Boolean.class.getClassLoader());
        orientation = in.createTypedArrayList(Orientation.CREATOR);
        orderBy = in.readString();
        sorting = in.readString();
        displayIndexing = in.readString();
        licenseConfig = in.createTypedArrayList(SubscriptionPlanData.CREATOR);
        userCanSeeAsset = (Boolean) in.readValue(Boolean.class.getClassLoader());
        assetIsPremium = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel;
     * createFromParcel hands the Parcel to the protected constructor.
     */
    public static final Creator<SuggestedVideosData> CREATOR = new Creator<SuggestedVideosData>() {
        @Override
        public SuggestedVideosData createFromParcel(Parcel in) {
            return new SuggestedVideosData(in);
        }

        @Override
        public SuggestedVideosData[] newArray(int size) {
            return new SuggestedVideosData[size];
        }
    };

    /**
     * 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument i is not used. The order of the writes below is the layout the Parcel
     * constructor depends on. writeValue is used for the boxed numbers and booleans so that null
     * survives; writeInt or writeBoolean would throw when unboxing null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(path);
        parcel.writeString(type);
        parcel.writeString(alias);
        parcel.writeString(duration);
        parcel.writeString(created);
        parcel.writeValue(averageRating);
        parcel.writeValue(likesCount);
        parcel.writeValue(watchedCount);
        parcel.writeTypedList(genre);
        parcel.writeString(device);
        parcel.writeValue(sameForAllOrientation);
        parcel.writeTypedList(orientation);
        parcel.writeString(orderBy);
        parcel.writeString(sorting);
        parcel.writeString(displayIndexing);
        parcel.writeTypedList(licenseConfig);
        parcel.writeValue(userCanSeeAsset);
        parcel.writeValue(assetIsPremium);
    }


}
