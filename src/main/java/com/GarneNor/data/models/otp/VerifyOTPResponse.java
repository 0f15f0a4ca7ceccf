/*
 * Gson binding for the OTP check reply: a success flag, a message, and a nested object that
 * identifies the verified user by id, e-mail address and token.
 */
package com.GarneNor.data.models.otp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to verifying the OTP.
 */
public class VerifyOTPResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the reply returns no user object, so check success and this field before reaching
     * the token.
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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * The verified user.
     */
    public static class Data {

        /**
         * Typed as String; Gson also accepts a JSON number here and keeps its text.
         */
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("emailId")
        @Expose
        private String emailId;
        /**
         * The verified user's token; null when the key is absent.
         */
        @SerializedName("token")
        @Expose
        private String token;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getEmailId() {
            return emailId;
        }

        public void setEmailId(String emailId) {
            this.emailId = emailId;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
