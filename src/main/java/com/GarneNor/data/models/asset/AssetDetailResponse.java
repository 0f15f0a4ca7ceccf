/*
 * Gson binding for a reply whose data key is a flat JSON array of asset details, with the success
 * flag and the message beside it. Gson fills the fields by reflection, and callers read them back
 * through the getters.
 */
package com.GarneNor.data.models.asset;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response holding a list of assets; also the reply type of watchlist removal and history.
 */
public class AssetDetailResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * Stays null when the reply carries no data array, so check it before iterating.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<AssetDetailsData> data = null;
    @SerializedName("message")
    @Expose
    private String message;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public ArrayList<AssetDetailsData> getData() {
        return data;
    }

    public void setData(ArrayList<AssetDetailsData> data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
