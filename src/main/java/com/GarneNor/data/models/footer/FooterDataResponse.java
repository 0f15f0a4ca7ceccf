/*
 * Gson binding for a reply that returns a single footer page as one object under data, unlike the
 * list in the links reply.
 */
package com.GarneNor.data.models.footer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply holding one footer page.
 */
public class FooterDataResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * A single object, not an array; null when data is absent.
     */
    @SerializedName("data")
    @Expose
    private FooterData data;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public FooterData getData() {
        return data;
    }

    public void setData(FooterData data) {
        this.data = data;
    }
}
