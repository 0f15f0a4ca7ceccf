/*
 * Holds one plan entry read from JSON by Gson, each field bound to its key by SerializedName and
 * marked with Expose for Gson set to skip unmarked fields. Most values are Strings, but several
 * are Integer and two are Object, so the JSON value type matters: Integer fields need numeric
 * values and Object fields take whatever Gson builds. Accessors pass values and the globalMapping
 * list through unchanged.
 */
package com.GarneNor.data.models.plans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlansInnerData {

    @Expose
    @SerializedName("type")
    private String type;
    /**
     * A JSON number or numeric text such as "4" loads as 4, while text that is not a number makes
     * Gson's parse fail for the whole object; an absent key leaves null, so unboxing getPath()
     * into an int then throws NullPointerException.
     */
    @Expose
    @SerializedName("path")
    private Integer path;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("sameForAllZone")
    private Integer sameForAllZone;
    /**
     * Typed as Object, so with default Gson settings a JSON 5 arrives as the Double 5.0, text as a
     * String and a nested object as a Map; check the type before casting, as concurrentUser below
     * needs too.
     */
    @Expose
    @SerializedName("totalDeviceSupported")
    private Object totalDeviceSupported;
    @Expose
    @SerializedName("concurrentUser")
    private Object concurrentUser;
    /**
     * Start and end dates are raw text; nothing here parses them or checks that the start comes
     * before the end.
     */
    @Expose
    @SerializedName("packageStartDate")
    private String packageStartDate;
    @Expose
    @SerializedName("packageEndDate")
    private String packageEndDate;
    /**
     * Null when the key is absent, so compare with equals or check for null before unboxing.
     */
    @Expose
    @SerializedName("liefetimeFree")
    private Integer liefetimeFree;
    @Expose
    @SerializedName("minutes")
    private String minutes;
    @Expose
    @SerializedName("ticketFreeCount")
    private String ticketFreeCount;
    @Expose
    @SerializedName("validityDays")
    private String validityDays;
    @Expose
    @SerializedName("subscriptionFrequency")
    private String subscriptionFrequency;
    @Expose
    @SerializedName("rate")
    private String rate;
    @Expose
    @SerializedName("ticketCount")
    private String ticketCount;
    /**
     * Starts null and stays null when the key is missing, so callers must check before iterating.
     */
    @Expose
    @SerializedName("globalMapping")
    private List<GlobalMapping> globalMapping = null;
    @Expose
    @SerializedName("isActive")
    private Integer isActive;
    @Expose
    @SerializedName("label")
    private String label;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("subscriptionType")
    private String subscriptionType;




    /**
     * Returns the stored list itself, so changes to the result change this object.
     */
    public List<GlobalMapping> getGlobalMapping() {
        return globalMapping;
    }

    public void setGlobalMapping(List<GlobalMapping> globalMapping) {
        this.globalMapping = globalMapping;
    }

    public String getSubscriptionType() {
        return subscriptionType;
    }

    public void setSubscriptionType(String subscriptionType) {
        this.subscriptionType = subscriptionType;
    }

    public String getSubscriptionFrequency() {
        return subscriptionFrequency;
    }

    public void setSubscriptionFrequency(String subscriptionFrequency) {
        this.subscriptionFrequency = subscriptionFrequency;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getPath() {
        return path;
    }

    public void setPath(Integer path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Integer getSameForAllZone() {
        return sameForAllZone;
    }

    public void setSameForAllZone(Integer sameForAllZone) {
        this.sameForAllZone = sameForAllZone;
    }

    public Object getTotalDeviceSupported() {
        return totalDeviceSupported;
    }

    public void setTotalDeviceSupported(Object totalDeviceSupported) {
        this.totalDeviceSupported = totalDeviceSupported;
    }

    public Object getConcurrentUser() {
        return concurrentUser;
    }

    public void setConcurrentUser(Object concurrentUser) {
        this.concurrentUser = concurrentUser;
    }

    public String getPackageStartDate() {
        return packageStartDate;
    }

    public void setPackageStartDate(String packageStartDate) {
        this.packageStartDate = packageStartDate;
    }

    public String getPackageEndDate() {
        return packageEndDate;
    }

    public void setPackageEndDate(String packageEndDate) {
        this.packageEndDate = packageEndDate;
    }

    public Integer getLiefetimeFree() {
        return liefetimeFree;
    }

    public void setLiefetimeFree(Integer liefetimeFree) {
        this.liefetimeFree = liefetimeFree;
    }

    public String getMinutes() {
        return minutes;
    }

    public void setMinutes(String minutes) {
        this.minutes = minutes;
    }

    public String getTicketFreeCount() {
        return ticketFreeCount;
    }

    public void setTicketFreeCount(String ticketFreeCount) {
        this.ticketFreeCount = ticketFreeCount;
    }

    public String getValidityDays() {
        return validityDays;
    }

    public void setValidityDays(String validityDays) {
        this.validityDays = validityDays;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getTicketCount() {
        return ticketCount;
    }

    public void setTicketCount(String ticketCount) {
        this.ticketCount = ticketCount;
    }

    /**
     * getIsActive() == 1 unboxes the Integer and throws NullPointerException when the key was
     * absent; Integer.valueOf(1).equals(getIsActive()) avoids that.
     */
    public Integer getIsActive() {
        return isActive;
    }

    public void setIsActive(Integer isActive) {
        this.isActive = isActive;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
