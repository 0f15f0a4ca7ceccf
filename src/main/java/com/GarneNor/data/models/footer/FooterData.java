/*
 * Gson target for one footer entry: title, description, label, URL mapping, exclusion text and air
 * start and end dates, plus numeric flags, ids and several loosely typed fields. Every field has a
 * plain getter and setter with no checks, so values hold exactly what the JSON supplied, or null
 * for missing keys.
 */
package com.GarneNor.data.models.footer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FooterData {

    @SerializedName("path")
    @Expose
    private Integer path;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("isActive")
    @Expose
    private Integer isActive;
    @SerializedName("fdlmId")
    @Expose
    private Integer fdlmId;
    @SerializedName("deviceName")
    @Expose
    private String deviceName;
    @SerializedName("fileName")
    @Expose
    private Object fileName;
    @SerializedName("filePath")
    @Expose
    private Object filePath;
    /**
     * SerializedName keys must match the JSON exactly, so the "langauge" spelling in this key and
     * the next two must stay unless the JSON changes too.
     */
    @SerializedName("langaugeId")
    @Expose
    private Object langaugeId;
    @SerializedName("langaugeName")
    @Expose
    private Object langaugeName;
    @SerializedName("langaugeCode")
    @Expose
    private Object langaugeCode;
    @SerializedName("dtypeId")
    @Expose
    private Integer dtypeId;
    @SerializedName("langId")
    @Expose
    private Object langId;
    @SerializedName("exclusionText")
    @Expose
    private String exclusionText;
    @SerializedName("sameForAllZone")
    @Expose
    private Integer sameForAllZone;
    @SerializedName("airStartDate")
    @Expose
    private String airStartDate;
    @SerializedName("airEndDate")
    @Expose
    private String airEndDate;
    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("confDescription")
    @Expose
    private Object confDescription;
    @SerializedName("isVisible")
    @Expose
    private Object isVisible;
    @SerializedName("uploadImage")
    @Expose
    private Object uploadImage;
    @SerializedName("urlMapping")
    @Expose
    private String urlMapping;

    public Integer getPath() {
        return path;
    }

    /**
     * Accepts null; getPath then returns null, and unboxing that into an int throws
     * NullPointerException.
     */
    public void setPath(Integer path) {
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

    public Integer getFdlmId() {
        return fdlmId;
    }

    public void setFdlmId(Integer fdlmId) {
        this.fdlmId = fdlmId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public Object getFileName() {
        return fileName;
    }

    public void setFileName(Object fileName) {
        this.fileName = fileName;
    }

    public Object getFilePath() {
        return filePath;
    }

    public void setFilePath(Object filePath) {
        this.filePath = filePath;
    }

    public Object getLangaugeId() {
        return langaugeId;
    }

    public void setLangaugeId(Object langaugeId) {
        this.langaugeId = langaugeId;
    }

    public Object getLangaugeName() {
        return langaugeName;
    }

    public void setLangaugeName(Object langaugeName) {
        this.langaugeName = langaugeName;
    }

    public Object getLangaugeCode() {
        return langaugeCode;
    }

    public void setLangaugeCode(Object langaugeCode) {
        this.langaugeCode = langaugeCode;
    }

    public Integer getDtypeId() {
        return dtypeId;
    }

    public void setDtypeId(Integer dtypeId) {
        this.dtypeId = dtypeId;
    }

    public Object getLangId() {
        return langId;
    }

    public void setLangId(Object langId) {
        this.langId = langId;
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

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Object getConfDescription() {
        return confDescription;
    }

    public void setConfDescription(Object confDescription) {
        this.confDescription = confDescription;
    }

    public Object getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(Object isVisible) {
        this.isVisible = isVisible;
    }

    public Object getUploadImage() {
        return uploadImage;
    }

    public void setUploadImage(Object uploadImage) {
        this.uploadImage = uploadImage;
    }

    /**
     * Null when the JSON has no "urlMapping" key, because the field has no default value.
     */
    public String getUrlMapping() {
        return urlMapping;
    }

    public void setUrlMapping(String urlMapping) {
        this.urlMapping = urlMapping;
    }

}
