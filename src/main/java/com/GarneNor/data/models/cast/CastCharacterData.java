/*
 * Holds one character entry of a cast member that Gson parses from JSON and that Android carries
 * between components as a Parcel. Gson fills the fourteen fields from their serialized keys.
 * writeToParcel and the Parcel constructor copy those fields in one fixed sequence: castId, then
 * ten strings, then path, then two more strings. CREATOR ties the two methods together, so adding
 * or moving a field means changing both at the same position.
 */
package com.GarneNor.data.models.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CastCharacterData implements Parcelable {

    @Expose
    @SerializedName("castId")
    private Integer castId;

    @Expose
    @SerializedName("characterFirstName")
    private String characterFirstName;

    @Expose
    @SerializedName("characterLastName")
    private String characterLastName;

    @Expose
    @SerializedName("shortDescription")
    private String shortDescription;

    @Expose
    @SerializedName("description")
    private String description;

    /**
     * Kept as a String even though it is named as an id, so Gson accepts it whether the JSON holds
     * it quoted or as a bare number; a number arrives as its text.
     */
    @Expose
    @SerializedName("professionTypeId")
    private String professionTypeId;

    @Expose
    @SerializedName("professionType")
    private String professionType;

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

    /**
     * Integer here, unlike the String path in CarouselData; a JSON value under this key that is
     * not numeric makes Gson fail the parse.
     */
    @Expose
    @SerializedName("path")
    private Integer path;

    @Expose
    @SerializedName("uploadVerticalImage")
    private String uploadVerticalImage;

    @Expose
    @SerializedName("uploadHorizontalImage")
    private String uploadHorizontalImage;

    public Integer getPath() {
        return path;
    }

    public void setPath(Integer path) {
        this.path = path;
    }

    public Integer getCastId() {
        return castId;
    }

    public void setCastId(Integer castId) {
        this.castId = castId;
    }

    public String getCharacterFirstName() {
        return characterFirstName;
    }

    public void setCharacterFirstName(String characterFirstName) {
        this.characterFirstName = characterFirstName;
    }

    public String getCharacterLastName() {
        return characterLastName;
    }

    public void setCharacterLastName(String characterLastName) {
        this.characterLastName = characterLastName;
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

    public String getProfessionTypeId() {
        return professionTypeId;
    }

    public void setProfessionTypeId(String professionTypeId) {
        this.professionTypeId = professionTypeId;
    }

    public String getProfessionType() {
        return professionType;
    }

    public void setProfessionType(String professionType) {
        this.professionType = professionType;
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

    /**
     * Gson calls this when building instances from JSON. Once the Parcel constructor exists, Java
     * no longer supplies an implicit no-arg constructor, so this one must stay.
     */
    public CastCharacterData() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected CastCharacterData(Parcel in) {
        // Pairs with the writeValue used for castId; the tagged value lets a null Integer survive,
        // which a plain readInt could not.
        this.castId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.characterFirstName = in.readString();
        this.characterLastName = in.readString();
        this.shortDescription = in.readString();
        this.description = in.readString();
        this.professionTypeId = in.readString();
        this.professionType = in.readString();
        this.verticalFileName = in.readString();
        this.verticalFilePath = in.readString();
        this.horizontalFileName = in.readString();
        this.horizontalFilePath = in.readString();
        // path is the second boxed value in the stream; reading it as a string instead would
        // misread it and every field after it.
        this.path = (Integer) in.readValue(Integer.class.getClassLoader());
        this.uploadVerticalImage = in.readString();
        this.uploadHorizontalImage = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the stored layout of this object, and it must match the
        // constructor read for read.
        dest.writeValue(this.castId);
        dest.writeString(this.characterFirstName);
        dest.writeString(this.characterLastName);
        dest.writeString(this.shortDescription);
        dest.writeString(this.description);
        dest.writeString(this.professionTypeId);
        dest.writeString(this.professionType);
        dest.writeString(this.verticalFileName);
        dest.writeString(this.verticalFilePath);
        dest.writeString(this.horizontalFileName);
        dest.writeString(this.horizontalFilePath);
        dest.writeValue(this.path);
        dest.writeString(this.uploadVerticalImage);
        dest.writeString(this.uploadHorizontalImage);
    }

    /**
     * Android looks this up when a Parcel holds a CastCharacterData, including lists written with
     * writeTypedList. newArray returns an array whose slots start as null.
     */
    public static final Creator<CastCharacterData> CREATOR = new Creator<CastCharacterData>() {
        @Override
        public CastCharacterData createFromParcel(Parcel source) {
            return new CastCharacterData(source);
        }

        @Override
        public CastCharacterData[] newArray(int size) {
            return new CastCharacterData[size];
        }
    };
}
