/*
 * Holds the details of one media asset as received from a server response: text fields, flags,
 * counters, ad and playback settings and nested lists of genres, navigation entries, menu
 * categories, asset groups and cast characters. Gson fills the annotated fields by their JSON
 * keys, and callers read or change them through the accessors. The same object can be sent between
 * Android components as a Parcelable. writeToParcel flattens every annotated field into a Parcel,
 * and the Parcel constructor rebuilds it by reading the values back in exactly the same sequence,
 * so the two methods must always change together.
 */
package com.GarneNor.data.models.asset;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.GarneNor.data.models.assetgroup.AssetGroupData;
import com.GarneNor.data.models.cast.CastCharacterData;
import com.GarneNor.data.models.genre.GenreData;
import com.GarneNor.data.models.menucategory.MenuCategoryData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * An instance comes from one of two places: Gson deserialization, which runs the no-arg
 * constructor and then sets fields by key, or Parcel unmarshalling through CREATOR. Lists can end
 * up differently in each case. After Gson they are null when the key is missing, and after a
 * parcel round trip they are never null.
 */
public class AssetDetailsData implements Parcelable {

    /**
     * Primitive int fields such as this one stay 0 when the JSON key is missing, because Gson has
     * no null to store. They are parcelled with writeInt/readInt.
     */
    @SerializedName("casUserWatchAsset")
    @Expose
    private int casUserWatchAsset;
    @SerializedName("isPremium")
    @Expose
    private int isPremium;
    /**
     * Boxed Integer fields such as this one are null when the key is absent or JSON null. They are
     * parcelled with writeValue/readValue, which keeps that null through a round trip, where
     * writeInt could not.
     */
    @SerializedName("userTotalRating")
    @Expose
    private Integer userTotalRating;
    /**
     * Each String field is null when its key is missing. writeString/readString carry null through
     * unchanged.
     */
    @SerializedName("path")
    @Expose
    private String path;
    @SerializedName("pageCategoryId")
    @Expose
    private String pageCategoryId;
    @SerializedName("castFirstName")
    @Expose
    private String castFirstName;
    @SerializedName("castLastName")
    @Expose
    private String castLastName;
    @SerializedName("shortDescription")
    @Expose
    private String shortDescription;
    @SerializedName("description")
    @Expose
    private String description;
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
    @SerializedName("uploadVerticalImage")
    @Expose
    private String uploadVerticalImage;
    @SerializedName("uploadHorizontalImage")
    @Expose
    private String uploadHorizontalImage;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("isActive")
    @Expose
    private String isActive;
    @SerializedName("adlmId")
    @Expose
    private String adlmId;
    @SerializedName("deviceName")
    @Expose
    private String deviceName;
    @SerializedName("vodOrLivePosterImageFileName")
    @Expose
    private String vodOrLivePosterImageFileName;
    @SerializedName("vodOrLivePosterImageFilePath")
    @Expose
    private String vodOrLivePosterImageFilePath;
    @SerializedName("vodClosedCaptionFileName")
    @Expose
    private String vodClosedCaptionFileName;
    @SerializedName("vodClosedCaptionFilePath")
    @Expose
    private String vodClosedCaptionFilePath;
    @SerializedName("langaugeId")
    @Expose
    private String langaugeId;
    @SerializedName("langaugeName")
    @Expose
    private String langaugeName;
    @SerializedName("langaugeCode")
    @Expose
    private String langaugeCode;
    @SerializedName("dtypeId")
    @Expose
    private String dtypeId;
    @SerializedName("langId")
    @Expose
    private String langId;
    @SerializedName("exclusionText")
    @Expose
    private String exclusionText;
    @SerializedName("sameForAllZone")
    @Expose
    private String sameForAllZone;
    @SerializedName("sameForAllProductType")
    @Expose
    private String sameForAllProductType;
    @SerializedName("displayIndexing")
    @Expose
    private String displayIndexing;
    @SerializedName("label")
    @Expose
    private String label;
    /**
     * Dates, timezones and the duration fields below are kept as raw strings. No parsing or
     * validation happens here, so any format checks belong to the code that reads them.
     */
    @SerializedName("airStartDate")
    @Expose
    private String airStartDate;
    @SerializedName("airStartTimezone")
    @Expose
    private String airStartTimezone;
    @SerializedName("airEndDate")
    @Expose
    private String airEndDate;
    @SerializedName("airEndTimezone")
    @Expose
    private String airEndTimezone;
    @SerializedName("offlineDownload")
    @Expose
    private String offlineDownload;
    @SerializedName("mapTrailerVideo")
    @Expose
    private String mapTrailerVideo;
    @SerializedName("seoTitle")
    @Expose
    private String seoTitle;
    @SerializedName("seoKeyword")
    @Expose
    private String seoKeyword;
    @SerializedName("seoDescription")
    @Expose
    private String seoDescription;
    @SerializedName("contentType")
    @Expose
    private String contentType;
    @SerializedName("ingestionType")
    @Expose
    private String ingestionType;
    @SerializedName("assetType")
    @Expose
    private String assetType;
    @SerializedName("vodOrLivePosterImage")
    @Expose
    private String vodOrLivePosterImage;
    @SerializedName("vodAssetTitle")
    @Expose
    private String vodAssetTitle;
    @SerializedName("vodClosedCaption")
    @Expose
    private String vodClosedCaption;
    @SerializedName("vodIsDrm")
    @Expose
    private String vodIsDrm;
    @SerializedName("vodAssetDesc")
    @Expose
    private String vodAssetDesc;
    @SerializedName("vodOrLiveAdServer")
    @Expose
    private String vodOrLiveAdServer;
    @SerializedName("vodPreRollAds")
    @Expose
    private String vodPreRollAds;
    @SerializedName("csaidMidRollAds")
    @Expose
    private String csaidMidRollAds;
    @SerializedName("csaiMidRollDuration")
    @Expose
    private String csaiMidRollDuration;
    @SerializedName("csaiPreRollAds")
    @Expose
    private String csaiPreRollAds;
    @SerializedName("csaiPostRollAds")
    @Expose
    private String csaiPostRollAds;
    @SerializedName("vodPostRollAds")
    @Expose
    private String vodPostRollAds;
    @SerializedName("copyrightText")
    @Expose
    private String copyrightText;
    @SerializedName("liveType")
    @Expose
    private String liveType;
    @SerializedName("liveVirtualChannelId")
    @Expose
    private String liveVirtualChannelId;
    @SerializedName("liveEventId")
    @Expose
    private String liveEventId;
    @SerializedName("epgUrl")
    @Expose
    private String epgUrl;
    @SerializedName("hlsUrl")
    @Expose
    private String hlsUrl;
    @SerializedName("lyrics")
    @Expose
    private String lyrics;
    @SerializedName("duration")
    @Expose
    private String duration;
    @SerializedName("bookmarkDuration")
    @Expose
    private String bookmarkDuration;
    /**
     * Initialized to null, so after Gson this stays null unless the response contains the key.
     * Callers must null-check before iterating an object that has not been through a parcel.
     */
    @Expose
    @SerializedName("genre")
    private ArrayList<GenreData> genre = null;
    /**
     * Declared as List<Object>, so Gson fills elements with its generic forms: maps for JSON
     * objects, Double for every JSON number, String and Boolean. Parcel.writeValue can write each
     * of these kinds, which lets the list be parcelled without a custom element type.
     */
    @Expose
    @SerializedName("assetGroupClassification")
    private List<Object> assetGroupClassification = null;
    @Expose
    @SerializedName("certification")
    private List<Object> certification = null;
    /**
     * The mapped counts are delivered by the server alongside the lists. Nothing here keeps them
     * equal to the sizes of the corresponding lists.
     */
    @SerializedName("certificationMappedCount")
    @Expose
    private Integer certificationMappedCount;
    @SerializedName("playbackUrl")
    @Expose
    private String playbackUrl;
    @SerializedName("csaiAdServer")
    @Expose
    private String csaiAdServer;
    @SerializedName("ratingCount")
    @Expose
    private Integer ratingCount;
    @SerializedName("totalRating")
    @Expose
    private Integer totalRating;
    @SerializedName("likeCount")
    @Expose
    private Integer likeCount;
    @SerializedName("isUserLikes")
    @Expose
    private Integer isUserLikes;
    @SerializedName("watchedCount")
    @Expose
    private Integer watchedCount;
    @SerializedName("isUserWatched")
    @Expose
    private Integer isUserWatched;
    @SerializedName("primaryNavigationMappedCount")
    @Expose
    private Integer primaryNavigationMappedCount;
    @SerializedName("menuCategoryMappedCount")
    @Expose
    private Integer menuCategoryMappedCount;
    @SerializedName("genreMappedCount")
    @Expose
    private Integer genreMappedCount;
    @SerializedName("assetGroupMappedCount")
    @Expose
    private Integer assetGroupMappedCount;
    @SerializedName("averageRating")
    @Expose
    private Integer averageRating;
    /**
     * PrimaryNavigationData lives in this same package, which is why it has no import. Its class
     * loader is passed when the list is read back from a parcel.
     */
    @Expose
    @SerializedName("primaryNavigation")
    private ArrayList<PrimaryNavigationData> primaryNavigation = null;
    @Expose
    @SerializedName("menuCategory")
    private ArrayList<MenuCategoryData> menuCategory = null;
    @Expose
    @SerializedName("assetGroup")
    private List<AssetGroupData> assetGroup = null;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @Expose
    @SerializedName("character")
    private List<CastCharacterData> character = null;

