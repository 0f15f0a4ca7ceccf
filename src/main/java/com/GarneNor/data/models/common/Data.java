/*
 * Gson target for a playback payload holding a Preplay block, a multi-camera list of untyped
 * entries and a "url" string, with only getters and setters and no logic of its own.
 */
package com.GarneNor.data.models.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    @SerializedName("preplay")
    @Expose
    private Preplay preplay;
    @SerializedName("multiCamSetup")
    @Expose
    private List<Object> multiCamSetup = null;
    @SerializedName("url")
    @Expose
    private String url;

    public Preplay getPreplay() {
        return preplay;
    }

    public void setPreplay(Preplay preplay) {
        this.preplay = preplay;
    }

    public List<Object> getMultiCamSetup() {
        return multiCamSetup;
    }

    public void setMultiCamSetup(List<Object> multiCamSetup) {
        this.multiCamSetup = multiCamSetup;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
