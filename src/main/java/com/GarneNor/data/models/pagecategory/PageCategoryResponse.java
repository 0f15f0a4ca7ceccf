/*
 * Gson binding that pairs a success flag with the page category list under data.
 */
package com.GarneNor.data.models.pagecategory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply holding page categories.
 */
public class PageCategoryResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * Null rather than empty when the reply has no data key, so check it before iterating.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<PageCategoryData> data = null;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public ArrayList<PageCategoryData> getData() {
        return data;
    }

    public void setData(ArrayList<PageCategoryData> data) {
        this.data = data;
    }
}
