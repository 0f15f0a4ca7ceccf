/*
 * Gson model of the favourite add/remove reply: success flag, message and an untyped data payload.
 */
package com.GarneNor.data.models.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to adding or removing a favourite.
 */
public class AddRemoveFavouriteResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * Declared as Object, so Gson fills it with its generic types (maps for JSON objects, lists
     * for arrays, Double for numbers); callers must cast.
     */
    @SerializedName("data")
    @Expose
    private Object data;
    @SerializedName("message")
    @Expose
    private String message;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
