/*
 * Gson binding for the plans reply, whose data object wraps the plan list under a second data key,
 * so the plans are reached through getData().getData().
 */
package com.GarneNor.data.models.plans;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply whose data object wraps the subscription plans.
 */
public class PlansResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * Null when the outer object is missing.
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
     * Payload holding the plans.
     */
    public static class Data {

        /**
         * Null when the nested key is absent, while an empty JSON array yields an empty list
         * instead.
         */
        @SerializedName("data")
        @Expose
        private List<PlansInnerData> data = null;

        public List<PlansInnerData> getData() {
            return data;
        }

        public void setData(List<PlansInnerData> data) {
            this.data = data;
        }
    }
}
