/*
 * Models one item inside a page category section. It holds strings such as path, type, alias and
 * duration, boxed counters and flags, and nested lists of orientations, genres, subscription plan
 * data and untyped type information. Gson maps each field from its JSON key. writeToParcel writes
 * all nineteen fields and the Parcel constructor reads them back in the same sequence. A new field
 * must therefore be added at the same position on both sides. Nested Parcelables are handled by
 * the CREATORs of Orientation, Genre and SubscriptionPlanData.
 */
package com.GarneNor.data.models.pagecategory;

import android.os.Parcel;
import android.os.Parcelable;

import com.GarneNor.data.models.common.Orientation;
import com.GarneNor.data.models.genre.Genre;
import com.GarneNor.data.models.subscriptionplans.SubscriptionPlanData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PageCategoriesData implements Parcelable {

    @SerializedName("path")
    @Expose
    private String path;

    @SerializedName("type")
    @Expose
    private String type;

    /**
     * The field name does not match its JSON key: Gson reads air_date into created, and getCreated
     * and setCreated expose that value.
     */
    @SerializedName("air_date")
    @Expose
    private String created;

    /**
     * The counters are boxed Integers so absent values stay null. They go through writeValue and
     * readValue because writeInt cannot carry null.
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

    @SerializedName("device")
    @Expose
    private String device;

    /**
     * This flag has the same JSON key as the one in PageCategoriesContent, but each object stores
     * its own value.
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

    /**
     * The elements are plain Objects, as Gson produces for untyped JSON, such as Strings, Doubles,
     * Booleans, lists or maps. writeList passes each one through writeValue, which throws for a
     * type a Parcel cannot write.
     */
    @SerializedName("type_information")
    @Expose
    private List<Object> typeInformation = null;

    @SerializedName("alias")
    @Expose
    private String alias;

    @SerializedName("duration")
    @Expose

    private String duration;


    @SerializedName("genre")
    @Expose
    private List<Genre> genre = null;

    @SerializedName("display_indexing")
    @Expose
    private String displayIndexing;


    /**
     * Each SubscriptionPlanData element is parceled through its own writeToParcel and rebuilt with
     * SubscriptionPlanData.CREATOR.
     */
    @SerializedName("license_config")
    @Expose
    private List<SubscriptionPlanData> licenseConfig = null;

    /**
     * This is a boxed Boolean that stays null when the key is missing, so unboxing it directly, as
     * in an if test, throws NullPointerException.
     */
    @SerializedName("user_can_see_asset")
    @Expose
    private Boolean userCanSeeAsset;

    /**
     * Like userCanSeeAsset, this flag can be null, and callers must check for null before
     * unboxing.
     */
    @SerializedName("asset_is_premium")
    @Expose
    private Boolean assetIsPremium;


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

    /**
     * The getter returns the live list, so changes made by callers are reflected in this object.
     */
    public List<Object> getTypeInformation() {
        return typeInformation;
    }

    public void setTypeInformation(List<Object> typeInformation) {
        this.typeInformation = typeInformation;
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

    public List<Genre> getGenre() {
        return genre;
    }

    public void setGenre(List<Genre> genre) {
        this.genre = genre;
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


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        // The order of these writes defines the wire layout. Each line has a matching read at the
        // same position in the Parcel constructor.
        dest.writeString(this.type);
        dest.writeString(this.created);
        dest.writeValue(this.averageRating);
        dest.writeValue(this.likesCount);
        dest.writeValue(this.watchedCount);
        dest.writeString(this.device);
        dest.writeValue(this.sameForAllOrientation);
        dest.writeTypedList(this.orientation);
        dest.writeString(this.orderBy);
        dest.writeString(this.sorting);
        // writeList, unlike writeTypedList, stores a type tag for each element, which lets mixed
        // element types be read back.
        dest.writeList(this.typeInformation);
        dest.writeString(this.alias);
        dest.writeString(this.duration);
        dest.writeTypedList(this.genre);
        dest.writeString(this.displayIndexing);
        dest.writeTypedList(this.licenseConfig);
        dest.writeValue(this.userCanSeeAsset);
        dest.writeValue(this.assetIsPremium);
    }

    public PageCategoriesData() {
    }

    /**
     * The reads must follow writeToParcel one for one: three strings, three tagged Integers, a
     * string, a tagged Boolean, orientations, two strings, the untyped list, and so on. A single
     * mismatch shifts every later field.
     */
    protected PageCategoriesData(Parcel in) {
        this.path = in.readString();
        this.type = in.readString();
        this.created = in.readString();
        this.averageRating = (Integer) in.readValue(Integer.class.getClassLoader());
        this.likesCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.watchedCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.device = in.readString();
        this.sameForAllOrientation = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.orientation = in.createTypedArrayList(Orientation.CREATOR);
        this.orderBy = in.readString();
        this.sorting = in.readString();
        // readList appends into the list it is given, so a fresh ArrayList is created first. As a
        // result typeInformation is never null after unparceling.
        this.typeInformation = new ArrayList<Object>();
        in.readList(this.typeInformation, Object.class.getClassLoader());
        this.alias = in.readString();
        this.duration = in.readString();
        // Genre.CREATOR rebuilds each genre element in the same order writeTypedList wrote them.
        this.genre = in.createTypedArrayList(Genre.CREATOR);
        this.displayIndexing = in.readString();
        this.licenseConfig = in.createTypedArrayList(SubscriptionPlanData.CREATOR);
        this.userCanSeeAsset = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.assetIsPremium = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * PageCategoriesContent passes this CREATOR to createTypedArrayList to rebuild its data list.
     */
    public static final Parcelable.Creator<PageCategoriesData> CREATOR = new Parcelable.Creator<PageCategoriesData>() {
        @Override
        public PageCategoriesData createFromParcel(Parcel source) {
            return new PageCategoriesData(source);
        }

        @Override
        public PageCategoriesData[] newArray(int size) {
            return new PageCategoriesData[size];
        }
    };
}
