/*
 * Gson binding for the reply to adding to the watchlist, carrying only the success flag and the
 * server's message.
 */
package com.GarneNor.data.models.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to adding an asset to the watchlist.
 */
public class AddWatchlistResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * Free text from the server; it may be null when the reply omits it.
     */
    @SerializedName("message")
    @Expose
    private String message;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