    /**
     * These last fields are written and read after character at the tail of the parcel. A new
     * field is easiest to add by appending it at the tail of both parcel methods in the same
     * position.
     */
    @SerializedName("playlistAssetMasterId")
    @Expose
    private String playlistAssetMasterId;

    @Expose
    @SerializedName("rate")
    private String rate;

    @Expose
    @SerializedName("subscription_type")
    private String subscriptionType;

    /**
     * Kept as a primitive int, so a missing geoStatus key reads as 0, which cannot be told apart
     * from an explicit 0.
     */
    @Expose
    @SerializedName("geoStatus")
    private int geoStatus;

    /**
     * Gson calls this no-arg constructor when it creates an instance. That is what gives the audio
     * progress fields their 0 initial values and the list fields their null values before JSON
     * keys are applied.
     */
    public AssetDetailsData() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them. A list written as null reads back
     * as an empty list.
     */
    protected AssetDetailsData(Parcel in) {
        // The two primitive ints come first because writeToParcel writes them first. Reading them
        // in any other position would shift every later value.
        this.casUserWatchAsset = in.readInt();
        this.isPremium = in.readInt();
        // readValue returns whatever writeValue stored, including null. For example, if
        // userTotalRating was null when written, a null tag is stored, readValue returns null and
        // the cast gives null without an exception.
        this.userTotalRating = (Integer) in.readValue(Integer.class.getClassLoader());
        this.path = in.readString();
        this.pageCategoryId = in.readString();
        this.castFirstName = in.readString();
        this.castLastName = in.readString();
        this.shortDescription = in.readString();
        this.description = in.readString();
        this.verticalFileName = in.readString();
        this.verticalFilePath = in.readString();
        this.horizontalFileName = in.readString();
        this.horizontalFilePath = in.readString();
        this.uploadVerticalImage = in.readString();
        this.uploadHorizontalImage = in.readString();
        this.type = in.readString();
        this.title = in.readString();
        this.isActive = in.readString();
        this.adlmId = in.readString();
        this.deviceName = in.readString();
        this.vodOrLivePosterImageFileName = in.readString();
        this.vodOrLivePosterImageFilePath = in.readString();
        this.vodClosedCaptionFileName = in.readString();
        this.vodClosedCaptionFilePath = in.readString();
        this.langaugeId = in.readString();
        this.langaugeName = in.readString();
        this.langaugeCode = in.readString();
        this.dtypeId = in.readString();
        this.langId = in.readString();
        this.exclusionText = in.readString();
        this.sameForAllZone = in.readString();
        this.sameForAllProductType = in.readString();
        this.displayIndexing = in.readString();
        this.label = in.readString();
        this.airStartDate = in.readString();
        this.airStartTimezone = in.readString();
        this.airEndDate = in.readString();
        this.airEndTimezone = in.readString();
        this.offlineDownload = in.readString();
        this.mapTrailerVideo = in.readString();
        this.seoTitle = in.readString();
        this.seoKeyword = in.readString();
        this.seoDescription = in.readString();
        this.contentType = in.readString();
        this.ingestionType = in.readString();
        this.assetType = in.readString();
        this.vodOrLivePosterImage = in.readString();
        this.vodAssetTitle = in.readString();
        this.vodClosedCaption = in.readString();
        this.vodIsDrm = in.readString();
        this.vodAssetDesc = in.readString();
        this.vodOrLiveAdServer = in.readString();
        this.vodPreRollAds = in.readString();
        this.csaidMidRollAds = in.readString();
        this.csaiMidRollDuration = in.readString();
        this.csaiPreRollAds = in.readString();
        this.csaiPostRollAds = in.readString();
        this.vodPostRollAds = in.readString();
        this.copyrightText = in.readString();
        this.liveType = in.readString();
        this.liveVirtualChannelId = in.readString();
        this.liveEventId = in.readString();
        this.epgUrl = in.readString();
        this.hlsUrl = in.readString();
        this.lyrics = in.readString();
        this.duration = in.readString();
        this.bookmarkDuration = in.readString();
        // A fresh list is created before each readList because readList appends into the list it
        // is given.
        this.genre = new ArrayList<>();
        in.readList(this.genre, GenreData.class.getClassLoader());
        this.assetGroupClassification = new ArrayList<>();
        // Elements of the Object lists come back as the kinds writeValue stored them as. For
        // example, a Gson map element returns as a HashMap and a number returns as a Double.
        in.readList(this.assetGroupClassification, Object.class.getClassLoader());
        this.certification = new ArrayList<>();
        in.readList(this.certification, Object.class.getClassLoader());
        this.certificationMappedCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.playbackUrl = in.readString();
        this.csaiAdServer = in.readString();
        this.ratingCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.totalRating = (Integer) in.readValue(Integer.class.getClassLoader());
        this.likeCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isUserLikes = (Integer) in.readValue(Integer.class.getClassLoader());
        this.watchedCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isUserWatched = (Integer) in.readValue(Integer.class.getClassLoader());
        this.primaryNavigationMappedCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.menuCategoryMappedCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.genreMappedCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.assetGroupMappedCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.averageRating = (Integer) in.readValue(Integer.class.getClassLoader());
        // Each readList uses the element class's loader so that Parcel can resolve the classes of
        // the stored elements while unmarshalling them.
        this.primaryNavigation = new ArrayList<>();
        in.readList(this.primaryNavigation, PrimaryNavigationData.class.getClassLoader());
        this.menuCategory = new ArrayList<>();
        in.readList(this.menuCategory, MenuCategoryData.class.getClassLoader());
        this.assetGroup = new ArrayList<>();
        in.readList(this.assetGroup, AssetGroupData.class.getClassLoader());
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.character = new ArrayList<>();
        in.readList(this.character, CastCharacterData.class.getClassLoader());
        // The final four reads mirror the final four writes, ending with the geoStatus int.
        // Reading past the end of the written data yields defaults rather than an exception, so a
        // missing write here would show up silently as null or 0.
        this.playlistAssetMasterId = in.readString();
        this.rate = in.readString();
        this.subscriptionType = in.readString();
        this.geoStatus = in.readInt();
    }

