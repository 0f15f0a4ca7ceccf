/*
 * Mirrors one carousel item of a JSON response so that Gson can fill it field by field. Each field
 * carries @SerializedName, so a Java name can change freely, but the annotation string must match
 * the server key. @Expose keeps the field included when Gson is built to skip unannotated fields.
 * Gson builds instances through the implicit no-arg constructor, and any key missing from the JSON
 * leaves its field null, so every getter may return null.
 */
package com.GarneNor.data.models.carousel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This class implements neither Parcelable nor Serializable, so it cannot be put in a Bundle as an
 * object; it moves only through Gson or as a direct reference.
 */
public class CarouselData {

    /**
     * A String here, while CastCharacterData and CastInnerData map a key of the same name to
     * Integer; each class's type must match what its own response holds, or Gson fails on that
     * key.
     */
    @Expose
    @SerializedName("path")
    private String path;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("description")
    private String description;

    /**
     * This flag, like the other is-flags, is a boxed Integer rather than a Boolean, so the JSON
     * must hold a number here; a JSON true or false makes Gson fail the parse, and null stays
     * distinct from 0.
     */
    @Expose
    @SerializedName("isActive")
    private Integer isActive;

    /**
     * Typed Object, so Gson picks the runtime type from the JSON token: a string becomes String, a
     * number Double, an object a map and an array a list. Callers must check the type with
     * instanceof before casting.
     */
    @Expose
    @SerializedName("exclusionText")
    private Object exclusionText;

    @Expose
    @SerializedName("sameForAllZone")
    private Integer sameForAllZone;

    /**
     * Object-typed like exclusionText, so a numeric index arrives as a Double, not an Integer;
     * casting it to Integer throws ClassCastException.
     */
    @Expose
    @SerializedName("displayIndexing")
    private Object displayIndexing;

    @Expose
    @SerializedName("sameForAllProductType")
    private Integer sameForAllProductType;

    @Expose
    @SerializedName("cdlmId")
    private Integer cdlmId;

    /**
     * Stored apart from filePath; nothing in this class joins the two strings.
     */
    @Expose
    @SerializedName("fileName")
    private String fileName;

    @Expose
    @SerializedName("filePath")
    private String filePath;

    @Expose
    @SerializedName("dtypeId")
    private Integer dtypeId;

    @Expose
    @SerializedName("langId")
    private Integer langId;

    @Expose
    @SerializedName("isVisible")
    private Integer isVisible;

    @Expose
    @SerializedName("isPrimaryNavigationVisible")
    private Integer isPrimaryNavigationVisible;

    @Expose
    @SerializedName("isMenuCategoryVisible")
    private Integer isMenuCategoryVisible;

    @Expose
    @SerializedName("isAssetGroupVisible")
    private Integer isAssetGroupVisible;

    @Expose
    @SerializedName("isAssetCategoryVisible")
    private Integer isAssetCategoryVisible;

    @Expose
    @SerializedName("isPageCategoryVisible")
    private Integer isPageCategoryVisible;

    @Expose
    @SerializedName("label")
    private String label;

    @Expose
    @SerializedName("isButtonRequired")
    private Integer isButtonRequired;

    @Expose
    @SerializedName("clickThrough")
    private String clickThrough;

    /**
     * A separate String from displayIndexing; Gson fills each field only from its own key, and
     * neither is derived from the other.
     */
    @Expose
    @SerializedName("confDisplayIndexing")
    private String confDisplayIndexing;

    /**
     * Object-typed like exclusionText, so a caller that reads it as text must check for String
     * first; a missing key or JSON null leaves it null.
     */
    @Expose
    @SerializedName("caption")
    private Object caption;

    @Expose
    @SerializedName("carouselType")
    private String carouselType;

    @Expose
    @SerializedName("confPrimaryNavigation")
    private String confPrimaryNavigation;

    @Expose
    @SerializedName("confMenuCategory")
    private String confMenuCategory;

    @Expose
    @SerializedName("confAssetGroup")
    private String confAssetGroup;

    @Expose
    @SerializedName("confAssetCategory")
    private String confAssetCategory;

    @Expose
    @SerializedName("confAsset")
    private String confAsset;

    @Expose
    @SerializedName("confTrailerVideo")
    private String confTrailerVideo;

    @Expose
    @SerializedName("uploadImage")
    private String uploadImage;

    @Expose
    @SerializedName("playbackUrl")
    private String playbackUrl;

    /**
     * Kept apart from carouselType; both are plain Strings filled only from their own keys, and
     * nothing here relates the two.
     */
    @Expose
    @SerializedName("type")
    private String type;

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

    public Object getExclusionText() {
        return exclusionText;
    }

    public void setExclusionText(Object exclusionText) {
        this.exclusionText = exclusionText;
    }

    public Integer getSameForAllZone() {
        return sameForAllZone;
    }

