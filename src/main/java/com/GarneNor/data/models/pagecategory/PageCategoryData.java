/*
 * Holds one record mapped to and from JSON by Gson, where each field's SerializedName gives the
 * exact JSON key and Expose only matters when Gson is built to skip fields without it. Every
 * scalar value, flags and counts included, is kept as a String, so callers compare or parse text
 * themselves. Four list fields carry nested entries and stay null when their key is absent.
 * Getters and setters pass values and list references straight through with no copying or checks,
 * so a list taken from a getter is the object's own list.
 */
package com.GarneNor.data.models.pagecategory;

import com.GarneNor.data.models.asset.AssetDetailsData;
import com.GarneNor.data.models.genre.GenreData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares no constructor, so Gson and callers get the implicit no-argument one; every field
 * starts null and stays null for any key missing from the JSON.
 */
public class PageCategoryData {

    /**
     * Gson finds each field only through its SerializedName string, so renaming the Java field is
     * harmless but changing the string breaks the mapping for that key.
     */
    @SerializedName("type")
    @Expose
    private String type;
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
     * Flags are held as text, so Gson's String reading turns a JSON 1 into "1" and a JSON true
     * into "true"; callers must compare against the exact text the source sends rather than test a
     * boolean.
     */
    @SerializedName("isActive")
    @Expose
    private String isActive;
    @SerializedName("sameForAllZone")
    @Expose
    private String sameForAllZone;
    /**
     * Because this is text, ordering by it as a string puts "10" before "9"; parse it to a number
     * first when sorting.
     */
    @SerializedName("displayIndexing")
    @Expose
    private String displayIndexing;
    @SerializedName("sameForAllProductType")
    @Expose
    private String sameForAllProductType;
    @SerializedName("pcdlmId")
    @Expose
    private String pcdlmId;
    /**
     * Each image has a name and a path in separate fields; nothing here joins them, so callers
     * build any full location themselves and must handle either half being null.
     */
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
    @SerializedName("dtypeId")
    @Expose
    private String dtypeId;
    @SerializedName("langId")
    @Expose
    private String langId;
    @SerializedName("exclusionText")
    @Expose
    private String exclusionText;
    @SerializedName("displayType")
    @Expose
    private String displayType;
    @SerializedName("orderBy")
    @Expose
    private String orderBy;
    /**
     * These visibility flags follow the same text rule as isActive, and each is read on its own
     * with no check that they agree with one another.
     */
    @SerializedName("isPrimaryNavigationVisible")
    @Expose
    private String isPrimaryNavigationVisible;
    @SerializedName("isMenuCategoryVisible")
    @Expose
    private String isMenuCategoryVisible;
    @SerializedName("isAssetGroupVisible")
    @Expose
    private String isAssetGroupVisible;
    @SerializedName("isAssetCategoryVisible")
    @Expose
    private String isAssetCategoryVisible;
    @SerializedName("isAssetVisible")
    @Expose
    private String isAssetVisible;
    @SerializedName("label")
    @Expose
    private String label;
    /**
     * Neither this flag nor isActive is derived from the other, so a record can carry any
     * combination of the two.
     */
    @SerializedName("isVisible")
    @Expose
    private String isVisible;
    @SerializedName("mapCmsUserWithWatchlist")
    @Expose
    private String mapCmsUserWithWatchlist;
    @SerializedName("mapCmsUserPlaylist")
    @Expose
    private String mapCmsUserPlaylist;
    @SerializedName("mapCmsUserWithFavorite")
    @Expose
    private String mapCmsUserWithFavorite;
    @SerializedName("uploadVerticalImage")
    @Expose
    private String uploadVerticalImage;
    @SerializedName("uploadHorizontalImage")
    @Expose
    private String uploadHorizontalImage;
    /**
     * Counts arrive as text, so numeric use needs parsing; Integer.parseInt on a missing key
     * (null) or on non-numeric text throws NumberFormatException, so guard the call.
     */
    @SerializedName("assetMappedCount")
    @Expose
    private String assetMappedCount;
    @SerializedName("assetGenreMappedCount")
    @Expose
    private String assetGenreMappedCount;
    @SerializedName("assetGroupMappedCount")
    @Expose
    private String assetGroupMappedCount;
    @SerializedName("assetCategoryMappedCount")
    @Expose
    private String assetCategoryMappedCount;
    @SerializedName("castMappedCount")
    @Expose
    private String castMappedCount;
    @SerializedName("classificationMappedCount")
    @Expose
    private String classificationMappedCount;
    /**
     * Held as text like the other scalars; nothing in this class applies it, so its effect rests
     * entirely with whoever reads it.
     */
    @SerializedName("sorting")
    @Expose
    private String sorting;
    /**
     * The explicit null start means a missing or null "data" key gives null, not an empty list, so
     * loops over getData() need a null check first; each JSON element becomes an AssetDetailsData.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<AssetDetailsData> data = null;
    /**
     * Same null rule as data; each entry becomes a GenreData.
     */
    @SerializedName("genre")
    @Expose
    private ArrayList<GenreData> genre = null;
    /**
     * Same null rule again; entries map to AssetGroupClassification objects.
     */
    @SerializedName("assetGroupClassification")
    @Expose
    private ArrayList<AssetGroupClassification> assetGroupClassification = null;
    /**
     * Typed as Object, so under default settings Gson builds each element from its JSON form: a
     * number such as 3 becomes the Double 3.0, text a String and a nested object a Map; callers
     * must check the type before casting.
     */
    @SerializedName("cast")
    @Expose
    private List<Object> cast = null;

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