    /**
     * Rate is stored and returned as the raw string from the response, with no numeric conversion.
     */
    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    /**
     * The getter and setter share this one name and differ only by the parameter. Code looking for
     * a getSubscriptionType or setSubscriptionType style accessor will not find one.
     */
    public String subscriptionType() {
        return subscriptionType;
    }

    public void subscriptionType(String subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

    /**
     * Returns the raw int exactly as deserialized or parcelled. Any meaning given to particular
     * values is decided by callers.
     */
    public int isGeoStatus() {
        return geoStatus;
    }

    public void setGeoStatus(int geoStatus) {
        this.geoStatus = geoStatus;
    }

    /**
     * Returns the stored int unchanged. When the key is missing it defaults to 0.
     */
    public int isCasUserWatchAsset() {
        return casUserWatchAsset;
    }

    public void setCasUserWatchAsset(int casUserWatchAsset) {
        this.casUserWatchAsset = casUserWatchAsset;
    }

    /**
     * Returns the int flag as received, not a boolean, so callers compare it against the value
     * they expect.
     */
    public int isPremium() {
        return isPremium;
    }

    /**
     * Writes the int into the isPremium field, which is what isPremium() returns and what
     * writeToParcel sends second.
     */
    public void setPremium(int premium) {
        isPremium = premium;
    }

    public String getPlaylistAssetMasterId() {
        return playlistAssetMasterId;
    }

    public void setPlaylistAssetMasterId(String playlistAssetMasterId) {
        this.playlistAssetMasterId = playlistAssetMasterId;
    }

    /**
     * May return null, because the field is a boxed Integer. Unboxing the result into an int
     * without a check can throw NullPointerException.
     */
    public Integer getUserTotalRating() {
        return userTotalRating;
    }

    public void setUserTotalRating(Integer userTotalRating) {
        this.userTotalRating = userTotalRating;
    }

    public float audioBufferProgress = 0;
    public float audioProgress = 0;
    public int audioProgressSec = 0;
    public int audioProgressTotalSec = 0;


    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPageCategoryId() {
        return pageCategoryId;
    }

    public void setPageCategoryId(String pageCategoryId) {
        this.pageCategoryId = pageCategoryId;
    }

    public String getCastFirstName() {
        return castFirstName;
    }

    public void setCastFirstName(String castFirstName) {
        this.castFirstName = castFirstName;
    }

    public String getCastLastName() {
        return castLastName;
    }

    public void setCastLastName(String castLastName) {
        this.castLastName = castLastName;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getAdlmId() {
        return adlmId;
    }

    public void setAdlmId(String adlmId) {
        this.adlmId = adlmId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getVodOrLivePosterImageFileName() {
        return vodOrLivePosterImageFileName;
    }

    public void setVodOrLivePosterImageFileName(String vodOrLivePosterImageFileName) {
        this.vodOrLivePosterImageFileName = vodOrLivePosterImageFileName;
    }

    public String getVodOrLivePosterImageFilePath() {
        return vodOrLivePosterImageFilePath;
    }

    public void setVodOrLivePosterImageFilePath(String vodOrLivePosterImageFilePath) {
        this.vodOrLivePosterImageFilePath = vodOrLivePosterImageFilePath;
    }

    public String getVodClosedCaptionFileName() {
        return vodClosedCaptionFileName;
    }

    public void setVodClosedCaptionFileName(String vodClosedCaptionFileName) {
        this.vodClosedCaptionFileName = vodClosedCaptionFileName;
    }

    public String getVodClosedCaptionFilePath() {
        return vodClosedCaptionFilePath;
    }

    public void setVodClosedCaptionFilePath(String vodClosedCaptionFilePath) {
        this.vodClosedCaptionFilePath = vodClosedCaptionFilePath;
    }

    public String getLangaugeId() {
        return langaugeId;
    }

    public void setLangaugeId(String langaugeId) {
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

    public String getDtypeId() {
        return dtypeId;
    }

    public void setDtypeId(String dtypeId) {
        this.dtypeId = dtypeId;
    }

    public String getLangId() {
        return langId;
    }

    public void setLangId(String langId) {
        this.langId = langId;
    }

    public String getExclusionText() {
        return exclusionText;
    }

    public void setExclusionText(String exclusionText) {
        this.exclusionText = exclusionText;
    }

    public String getSameForAllZone() {
        return sameForAllZone;
    }

    public void setSameForAllZone(String sameForAllZone) {
        this.sameForAllZone = sameForAllZone;
    }

    public String getSameForAllProductType() {
        return sameForAllProductType;
    }

    public void setSameForAllProductType(String sameForAllProductType) {
        this.sameForAllProductType = sameForAllProductType;
    }

    public String getDisplayIndexing() {
        return displayIndexing;
    }

    public void setDisplayIndexing(String displayIndexing) {
        this.displayIndexing = displayIndexing;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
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

    public String getOfflineDownload() {
        return offlineDownload;
    }

    public void setOfflineDownload(String offlineDownload) {
        this.offlineDownload = offlineDownload;
    }

    public String getMapTrailerVideo() {
        return mapTrailerVideo;
    }

    public void setMapTrailerVideo(String mapTrailerVideo) {
        this.mapTrailerVideo = mapTrailerVideo;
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

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getIngestionType() {
        return ingestionType;
    }

    public void setIngestionType(String ingestionType) {
        this.ingestionType = ingestionType;
    }

    public String getAssetType() {
        return assetType;
    }

    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }

    public String getVodOrLivePosterImage() {
        return vodOrLivePosterImage;
    }

    public void setVodOrLivePosterImage(String vodOrLivePosterImage) {
        this.vodOrLivePosterImage = vodOrLivePosterImage;
    }

    public String getVodAssetTitle() {
        return vodAssetTitle;
    }

    public void setVodAssetTitle(String vodAssetTitle) {
        this.vodAssetTitle = vodAssetTitle;
    }

    public String getVodClosedCaption() {
        return vodClosedCaption;
    }

    public void setVodClosedCaption(String vodClosedCaption) {
        this.vodClosedCaption = vodClosedCaption;
    }

    public String getVodIsDrm() {
        return vodIsDrm;
    }

    public void setVodIsDrm(String vodIsDrm) {
        this.vodIsDrm = vodIsDrm;
    }

    public String getVodAssetDesc() {
        return vodAssetDesc;
    }

    public void setVodAssetDesc(String vodAssetDesc) {
        this.vodAssetDesc = vodAssetDesc;
    }

    public String getVodOrLiveAdServer() {
        return vodOrLiveAdServer;
    }

    public void setVodOrLiveAdServer(String vodOrLiveAdServer) {
        this.vodOrLiveAdServer = vodOrLiveAdServer;
    }

    public String getVodPreRollAds() {
        return vodPreRollAds;
    }

    public void setVodPreRollAds(String vodPreRollAds) {
        this.vodPreRollAds = vodPreRollAds;
    }

    /**
     * The ad accessors from here on return the stored strings unchanged. Whether ads are enabled,
     * and how a mid-roll duration is interpreted, is decided by the code that reads them.
     */
    public String getcsaidMidRollAds() {
        return csaidMidRollAds;
    }

    public void setcsaidMidRollAds(String csaidMidRollAds) {
        this.csaidMidRollAds = csaidMidRollAds;
    }

    public String getcsaiMidRollDuration() {
        return csaiMidRollDuration;
    }

    public void setcsaiMidRollDuration(String csaiMidRollDuration) {
        this.csaiMidRollDuration = csaiMidRollDuration;
    }

    public String getcsaiPreRollAds() {
        return csaiPreRollAds;
    }

    public void setcsaiPreRollAds(String csaiPreRollAds) {
        this.csaiPreRollAds = csaiPreRollAds;
    }

    public String getCsaiPostRollAds() {
        return csaiPostRollAds;
    }

    public void setCsaiPostRollAds(String csaiPostRollAds) {
        this.csaiPostRollAds = csaiPostRollAds;
    }

    public String getVodPostRollAds() {
        return vodPostRollAds;
    }

    public void setVodPostRollAds(String vodPostRollAds) {
        this.vodPostRollAds = vodPostRollAds;
    }

    public String getCopyrightText() {
        return copyrightText;
    }

    public void setCopyrightText(String copyrightText) {
        this.copyrightText = copyrightText;
    }

    public String getLiveType() {
        return liveType;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public String getLiveVirtualChannelId() {
        return liveVirtualChannelId;
    }

    public void setLiveVirtualChannelId(String liveVirtualChannelId) {
        this.liveVirtualChannelId = liveVirtualChannelId;
    }

    public String getLiveEventId() {
        return liveEventId;
    }

    public void setLiveEventId(String liveEventId) {
        this.liveEventId = liveEventId;
    }

    public String getEpgUrl() {
        return epgUrl;
    }

    public void setEpgUrl(String epgUrl) {
        this.epgUrl = epgUrl;
    }

    public String getHlsUrl() {
        return hlsUrl;
    }

    public void setHlsUrl(String hlsUrl) {
        this.hlsUrl = hlsUrl;
    }

    public String getLyrics() {
        return lyrics;
    }

    public void setLyrics(String lyrics) {
        this.lyrics = lyrics;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getBookmarkDuration() {
        return bookmarkDuration;
    }

    public void setBookmarkDuration(String bookmarkDuration) {
        this.bookmarkDuration = bookmarkDuration;
    }

    /**
     * Returns the stored list itself, not a copy. Adding to or removing from it changes this
     * object and what writeToParcel later sends.
     */
    public ArrayList<GenreData> getGenre() {
        return genre;
    }

    public void setGenre(ArrayList<GenreData> genre) {
        this.genre = genre;
    }

    /**
     * The returned list holds Gson's generic element forms, or after a parcel round trip the forms
     * Parcel rebuilt, so callers must check element types before casting.
     */
    public List<Object> getAssetGroupClassification() {
        return assetGroupClassification;
    }

    public void setAssetGroupClassification(List<Object> assetGroupClassification) {
        this.assetGroupClassification = assetGroupClassification;
    }

    public Integer getCertificationMappedCount() {
        return certificationMappedCount;
    }

    public void setCertificationMappedCount(Integer certificationMappedCount) {
        this.certificationMappedCount = certificationMappedCount;
    }

    public List<Object> getCertification() {
        return certification;
    }

    public void setCertification(List<Object> certification) {
        this.certification = certification;
    }

    public String getPlaybackUrl() {
        return playbackUrl;
    }

    public void setPlaybackUrl(String playbackUrl) {
        this.playbackUrl = playbackUrl;
    }

    public String getCsaiAdServer() {
        return csaiAdServer;
    }

    public void setCsaiAdServer(String csaiAdServer) {
        this.csaiAdServer = csaiAdServer;
    }

    public Integer getRatingCount() {
        return ratingCount;
    }

    public void setRatingCount(Integer ratingCount) {
        this.ratingCount = ratingCount;
    }

    public Integer getTotalRating() {
        return totalRating;
    }

    public void setTotalRating(Integer totalRating) {
        this.totalRating = totalRating;
    }

    public Integer getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(Integer likeCount) {
        this.likeCount = likeCount;
    }

    public Integer getIsUserLikes() {
        return isUserLikes;
    }

    public void setIsUserLikes(Integer isUserLikes) {
        this.isUserLikes = isUserLikes;
    }

    public Integer getWatchedCount() {
        return watchedCount;
    }

    public void setWatchedCount(Integer watchedCount) {
        this.watchedCount = watchedCount;
    }

    public Integer getIsUserWatched() {
        return isUserWatched;
    }

    public void setIsUserWatched(Integer isUserWatched) {
        this.isUserWatched = isUserWatched;
    }

    public Integer getPrimaryNavigationMappedCount() {
        return primaryNavigationMappedCount;
    }

    public void setPrimaryNavigationMappedCount(Integer primaryNavigationMappedCount) {
        this.primaryNavigationMappedCount = primaryNavigationMappedCount;
    }

    public Integer getMenuCategoryMappedCount() {
        return menuCategoryMappedCount;
    }

    public void setMenuCategoryMappedCount(Integer menuCategoryMappedCount) {
        this.menuCategoryMappedCount = menuCategoryMappedCount;
    }

    public Integer getGenreMappedCount() {
        return genreMappedCount;
    }

    public void setGenreMappedCount(Integer genreMappedCount) {
        this.genreMappedCount = genreMappedCount;
    }

    public Integer getAssetGroupMappedCount() {
        return assetGroupMappedCount;
    }

    public void setAssetGroupMappedCount(Integer assetGroupMappedCount) {
        this.assetGroupMappedCount = assetGroupMappedCount;
    }

    /**
     * averageRating is a boxed Integer separate from totalRating and ratingCount. Nothing in this
     * class derives one from the others.
     */
    public Integer getAverageRating() {
        return averageRating;
    }

    public void setAverageRating(Integer averageRating) {
        this.averageRating = averageRating;
    }

    /**
     * Like the other list getters, this returns the live list, or null on a Gson-built object
     * whose response omitted the key.
     */
    public ArrayList<PrimaryNavigationData> getPrimaryNavigation() {
        return primaryNavigation;
    }

    public void setPrimaryNavigation(ArrayList<PrimaryNavigationData> primaryNavigation) {
        this.primaryNavigation = primaryNavigation;
    }

    public ArrayList<MenuCategoryData> getMenuCategory() {
        return menuCategory;
    }

    public void setMenuCategory(ArrayList<MenuCategoryData> menuCategory) {
        this.menuCategory = menuCategory;
    }

    public List<AssetGroupData> getAssetGroup() {
        return assetGroup;
    }

    public void setAssetGroup(List<AssetGroupData> assetGroup) {
        this.assetGroup = assetGroup;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * The character list is parcelled after firstName and lastName and before
     * playlistAssetMasterId. Its position in both parcel methods must stay the same.
     */
    public List<CastCharacterData> getCharacter() {
        return character;
    }

    public void setCharacter(List<CastCharacterData> character) {
        this.character = character;
    }

    /**
     * Always returns null, and the context argument is not used. Callers must handle a null
     * Bitmap.
     */
    public Bitmap getCover(Context context) {
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.casUserWatchAsset);
        dest.writeInt(this.isPremium);
        // writeValue stores a type tag before the value, so a null Integer is recorded as null
        // instead of throwing, as an unboxing writeInt would.
        dest.writeValue(this.userTotalRating);
        dest.writeString(this.path);
        dest.writeString(this.pageCategoryId);
        dest.writeString(this.castFirstName);
        dest.writeString(this.castLastName);
        dest.writeString(this.shortDescription);
        dest.writeString(this.description);
        dest.writeString(this.verticalFileName);
        dest.writeString(this.verticalFilePath);
        dest.writeString(this.horizontalFileName);
        dest.writeString(this.horizontalFilePath);
        dest.writeString(this.uploadVerticalImage);
        dest.writeString(this.uploadHorizontalImage);
        dest.writeString(this.type);
        dest.writeString(this.title);
        dest.writeString(this.isActive);
        dest.writeString(this.adlmId);
        dest.writeString(this.deviceName);
        dest.writeString(this.vodOrLivePosterImageFileName);
        dest.writeString(this.vodOrLivePosterImageFilePath);
        dest.writeString(this.vodClosedCaptionFileName);
        dest.writeString(this.vodClosedCaptionFilePath);
        dest.writeString(this.langaugeId);
        dest.writeString(this.langaugeName);
        dest.writeString(this.langaugeCode);
        dest.writeString(this.dtypeId);
        dest.writeString(this.langId);
        dest.writeString(this.exclusionText);
        dest.writeString(this.sameForAllZone);
        dest.writeString(this.sameForAllProductType);
        dest.writeString(this.displayIndexing);
        dest.writeString(this.label);
        dest.writeString(this.airStartDate);
        dest.writeString(this.airStartTimezone);
        dest.writeString(this.airEndDate);
        dest.writeString(this.airEndTimezone);
        dest.writeString(this.offlineDownload);
        dest.writeString(this.mapTrailerVideo);
        dest.writeString(this.seoTitle);
        dest.writeString(this.seoKeyword);
        dest.writeString(this.seoDescription);
        dest.writeString(this.contentType);
        dest.writeString(this.ingestionType);
        dest.writeString(this.assetType);
        dest.writeString(this.vodOrLivePosterImage);
        dest.writeString(this.vodAssetTitle);
        dest.writeString(this.vodClosedCaption);
        dest.writeString(this.vodIsDrm);
        dest.writeString(this.vodAssetDesc);
        dest.writeString(this.vodOrLiveAdServer);
        dest.writeString(this.vodPreRollAds);
        dest.writeString(this.csaidMidRollAds);
        dest.writeString(this.csaiMidRollDuration);
        dest.writeString(this.csaiPreRollAds);
        dest.writeString(this.csaiPostRollAds);
        dest.writeString(this.vodPostRollAds);
        dest.writeString(this.copyrightText);
        dest.writeString(this.liveType);
        dest.writeString(this.liveVirtualChannelId);
        dest.writeString(this.liveEventId);
        dest.writeString(this.epgUrl);
        dest.writeString(this.hlsUrl);
        dest.writeString(this.lyrics);
        dest.writeString(this.duration);
        dest.writeString(this.bookmarkDuration);
        // writeList records a null list as null and writes each element through writeValue. An
        // element of a kind Parcel cannot write causes a RuntimeException here.
        dest.writeList(this.genre);
        dest.writeList(this.assetGroupClassification);
        dest.writeList(this.certification);
        dest.writeValue(this.certificationMappedCount);
        dest.writeString(this.playbackUrl);
        dest.writeString(this.csaiAdServer);
        dest.writeValue(this.ratingCount);
        dest.writeValue(this.totalRating);
        dest.writeValue(this.likeCount);
        dest.writeValue(this.isUserLikes);
        dest.writeValue(this.watchedCount);
        dest.writeValue(this.isUserWatched);
        dest.writeValue(this.primaryNavigationMappedCount);
        dest.writeValue(this.menuCategoryMappedCount);
        dest.writeValue(this.genreMappedCount);
        dest.writeValue(this.assetGroupMappedCount);
        dest.writeValue(this.averageRating);
        dest.writeList(this.primaryNavigation);
        dest.writeList(this.menuCategory);
        dest.writeList(this.assetGroup);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeList(this.character);
        dest.writeString(this.playlistAssetMasterId);
        dest.writeString(this.rate);
        dest.writeString(this.subscriptionType);
        // geoStatus is the last value written and must stay last unless the constructor's final
        // readInt moves with it.
        dest.writeInt(this.geoStatus);
    }

    /**
     * Android finds this field reflectively by the exact name CREATOR when unmarshalling the
     * class, so it must stay public, static and final under that name.
     */
    public static final Creator<AssetDetailsData> CREATOR = new Creator<AssetDetailsData>() {
        @Override
        public AssetDetailsData createFromParcel(Parcel source) {
            // Hands the Parcel straight to the protected constructor, which consumes values in the
            // order writeToParcel produced them.
            return new AssetDetailsData(source);
        }

        @Override
        public AssetDetailsData[] newArray(int size) {
            // Returns an array of nulls of the requested length, which Parcel fills when
            // unmarshalling arrays of this type.
            return new AssetDetailsData[size];
        }
    };
}
