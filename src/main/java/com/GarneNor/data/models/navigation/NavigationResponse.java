/*
 * Gson binding for the navigation reply: a success flag and the list of navigation entries under
 * data.
 */
package com.GarneNor.data.models.navigation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply holding the navigation entries.
 */
public class NavigationResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * Null rather than an empty list when the reply lacks data, so check it before iterating.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<NavigationInnerData> data = null;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public ArrayList<NavigationInnerData> getData() {
        return data;
    }

    public void setData(ArrayList<NavigationInnerData> data) {
        this.data = data;
    }
}
