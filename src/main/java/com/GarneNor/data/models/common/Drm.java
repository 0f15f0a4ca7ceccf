/*
 * Gson target for DRM settings: whether DRM is required, plus Widevine and PlayReady license URLs,
 * exposed through plain getters and setters.
 */
package com.GarneNor.data.models.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Drm {

    @SerializedName("required")
    @Expose
    private boolean required;
    @SerializedName("widevineLicenseURL")
    @Expose
    private String widevineLicenseURL;
    @SerializedName("playreadyLicenseURL")
    @Expose
    private String playreadyLicenseURL;

    public boolean getRequired() {
        return required;
    }

    /**
     * Takes a Boolean and unboxes it into the primitive field, so passing null throws
     * NullPointerException.
     */
    public void setRequired(Boolean required) {
        this.required = required;
    }

    public String getPlayreadyLicenseURL() {
        return playreadyLicenseURL;
    }

    public void setPlayreadyLicenseURL(String playreadyLicenseURL) {
        this.playreadyLicenseURL = playreadyLicenseURL;
    }

    public String getWidevineLicenseURL() {
        return widevineLicenseURL;
    }

    public void setWidevineLicenseURL(String widevineLicenseURL) {
        this.widevineLicenseURL = widevineLicenseURL;
    }

}
