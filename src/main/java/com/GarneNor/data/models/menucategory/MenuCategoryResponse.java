/*
 * Models the whole response for a menu category request: a status flag, a type and a path, one
 * nested MenuCategoryData, lists of carousel items, page categories, asset counts, listings and
 * subscription plan entries, and a primary navigation name. Gson fills it from JSON by the
 * serialized names, and the Parcelable pair lets the parsed result pass between Android components
 * without being parsed again. writeToParcel and the Parcel constructor walk the ten fields in the
 * same order and hand the nested object and each list to that type's own Parcelable code.
 */
package com.GarneNor.data.models.menucategory;

import android.os.Parcel;
import android.os.Parcelable;

import com.GarneNor.data.models.carousal.CarousalData;
import com.GarneNor.data.models.listing.ListingData;
import com.GarneNor.data.models.pagecategory.PageCategoriesContent;
import com.GarneNor.data.models.subscriptionplans.SubscriptionPlanData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MenuCategoryResponse implements Parcelable
{

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("path")
    @Expose
    private String path;
    @SerializedName("data")
    @Expose
    private MenuCategoryData data;
    /**
     * Each list field starts null, so a key missing from the JSON leaves the getter returning null
     * rather than an empty list.
     */
    @SerializedName("carousal")
    @Expose
    private List<CarousalData> carousal = null;
    @SerializedName("page_category")
    @Expose
    private List<PageCategoriesContent> pageCategory = null;
    @SerializedName("assets_count")
    @Expose
    private List<AssetsCount> assetsCount = null;
    @SerializedName("listing")
    @Expose
    private List<ListingData> listing = null;
    @SerializedName("license_config")
    @Expose
    private List<SubscriptionPlanData> licenseConfig = null;

    @SerializedName("primary_nav_name")
    @Expose
    private String primaryNavName;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public MenuCategoryData getData() {
        return data;
    }

    public void setData(MenuCategoryData data) {
        this.data = data;
    }

    public List<CarousalData> getCarousal() {
        return carousal;
    }

    public void setCarousal(List<CarousalData> carousal) {
        this.carousal = carousal;
    }

    public List<PageCategoriesContent> getPageCategory() {
        return pageCategory;
    }

    public void setPageCategory(List<PageCategoriesContent> pageCategory) {
        this.pageCategory = pageCategory;
    }

    public List<AssetsCount> getAssetsCount() {
        return assetsCount;
    }

    public void setAssetsCount(List<AssetsCount> assetsCount) {
        this.assetsCount = assetsCount;
    }

    public List<ListingData> getListing() {
        return listing;
    }

    public void setListing(List<ListingData> listing) {
        this.listing = listing;
    }

    public List<SubscriptionPlanData> getLicenseConfig() {
        return licenseConfig;
    }

    public void setLicenseConfig(List<SubscriptionPlanData> licenseConfig) {
        this.licenseConfig = licenseConfig;
    }

    public String getPrimaryNavName() {
        return primaryNavName;
    }

    public void setPrimaryNavName(String primaryNavName) {
        this.primaryNavName = primaryNavName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the constructor below one for one. primaryNavName is last in
        // both, so a new field can be appended at the end of each without moving the others.
        dest.writeValue(this.status);
        dest.writeString(this.type);
        dest.writeString(this.path);
        // writeParcelable records the class name before the object's own data, and a null data is
        // written as a null marker that readParcelable returns as null.
        dest.writeParcelable(this.data, flags);
        // The five typed lists are written in the order carousal, page category, assets count,
        // listing, license config, and each element type's writeToParcel supplies its bytes.
        dest.writeTypedList(this.carousal);
        dest.writeTypedList(this.pageCategory);
        dest.writeTypedList(this.assetsCount);
        dest.writeTypedList(this.listing);
        dest.writeTypedList(this.licenseConfig);
        dest.writeString(this.primaryNavName);
    }

    public MenuCategoryResponse() {
    }

    protected MenuCategoryResponse(Parcel in) {
        this.status = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.type = in.readString();
        this.path = in.readString();
        // The MenuCategoryData class loader lets readParcelable find that class from the name
        // stored by writeParcelable.
        this.data = in.readParcelable(MenuCategoryData.class.getClassLoader());
        // Each list is rebuilt through its element type's CREATOR. Reading with the wrong CREATOR,
        // or in a different order, would misread every later field.
        this.carousal = in.createTypedArrayList(CarousalData.CREATOR);
        this.pageCategory = in.createTypedArrayList(PageCategoriesContent.CREATOR);
        this.assetsCount = in.createTypedArrayList(AssetsCount.CREATOR);
        this.listing = in.createTypedArrayList(ListingData.CREATOR);
        this.licenseConfig = in.createTypedArrayList(SubscriptionPlanData.CREATOR);
        this.primaryNavName = in.readString();
    }

    public static final Parcelable.Creator<MenuCategoryResponse> CREATOR = new Parcelable.Creator<MenuCategoryResponse>() {
        @Override
        public MenuCategoryResponse createFromParcel(Parcel source) {
            return new MenuCategoryResponse(source);
        }

        @Override
        public MenuCategoryResponse[] newArray(int size) {
            return new MenuCategoryResponse[size];
        }
    };
}
