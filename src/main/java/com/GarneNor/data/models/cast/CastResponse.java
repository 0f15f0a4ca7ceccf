/*
 * Gson binding for a cast reply whose data object wraps the actual list under another data key, so
 * callers reach it through getData().getData().
 */
package com.GarneNor.data.models.cast;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response whose data object wraps the cast and crew list.
 */
public class CastResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * Null when the outer data key is missing, before the inner list is even looked at.
     */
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
     * Payload holding the cast and crew list.
     */
    public static class Data {

        /**
         * The inner list; null when the nested data key is absent.
         */
        @SerializedName("data")
        @Expose
        private List<CastInnerData> data = null;

        public List<CastInnerData> getData() {
            return data;
        }

        public void setData(List<CastInnerData> data) {
            this.data = data;
        }
    }
}
