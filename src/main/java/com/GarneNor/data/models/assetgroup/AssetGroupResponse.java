/*
 * Gson binding that pairs a success flag with a list of asset groups under the data key.
 */
package com.GarneNor.data.models.assetgroup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response holding asset groups or asset categories.
 */
public class AssetGroupResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * Stays null rather than empty when the reply has no data key; since it is declared as List,
     * Gson picks the concrete list type.
     */
    @SerializedName("data")
    @Expose
    private List<AssetGroupData> data = null;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public List<AssetGroupData> getData() {
        return data;
    }

    public void setData(List<AssetGroupData> data) {
        this.data = data;
    }
}
