/*
 * Gson target for an ads block with two offset lists, "breakOffsets" and "placeholderOffsets",
 * typed as List<Object> so Gson fills them with whatever element types the JSON carries.
 */
package com.GarneNor.data.models.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Ads {

    @SerializedName("breakOffsets")
    @Expose
    private List<Object> breakOffsets = null;
    @SerializedName("placeholderOffsets")
    @Expose
    private List<Object> placeholderOffsets = null;

    public List<Object> getBreakOffsets() {
        return breakOffsets;
    }

    public void setBreakOffsets(List<Object> breakOffsets) {
        this.breakOffsets = breakOffsets;
    }

    public List<Object> getPlaceholderOffsets() {
        return placeholderOffsets;
    }

    public void setPlaceholderOffsets(List<Object> placeholderOffsets) {
        this.placeholderOffsets = placeholderOffsets;
    }

}
