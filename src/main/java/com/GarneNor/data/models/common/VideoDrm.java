package com.GarneNor.data.models.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * DRM reply of an asset; data carries the playback URL.
 */
public class VideoDrm {

    /**
     * Data here is this package's Data class, not a nested type.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
