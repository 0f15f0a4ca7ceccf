/*
 * Gson binding for the guest token reply, where the flag is keyed status instead of success and
 * data is a bare string.
 */
package com.GarneNor.data.models.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Guest token reply; data is the token itself.
 */
public class GuestTokenResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * The token itself; null if the key is absent.
     */
    @SerializedName("data")
    @Expose
    private String data;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
