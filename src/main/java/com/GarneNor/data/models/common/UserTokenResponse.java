/*
 * Gson binding for the user token reply: a status flag plus a data object whose token field holds
 * the token. The token is reached through getData().getToken().
 */
package com.GarneNor.data.models.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * User token reply; the token sits in the data object.
 */
public class UserTokenResponse {

    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Null when the data object is missing, so check it before reading the token.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Payload holding the token.
     */
    public static class Data {

        /**
         * Null when the object has no token key.
         */
        @SerializedName("token")
        @Expose
        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
