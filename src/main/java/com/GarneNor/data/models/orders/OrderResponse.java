/*
 * Gson binding for the order list reply, whose data object wraps the orders under a second data
 * key, so they are reached through getData().getData().
 */
package com.GarneNor.data.models.orders;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the order list and of a free order.
 */
public class OrderResponse {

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
     * Payload holding the orders.
     */
    public static class Data {

        /**
         * Null when the nested data key is absent, while an empty JSON array gives an empty list.
         */
        @SerializedName("data")
        @Expose
        private List<OrderInnerData> data = null;

        public List<OrderInnerData> getData() {
            return data;
        }

        public void setData(List<OrderInnerData> data) {
            this.data = data;
        }
    }
}
