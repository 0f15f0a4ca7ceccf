/*
 * Holds one asset group as Gson parses it from a JSON response, and lets it be passed between
 * Android components as a Parcelable. Gson fills the fields by their JSON keys. writeToParcel
 * flattens them into a Parcel in a fixed sequence, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same sequence. The genre and category lists carry nested
 * objects, so their element types must also be writable into a Parcel.
 */
package com.GarneNor.data.models.assetgroup;

import android.os.Parcel;
import android.os.Parcelable;

import com.GarneNor.data.models.genre.GenreData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AssetGroupData implements Parcelable {

    /**
     * Kept as a String, although other identifiers here are Integer. Gson's String handling also
     * accepts a JSON number and stores its text.
     */
    @SerializedName("assetGroupId")
    @Expose
    private String assetGroupId;
    @SerializedName("assetGroupName")
    @Expose
    private String assetGroupName;
    @SerializedName("path")
    @Expose
    private String path;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * A nullable Integer rather than int, so a key missing from the JSON leaves null instead of 0.
     * This applies to every Integer field here, and callers must check for null before unboxing.
     */
    @SerializedName("isActive")
    @Expose
    private Integer isActive;
    @SerializedName("contentType")
    @Expose
    private String contentType;
    @SerializedName("assetGroupType")
    @Expose
    private String assetGroupType;
    @SerializedName("exclusionText")
    @Expose
    private String exclusionText;
    @SerializedName("sameForAllZone")
    @Expose
    private Integer sameForAllZone;
    @SerializedName("sameForAllProductType")
    @Expose
    private Integer sameForAllProductType;
    /**
     * Stored as raw text. No date parsing happens in this class, so any format the server sends is
     * kept unchanged.
     */
    @SerializedName("airStartDate")
    @Expose
    private String airStartDate;
    @SerializedName("airEndDate")
    @Expose
    private String airEndDate;
    @SerializedName("seoTitle")
    @Expose
    private String seoTitle;
    @SerializedName("seoKeyword")
    @Expose
    private String seoKeyword;
    @SerializedName("seoDescription")
    @Expose
    private String seoDescription;
    @SerializedName("agdlmId")
    @Expose
    private Integer agdlmId;
    @SerializedName("deviceName")
    @Expose
    private String deviceName;
    @SerializedName("verticalFileName")
    @Expose
    private String verticalFileName;
    @SerializedName("verticalFilePath")
    @Expose
    private String verticalFilePath;
    @SerializedName("horizontalFileName")
    @Expose
    private String horizontalFileName;
    @SerializedName("horizontalFilePath")
    @Expose
    private String horizontalFilePath;
    /**
     * Gson matches keys exactly, so this spelling must match the response. A key spelled
     * differently leaves the field null without any error.
     */
    @SerializedName("langaugeId")
    @Expose
    private Integer langaugeId;
    @SerializedName("langaugeName")
    @Expose
    private String langaugeName;
    @SerializedName("langaugeCode")
    @Expose
    private String langaugeCode;
    @SerializedName("dtypeId")
    @Expose
    private Integer dtypeId;
    @SerializedName("langId")
    @Expose
    private Integer langId;
    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("uploadVerticalImage")
    @Expose
    private String uploadVerticalImage;
    @SerializedName("uploadHorizontalImage")
    @Expose
    private String uploadHorizontalImage;
    @SerializedName("isVisible")
    @Expose
    private Integer isVisible;
    @SerializedName("isCarouselApplicable")
    @Expose
    private Integer isCarouselApplicable;
    /**
     * Free text, like sorting; nothing in this class applies it to any ordering.
     */
    @SerializedName("orderBy")
    @Expose
    private String orderBy;
    @SerializedName("sorting")
    @Expose
    private String sorting;
    @SerializedName("assetCount")
    @Expose
    private Integer assetCount;
    @SerializedName("assetCategoryCount")
    @Expose
    private Integer assetCategoryCount;
    @SerializedName("isFavourite")
    @Expose
    private Integer isFavourite;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * The explicit null is the same as the default. After Gson parsing it stays null when the key
     * is absent, but after a Parcel round trip it is an empty or filled list, never null.
     */
    @SerializedName("genre")
    @Expose
    private List<GenreData> genre = null;
    @SerializedName("assetCategory")
    @Expose
    private List<AssetCategoryData> assetCategory = null;
    /**
     * The only key here that uses an underscore. It is a Boolean, so an absent key stays null
     * rather than false.
     */
    @SerializedName("geo_status")
    @Expose
    private Boolean geoStatus;

    public String getAssetGroupId() {
        return assetGroupId;
    }

    public void setAssetGroupId(String assetGroupId) {
        this.assetGroupId = assetGroupId;
    }

    public String getAssetGroupName() {
        return assetGroupName;
    }

    public void setAssetGroupName(String assetGroupName) {
        this.assetGroupName = assetGroupName;
    }

    /**
     * A no-argument constructor for code that builds instances directly and then fills them
     * through the setters.
     */
    public AssetGroupData() {
    }

    /**
     * Rebuilds an instance from a Parcel produced by writeToParcel. Reads are positional: each
     * line must read the same kind of value at the same place as the matching write. Adding,
     * removing or reordering a field in one method but not the other shifts every later value and
     * corrupts the result or makes the read fail.
     */
    protected AssetGroupData(Parcel in) {
        this.assetGroupId = in.readString();
        this.assetGroupName = in.readString();
        this.path = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        // readValue pairs with writeValue, so a null Integer survives the round trip, which
        // readInt could not do. The class loader argument is used to resolve the stored type.
        this.isActive = (Integer) in.readValue(Integer.class.getClassLoader());
        this.contentType = in.readString();
        this.assetGroupType = in.readString();
        this.exclusionText = in.readString();
        this.sameForAllZone = (Integer) in.readValue(Integer.class.getClassLoader());
        this.sameForAllProductType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.airStartDate = in.readString();
        this.airEndDate = in.readString();
        this.seoTitle = in.readString();
        this.seoKeyword = in.readString();
        this.seoDescription = in.readString();
        this.agdlmId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.deviceName = in.readString();
        this.verticalFileName = in.readString();
        this.verticalFilePath = in.readString();
        this.horizontalFileName = in.readString();
        this.horizontalFilePath = in.readString();
        this.langaugeId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.langaugeName = in.readString();
        this.langaugeCode = in.readString();
        this.dtypeId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.langId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.label = in.readString();
        this.uploadVerticalImage = in.readString();
        this.uploadHorizontalImage = in.readString();
        this.isVisible = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isCarouselApplicable = (Integer) in.readValue(Integer.class.getClassLoader());
        this.orderBy = in.readString();
        this.sorting = in.readString();
        this.assetCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.assetCategoryCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isFavourite = (Integer) in.readValue(Integer.class.getClassLoader());
        this.type = in.readString();
        // The list is created first because readList adds into an existing list. If the list was
        // null when written, readList adds nothing, so a null genre list comes back as an empty
        // list.
        this.genre = new ArrayList<>();
        // GenreData's class loader lets Parcel find that class when the elements were stored as
        // Parcelable objects.
        in.readList(this.genre, GenreData.class.getClassLoader());
        this.assetCategory = new ArrayList<>();
        // Same rule as genre: a null assetCategory comes back empty, and AssetCategoryData's
        // loader resolves its elements.
        in.readList(this.assetCategory, AssetCategoryData.class.getClassLoader());
        // The last value read, matching the last write in writeToParcel.
        this.geoStatus = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getIsActive() {
        return isActive;
    }

    public void setIsActive(Integer isActive) {
        this.isActive = isActive;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getAssetGroupType() {
        return assetGroupType;
    }

    public void setAssetGroupType(String assetGroupType) {
        this.assetGroupType = assetGroupType;
    }

    public String getExclusionText() {
        return exclusionText;
    }

    public void setExclusionText(String exclusionText) {
        this.exclusionText = exclusionText;
    }

    public Integer getSameForAllZone() {
        return sameForAllZone;
    }

    public void setSameForAllZone(Integer sameForAllZone) {
        this.sameForAllZone = sameForAllZone;
    }

    public Integer getSameForAllProductType() {
        return sameForAllProductType;
    }

    public void setSameForAllProductType(Integer sameForAllProductType) {
        this.sameForAllProductType = sameForAllProductType;
    }

    public String getAirStartDate() {
        return airStartDate;
    }

    public void setAirStartDate(String airStartDate) {
        this.airStartDate = airStartDate;
    }

    public String getAirEndDate() {
        return airEndDate;
    }

    public void setAirEndDate(String airEndDate) {
        this.airEndDate = airEndDate;
    }

    public String getSeoTitle() {
        return seoTitle;
    }

    public void setSeoTitle(String seoTitle) {
        this.seoTitle = seoTitle;
    }

    public String getSeoKeyword() {
        return seoKeyword;
    }

    public void setSeoKeyword(String seoKeyword) {
        this.seoKeyword = seoKeyword;
    }

    public String getSeoDescription() {
        return seoDescription;
    }

    public void setSeoDescription(String seoDescription) {
        this.seoDescription = seoDescription;
    }

    public Integer getAgdlmId() {
        return agdlmId;
    }

    public void setAgdlmId(Integer agdlmId) {
        this.agdlmId = agdlmId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getVerticalFileName() {
        return verticalFileName;
    }

    public void setVerticalFileName(String verticalFileName) {
        this.verticalFileName = verticalFileName;
    }

    public String getVerticalFilePath() {
        return verticalFilePath;
    }

    public void setVerticalFilePath(String verticalFilePath) {
        this.verticalFilePath = verticalFilePath;
    }

    public String getHorizontalFileName() {
        return horizontalFileName;
    }

    public void setHorizontalFileName(String horizontalFileName) {
        this.horizontalFileName = horizontalFileName;
    }

    public String getHorizontalFilePath() {
        return horizontalFilePath;
    }

    public void setHorizontalFilePath(String horizontalFilePath) {
        this.horizontalFilePath = horizontalFilePath;
    }

    public Integer getLangaugeId() {
        return langaugeId;
    }

    public void setLangaugeId(Integer langaugeId) {
        this.langaugeId = langaugeId;
    }

    public String getLangaugeName() {
        return langaugeName;
    }

    public void setLangaugeName(String langaugeName) {
        this.langaugeName = langaugeName;
    }

    public String getLangaugeCode() {
        return langaugeCode;
    }

    public void setLangaugeCode(String langaugeCode) {
        this.langaugeCode = langaugeCode;
    }

    public Integer getDtypeId() {
        return dtypeId;
    }

    public void setDtypeId(Integer dtypeId) {
        this.dtypeId = dtypeId;
    }

    public Integer getLangId() {
        return langId;
    }

    public void setLangId(Integer langId) {
        this.langId = langId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getUploadVerticalImage() {
        return uploadVerticalImage;
    }

    public void setUploadVerticalImage(String uploadVerticalImage) {
        this.uploadVerticalImage = uploadVerticalImage;
    }

    public String getUploadHorizontalImage() {
        return uploadHorizontalImage;
    }

    public void setUploadHorizontalImage(String uploadHorizontalImage) {
        this.uploadHorizontalImage = uploadHorizontalImage;
    }

    public Integer getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(Integer isVisible) {
        this.isVisible = isVisible;
    }

    public Integer getIsCarouselApplicable() {
        return isCarouselApplicable;
    }

    public void setIsCarouselApplicable(Integer isCarouselApplicable) {
        this.isCarouselApplicable = isCarouselApplicable;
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

    public Integer getAssetCount() {
        return assetCount;
    }

    public void setAssetCount(Integer assetCount) {
        this.assetCount = assetCount;
    }

    public Integer getAssetCategoryCount() {
        return assetCategoryCount;
    }

    public void setAssetCategoryCount(Integer assetCategoryCount) {
        this.assetCategoryCount = assetCategoryCount;
    }

    public Integer getIsFavourite() {
        return isFavourite;
    }

    public void setIsFavourite(Integer isFavourite) {
        this.isFavourite = isFavourite;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the stored list itself, not a copy. Changes made by the caller are seen by this
     * object and by anything else holding the same list.
     */
    public List<GenreData> getGenre() {
        return genre;
    }

    /**
     * Stores the given reference as is. Null is allowed, and it is written to a Parcel as a null
     * list.
     */
    public void setGenre(List<GenreData> genre) {
        this.genre = genre;
    }

    /**
     * Same sharing rule as getGenre: the caller receives the stored list itself.
     */
    public List<AssetCategoryData> getAssetCategory() {
        return assetCategory;
    }

    public void setAssetCategory(List<AssetCategoryData> assetCategory) {
        this.assetCategory = assetCategory;
    }

    public Boolean getGeoStatus() {
        return geoStatus;
    }

    public void setGeoStatus(Boolean geoStatus) {
        this.geoStatus = geoStatus;
    }

    /**
     * Zero means the flattened form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flattens every field in the fixed sequence that the Parcel constructor reads back position
     * by position. Strings use writeString, and Integer and Boolean fields use writeValue, which
     * records a type tag before the value so null can be restored. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.assetGroupId);
        dest.writeString(this.assetGroupName);
        dest.writeString(this.path);
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeValue(this.isActive);
        dest.writeString(this.contentType);
        dest.writeString(this.assetGroupType);
        dest.writeString(this.exclusionText);
        dest.writeValue(this.sameForAllZone);
        dest.writeValue(this.sameForAllProductType);
        dest.writeString(this.airStartDate);
        dest.writeString(this.airEndDate);
        dest.writeString(this.seoTitle);
        dest.writeString(this.seoKeyword);
        dest.writeString(this.seoDescription);
        dest.writeValue(this.agdlmId);
        dest.writeString(this.deviceName);
        dest.writeString(this.verticalFileName);
        dest.writeString(this.verticalFilePath);
        dest.writeString(this.horizontalFileName);
        dest.writeString(this.horizontalFilePath);
        dest.writeValue(this.langaugeId);
        dest.writeString(this.langaugeName);
        dest.writeString(this.langaugeCode);
        dest.writeValue(this.dtypeId);
        dest.writeValue(this.langId);
        dest.writeString(this.label);
        dest.writeString(this.uploadVerticalImage);
        dest.writeString(this.uploadHorizontalImage);
        dest.writeValue(this.isVisible);
        dest.writeValue(this.isCarouselApplicable);
        dest.writeString(this.orderBy);
        dest.writeString(this.sorting);
        dest.writeValue(this.assetCount);
        dest.writeValue(this.assetCategoryCount);
        dest.writeValue(this.isFavourite);
        dest.writeString(this.type);
        // writeList writes a length and then each element through writeValue. Every GenreData
        // element must therefore be of a type Parcel can write, such as a Parcelable, or this call
        // throws at runtime.
        dest.writeList(this.genre);
        dest.writeList(this.assetCategory);
        // Written with writeValue so that null is kept alongside true and false.
        dest.writeValue(this.geoStatus);
    }

    /**
     * Android looks up this public static field by the exact name CREATOR when unparceling.
     * Renaming or removing it makes reading an AssetGroupData from a Parcel fail.
     */
    public static final Parcelable.Creator<AssetGroupData> CREATOR = new Parcelable.Creator<AssetGroupData>() {
        @Override
        public AssetGroupData createFromParcel(Parcel source) {
            return new AssetGroupData(source);
        }

        @Override
        public AssetGroupData[] newArray(int size) {
            // Returns an array of nulls of the requested length, which Parcel fills when it reads
            // typed arrays.
            return new AssetGroupData[size];
        }
    };
}