    /**
     * Returns the raw text or null; getIsActive().equals("1") throws NullPointerException when the
     * key was absent, so put the literal first.
     */
    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getSameForAllZone() {
        return sameForAllZone;
    }

    public void setSameForAllZone(String sameForAllZone) {
        this.sameForAllZone = sameForAllZone;
    }

    public String getDisplayIndexing() {
        return displayIndexing;
    }

    public void setDisplayIndexing(String displayIndexing) {
        this.displayIndexing = displayIndexing;
    }

    public String getSameForAllProductType() {
        return sameForAllProductType;
    }

    public void setSameForAllProductType(String sameForAllProductType) {
        this.sameForAllProductType = sameForAllProductType;
    }

    public String getPcdlmId() {
        return pcdlmId;
    }

    public void setPcdlmId(String pcdlmId) {
        this.pcdlmId = pcdlmId;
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

    public String getDisplayType() {
        return displayType;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public String getIsPrimaryNavigationVisible() {
        return isPrimaryNavigationVisible;
    }

    public void setIsPrimaryNavigationVisible(String isPrimaryNavigationVisible) {
        this.isPrimaryNavigationVisible = isPrimaryNavigationVisible;
    }

    public String getIsMenuCategoryVisible() {
        return isMenuCategoryVisible;
    }

    public void setIsMenuCategoryVisible(String isMenuCategoryVisible) {
        this.isMenuCategoryVisible = isMenuCategoryVisible;
    }

    public String getIsAssetGroupVisible() {
        return isAssetGroupVisible;
    }

    public void setIsAssetGroupVisible(String isAssetGroupVisible) {
        this.isAssetGroupVisible = isAssetGroupVisible;
    }

    public String getIsAssetCategoryVisible() {
        return isAssetCategoryVisible;
    }

    public void setIsAssetCategoryVisible(String isAssetCategoryVisible) {
        this.isAssetCategoryVisible = isAssetCategoryVisible;
    }

    public String getIsAssetVisible() {
        return isAssetVisible;
    }

    public void setIsAssetVisible(String isAssetVisible) {
        this.isAssetVisible = isAssetVisible;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(String isVisible) {
        this.isVisible = isVisible;
    }

    public String getMapCmsUserWithWatchlist() {
        return mapCmsUserWithWatchlist;
    }

    public void setMapCmsUserWithWatchlist(String mapCmsUserWithWatchlist) {
        this.mapCmsUserWithWatchlist = mapCmsUserWithWatchlist;
    }

    public String getMapCmsUserPlaylist() {
        return mapCmsUserPlaylist;
    }

    public void setMapCmsUserPlaylist(String mapCmsUserPlaylist) {
        this.mapCmsUserPlaylist = mapCmsUserPlaylist;
    }

    public String getMapCmsUserWithFavorite() {
        return mapCmsUserWithFavorite;
    }

    public void setMapCmsUserWithFavorite(String mapCmsUserWithFavorite) {
        this.mapCmsUserWithFavorite = mapCmsUserWithFavorite;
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

    public String getAssetMappedCount() {
        return assetMappedCount;
    }

    public void setAssetMappedCount(String assetMappedCount) {
        this.assetMappedCount = assetMappedCount;
    }

    public String getAssetGenreMappedCount() {
        return assetGenreMappedCount;
    }

    public void setAssetGenreMappedCount(String assetGenreMappedCount) {
        this.assetGenreMappedCount = assetGenreMappedCount;
    }

    public String getAssetGroupMappedCount() {
        return assetGroupMappedCount;
    }

    public void setAssetGroupMappedCount(String assetGroupMappedCount) {
        this.assetGroupMappedCount = assetGroupMappedCount;
    }

    public String getAssetCategoryMappedCount() {
        return assetCategoryMappedCount;
    }

    public void setAssetCategoryMappedCount(String assetCategoryMappedCount) {
        this.assetCategoryMappedCount = assetCategoryMappedCount;
    }

    public String getCastMappedCount() {
        return castMappedCount;
    }

    public void setCastMappedCount(String castMappedCount) {
        this.castMappedCount = castMappedCount;
    }

    public String getClassificationMappedCount() {
        return classificationMappedCount;
    }

    public void setClassificationMappedCount(String classificationMappedCount) {
        this.classificationMappedCount = classificationMappedCount;
    }

    public String getSorting() {
        return sorting;
    }

    public void setSorting(String sorting) {
        this.sorting = sorting;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing the result changes this
     * object.
     */
    public ArrayList<AssetDetailsData> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list show through getData();
     * passing null is allowed and restores the missing-list state.
     */
    public void setData(ArrayList<AssetDetailsData> data) {
        this.data = data;
    }

    /**
     * Also hands out the live list, which may be null.
     */
    public ArrayList<GenreData> getGenre() {
        return genre;
    }

    public void setGenre(ArrayList<GenreData> genre) {
        this.genre = genre;
    }

    public ArrayList<AssetGroupClassification> getAssetGroupClassification() {
        return assetGroupClassification;
    }

    /**
     * Stores the reference as given, with the same sharing as setData.
     */
    public void setAssetGroupClassification(ArrayList<AssetGroupClassification> assetGroupClassification) {
        this.assetGroupClassification = assetGroupClassification;
    }

    /**
     * Elements are whatever Gson built for each JSON value, so inspect them with instanceof before
     * use.
     */
    public List<Object> getCast() {
        return cast;
    }

    public void setCast(List<Object> cast) {
        this.cast = cast;
    }

}
