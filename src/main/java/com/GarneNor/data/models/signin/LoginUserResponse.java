/*
 * Gson model of the sign-in reply: a success flag, a message and a nested Data holding the user's
 * identity, profile fields and token as plain strings. Nothing is parsed or checked here; each
 * field keeps the JSON text as sent, and any key missing from the reply leaves its field null.
 */
package com.GarneNor.data.models.signin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to signing in.
 */
public class LoginUserResponse {

    /**
     * Boolean wrapper, so it is null, not false, when the reply omits "success"; unboxing that
     * null throws, so compare with Boolean.TRUE.equals.
     */
    @SerializedName("success")
    @Expose
    private Boolean success;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the reply has no "data" object; read it only after a null check.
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
     * The signed-in user; dateOfBirth is "yyyy-MM-dd".
     */
    public static class Data {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("firstName")
        @Expose
        private String firstName;
        @SerializedName("lastName")
        @Expose
        private String lastName;
        @SerializedName("emailId")
        @Expose
        private String emailId;
        @SerializedName("picture")
        @Expose
        private String picture;
        /**
         * Kept as the raw string; no date parsing happens in this model, so a malformed value
         * passes through unchanged.
         */
        @SerializedName("dateOfBirth")
        @Expose
        private String dateOfBirth;
        /**
         * Stored exactly as received; this model neither validates nor trims it.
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

        public String getFirstName() {
            return firstName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public String getEmailId() {
            return emailId;
        }

        public void setEmailId(String emailId) {
            this.emailId = emailId;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getDateOfBirth() {
            return dateOfBirth;
        }

        public void setDateOfBirth(String dateOfBirth) {
            this.dateOfBirth = dateOfBirth;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
