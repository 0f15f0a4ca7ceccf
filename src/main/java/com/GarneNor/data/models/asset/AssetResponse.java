/*
 * Gson binding for a reply whose data key is an object that holds the asset array under a second
 * data key, so the list is reached through getData().getData(). Either level is null when its key
 * is missing.
 */
package com.GarneNor.data.models.asset;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response whose data object wraps the asset list (related, suggested, favourites, search).
 */
public class AssetResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * A nested object rather than a list; its shape is given by the static Data class below.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Payload holding the asset list.
     */
    public static class Data {

        @SerializedName("data")
        @Expose
        private ArrayList<AssetDetailsData> data = null;

        public ArrayList<AssetDetailsData> getData() {
            return data;
        }

        public void setData(ArrayList<AssetDetailsData> data) {
            this.data = data;
        }
    }
}