    public void setSameForAllZone(Integer sameForAllZone) {
        this.sameForAllZone = sameForAllZone;
    }

    /**
     * Returns the same object Gson stored, so a map or list held here is shared with the caller,
     * and edits to it change this instance.
     */
    public Object getDisplayIndexing() {
        return displayIndexing;
    }

    public void setDisplayIndexing(Object displayIndexing) {
        this.displayIndexing = displayIndexing;
    }

    public Integer getSameForAllProductType() {
        return sameForAllProductType;
    }

    public void setSameForAllProductType(Integer sameForAllProductType) {
        this.sameForAllProductType = sameForAllProductType;
    }

    public Integer getCdlmId() {
        return cdlmId;
    }

    public void setCdlmId(Integer cdlmId) {
        this.cdlmId = cdlmId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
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

    public Integer getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(Integer isVisible) {
        this.isVisible = isVisible;
    }

    public Integer getIsPrimaryNavigationVisible() {
        return isPrimaryNavigationVisible;
    }

    public void setIsPrimaryNavigationVisible(Integer isPrimaryNavigationVisible) {
        this.isPrimaryNavigationVisible = isPrimaryNavigationVisible;
    }

    public Integer getIsMenuCategoryVisible() {
        return isMenuCategoryVisible;
    }

    public void setIsMenuCategoryVisible(Integer isMenuCategoryVisible) {
        this.isMenuCategoryVisible = isMenuCategoryVisible;
    }

    public Integer getIsAssetGroupVisible() {
        return isAssetGroupVisible;
    }

    public void setIsAssetGroupVisible(Integer isAssetGroupVisible) {
        this.isAssetGroupVisible = isAssetGroupVisible;
    }

    public Integer getIsAssetCategoryVisible() {
        return isAssetCategoryVisible;
    }

    public void setIsAssetCategoryVisible(Integer isAssetCategoryVisible) {
        this.isAssetCategoryVisible = isAssetCategoryVisible;
    }

    public Integer getIsPageCategoryVisible() {
        return isPageCategoryVisible;
    }

    public void setIsPageCategoryVisible(Integer isPageCategoryVisible) {
        this.isPageCategoryVisible = isPageCategoryVisible;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Integer getIsButtonRequired() {
        return isButtonRequired;
    }

    public void setIsButtonRequired(Integer isButtonRequired) {
        this.isButtonRequired = isButtonRequired;
    }

    public String getClickThrough() {
        return clickThrough;
    }

    public void setClickThrough(String clickThrough) {
        this.clickThrough = clickThrough;
    }

    public String getConfDisplayIndexing() {
        return confDisplayIndexing;
    }

    public void setConfDisplayIndexing(String confDisplayIndexing) {
        this.confDisplayIndexing = confDisplayIndexing;
    }

    public Object getCaption() {
        return caption;
    }

    /**
     * Accepts any object; if this instance is later written by Gson, the stored value's runtime
     * type decides the JSON produced for the caption key.
     */
    public void setCaption(Object caption) {
        this.caption = caption;
    }

    public String getCarouselType() {
        return carouselType;
    }

    public void setCarouselType(String carouselType) {
        this.carouselType = carouselType;
    }

    public String getConfPrimaryNavigation() {
        return confPrimaryNavigation;
    }

    public void setConfPrimaryNavigation(String confPrimaryNavigation) {
        this.confPrimaryNavigation = confPrimaryNavigation;
    }

    public String getConfMenuCategory() {
        return confMenuCategory;
    }

    public void setConfMenuCategory(String confMenuCategory) {
        this.confMenuCategory = confMenuCategory;
    }

    public String getConfAssetGroup() {
        return confAssetGroup;
    }

    public void setConfAssetGroup(String confAssetGroup) {
        this.confAssetGroup = confAssetGroup;
    }

    public String getConfAssetCategory() {
        return confAssetCategory;
    }

    public void setConfAssetCategory(String confAssetCategory) {
        this.confAssetCategory = confAssetCategory;
    }

    public String getConfAsset() {
        return confAsset;
    }

    public void setConfAsset(String confAsset) {
        this.confAsset = confAsset;
    }

    public String getConfTrailerVideo() {
        return confTrailerVideo;
    }

    public void setConfTrailerVideo(String confTrailerVideo) {
        this.confTrailerVideo = confTrailerVideo;
    }

    public String getUploadImage() {
        return uploadImage;
    }

    public void setUploadImage(String uploadImage) {
        this.uploadImage = uploadImage;
    }

    public String getPlaybackUrl() {
        return playbackUrl;
    }

    public void setPlaybackUrl(String playbackUrl) {
        this.playbackUrl = playbackUrl;
    }

    public String getType() {
        return type;
    }

    /**
     * Setters only store the given reference, with no check or copy. With Gson's default settings,
     * a field left null is omitted when the object is written back to JSON.
     */
    public void setType(String type) {
        this.type = type;
    }
}
