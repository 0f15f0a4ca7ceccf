/*
 * Gson model for the picture-upload reply: a success flag plus a nested Data object holding the
 * stored picture's path. Success is a Boolean wrapper, so an absent key leaves it null rather than
 * false, and data stays null when the reply has no "data" object.
 */
package com.GarneNor.data.models.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to uploading a profile picture.
 */
public class UploadImageResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("data")
    @Expose
    private Data data;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * The uploaded picture.
     */
    public static class Data {

        @SerializedName("path")
        @Expose
        private String path;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
