/*
 * Describes one genre entry from the server together with the asset details listed under it, and
 * lets that entry be passed between Android components as a Parcel. Gson fills every field from
 * the JSON key named in its annotation, so a Java field can be renamed without changing the JSON.
 * writeToParcel writes the fields one after another, and the protected Parcel constructor reads
 * them back in that same sequence. The sequence is the only contract between the two methods, so a
 * new field has to be added at the same position in both. No field is checked or converted on the
 * way in or out.
 */
package com.GarneNor.data.models.genre;

import android.os.Parcel;
import android.os.Parcelable;

import com.GarneNor.data.models.asset.AssetDetailsData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GenreData implements Parcelable {

    @SerializedName("path")
    @Expose
    private String path;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("pageCategoryId")
    @Expose
    private String pageCategoryId;
    @SerializedName("genreName")
    @Expose
    private String genreName;
    @SerializedName("genreId")
    @Expose
    private String genreId;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Kept as the String the JSON supplies; nothing here turns it into a boolean, so callers
     * compare the text themselves. isVisible and the two sameForAll fields below are handled the
     * same way.
     */
    @SerializedName("isActive")
    @Expose
    private String isActive;
    @SerializedName("modified")
    @Expose
    private String modified;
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
    @SerializedName("confTitle")
    @Expose
    private String confTitle;
    @SerializedName("exclusionText")
    @Expose
    private String exclusionText;
    @SerializedName("sameForAllZone")
    @Expose
    private String sameForAllZone;
    @SerializedName("sameForAllProductType")
    @Expose
    private String sameForAllProductType;
    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("confDescription")
    @Expose
    private String confDescription;
    @SerializedName("isVisible")
    @Expose
    private String isVisible;
    @SerializedName("seoTitle")
    @Expose
    private String seoTitle;
    @SerializedName("seoKeyword")
    @Expose
    private String seoKeyword;
    @SerializedName("seoDescription")
    @Expose
    private String seoDescription;
    @SerializedName("type")
    @Expose
    private String type;

    /**
     * Stays null until it is set or Gson finds a data key, but after a Parcel round trip it is
     * never null, because the Parcel constructor always starts from a new empty list.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<AssetDetailsData> data = null;

    /**
     * Declared after data, and written and read after it too, which makes it the final value in
     * the parcel.
     */
    @SerializedName("assetId")
    @Expose
    private String assetId;


    //Getters and Setters.
    public String getGenreId() {
        return genreId;
    }

    public void setGenreId(String genreId) {
        this.genreId = genreId;
    }

    /**
     * Returns the stored list itself, so adding or removing items through it changes this object.
     */
    public ArrayList<AssetDetailsData> getData() {
        return data;
    }

    /**
     * Stores the given list without copying it; later changes the caller makes to that list show
     * up here.
     */
    public void setData(ArrayList<AssetDetailsData> data) {
        this.data = data;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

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

    public String getGenreName() {
        return genreName;
    }

    public void setGenreName(String genreName) {
        this.genreName = genreName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getModified() {
        return modified;
    }

    public void setModified(String modified) {
        this.modified = modified;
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

    public String getConfTitle() {
        return confTitle;
    }

    public void setConfTitle(String confTitle) {
        this.confTitle = confTitle;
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

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getConfDescription() {
        return confDescription;
    }

    public void setConfDescription(String confDescription) {
        this.confDescription = confDescription;
    }

    public String getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(String isVisible) {
        this.isVisible = isVisible;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAssetId() {
        return assetId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    //Methods for Parcelable Interface
    //Creator method for the GenreData.class.
    public static final Creator<GenreData> CREATOR = new Creator<GenreData>() {
        // Called by the platform when a GenreData is read back from a Parcel.
        @Override
        public GenreData createFromParcel(Parcel source) {
            // Delegates to the protected Parcel constructor, which is the only place the fields
            // are restored from a parcel.
            return new GenreData(source);
        }

        // Called when an array of GenreData is read from a Parcel.
        @Override
        public GenreData[] newArray(int size) {
            // Allocates an array of null slots of the requested length; the caller fills them
            // afterwards.
            return new GenreData[size];
        }
    };

    //Default Constructor
    public GenreData() {

    }

    /**
     * Restores the fields in the exact order writeToParcel wrote them: the strings from path
     * through type, then the asset list, then assetId. Reading any of them out of turn would shift
     * every value after it into the wrong field.
     */
    protected GenreData(Parcel in) {
        this.path = in.readString();
        this.title = in.readString();
        this.pageCategoryId = in.readString();
        this.genreName = in.readString();
        this.genreId = in.readString();
        this.description = in.readString();
        this.isActive = in.readString();
        this.modified = in.readString();
        this.verticalFileName = in.readString();
        this.verticalFilePath = in.readString();
        this.horizontalFileName = in.readString();
        this.horizontalFilePath = in.readString();
        this.dtypeId = in.readString();
        this.langId = in.readString();
        this.confTitle = in.readString();
        this.exclusionText = in.readString();
        this.sameForAllZone = in.readString();
        this.sameForAllProductType = in.readString();
        this.label = in.readString();
        this.confDescription = in.readString();
        this.isVisible = in.readString();
        this.seoTitle = in.readString();
        this.seoKeyword = in.readString();
        this.seoDescription = in.readString();
        this.type = in.readString();
        // readList only appends into the list it is given, so one must exist first. As a result a
        // null list that was written comes back as an empty list, not as null.
        this.data = new ArrayList<>();
        // The AssetDetailsData class loader is passed so the elements that writeList wrote can be
        // rebuilt as that type.
        in.readList(this.data, AssetDetailsData.class.getClassLoader());
        // Read after the list because writeToParcel writes it after the list; moving either call
        // alone would break decoding.
        this.assetId = in.readString();
    }

    /**
     * The platform calls this to ask whether the parcel carries special objects such as file
     * descriptors.
     */
    @Override
    public int describeContents() {
        // Zero reports that none of the fields is a file descriptor.
        return 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them; that order has to match
     * the constructor line for line.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so fields that Gson left empty are written without error and
        // come back as null.
        dest.writeString(this.path);
        dest.writeString(this.title);
        dest.writeString(this.pageCategoryId);
        dest.writeString(this.genreName);
        dest.writeString(this.genreId);
        dest.writeString(this.description);
        dest.writeString(this.isActive);
        dest.writeString(this.modified);
        dest.writeString(this.verticalFileName);
        dest.writeString(this.verticalFilePath);
        dest.writeString(this.horizontalFileName);
        dest.writeString(this.horizontalFilePath);
        dest.writeString(this.dtypeId);
        dest.writeString(this.langId);
        dest.writeString(this.confTitle);
        dest.writeString(this.exclusionText);
        dest.writeString(this.sameForAllZone);
        dest.writeString(this.sameForAllProductType);
        dest.writeString(this.label);
        dest.writeString(this.confDescription);
        dest.writeString(this.isVisible);
        dest.writeString(this.seoTitle);
        dest.writeString(this.seoKeyword);
        dest.writeString(this.seoDescription);
        dest.writeString(this.type);
        // writeList writes the element count and then passes each element through
        // Parcel.writeValue, so every element must be of a type writeValue can write. A null list
        // writes only a count marker.
        dest.writeList(this.data);
        // Written last, after the list, to match the final read in the Parcel constructor.
        dest.writeString(this.assetId);
    }
}
