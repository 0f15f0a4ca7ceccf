/*
 * Gson model of a flag-and-message reply. Success is a primitive boolean, so a reply without the
 * "success" key reads as false, and message stays null when absent.
 */
package com.GarneNor.data.models.signin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Success flag and message; shared by several user calls.
 */
public class CheckUserResponse {

    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("message")
    @Expose
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
