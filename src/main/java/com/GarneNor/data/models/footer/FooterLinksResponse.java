/*
 * Gson binding for the footer links reply, where data is an array of the same page type the
 * single-page reply uses.
 */
package com.GarneNor.data.models.footer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply holding the footer links.
 */
public class FooterLinksResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * Null, not empty, when the reply has no data key.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<FooterData> data = null;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public ArrayList<FooterData> getData() {
        return data;
    }

    public void setData(ArrayList<FooterData> data) {
        this.data = data;
    }
}
