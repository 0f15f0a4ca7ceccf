/*
 * Models one cast member from a JSON response, with the member's characters nested as
 * CastCharacterData entries, and Gson fills everything through @SerializedName keys. The class
 * itself is plain: it is not Parcelable and has only the implicit constructor. Its getters and
 * setters pass references straight through, so any field absent from the JSON stays null.
 */
package com.GarneNor.data.models.cast;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CastInnerData {

    @Expose
    @SerializedName("path")
    private Integer path;

    @Expose
    @SerializedName("firstName")
    private String firstName;

    @Expose
    @SerializedName("lastName")
    private String lastName;

    @Expose
    @SerializedName("shortDescription")
    private String shortDescription;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("verticalFileName")
    private String verticalFileName;

    @Expose
    @SerializedName("verticalFilePath")
    private String verticalFilePath;

    @Expose
    @SerializedName("horizontalFileName")
    private String horizontalFileName;

    @Expose
    @SerializedName("horizontalFilePath")
    private String horizontalFilePath;

    @Expose
    @SerializedName("likeCount")
    private Integer likeCount;

    /**
     * A boxed Integer rather than a Boolean, so the JSON must hold a number here; the field is
     * null when the key is missing or null.
     */
    @Expose
    @SerializedName("isUserLikes")
    private Integer isUserLikes;

    /**
     * Gson builds this list from the JSON key character and replaces the null initialiser only
     * when that key is present. The elements are Parcelable even though this holder is not.
     */
    @Expose
    @SerializedName("character")
    private List<CastCharacterData> character = null;

    public Integer getPath() {
        return path;
    }

    public void setPath(Integer path) {
        this.path = path;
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

    /**
     * The accessor names differ from both the key and the field. Gson reads and writes the field
     * directly, so renaming these methods leaves parsing unchanged, but changing the
     * SerializedName would break it.
     */
    public List<CastCharacterData> getCastCharacterData() {
        return character;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through
     * getCastCharacterData.
     */
    public void setCastCharacterData(List<CastCharacterData> character) {
        this.character = character;
    }
}
