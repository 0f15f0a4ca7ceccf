/*
 * Gson binding that pairs a success flag with the carousel entries, read straight from the data
 * array.
 */
package com.GarneNor.data.models.carousel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Response holding the carousel items.
 */
public class CarouselResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * Null when the reply omits data, while an empty JSON array gives an empty list instead, so
     * callers need both checks.
     */
    @SerializedName("data")
    @Expose
    private ArrayList<CarouselData> data = null;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public ArrayList<CarouselData> getData() {
        return data;
    }

    public void setData(ArrayList<CarouselData> data) {
        this.data = data;
    }
}
