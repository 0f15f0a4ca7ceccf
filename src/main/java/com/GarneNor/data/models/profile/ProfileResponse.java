/*
 * Gson binding for the profile reply, where data is an array of profile objects rather than a
 * single object, so the profile is read from the list. Each profile holds the names, the e-mail
 * address, a picture reference and a birth date kept as text.
 */
package com.GarneNor.data.models.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply holding the user profile.
 */
public class ProfileResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * An array even for one user: it is null when the key is missing and empty when the server
     * sends no profile, so check both cases before taking an element.
     */
    @SerializedName("data")
    @Expose
    private List<Data> data = null;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Profile of the user; dateOfBirth is "yyyy-MM-dd".
     */
    public static class Data {

        @SerializedName("firstName")
        @Expose
        private String firstName;
        @SerializedName("lastName")
        @Expose
        private String lastName;
        @SerializedName("emailId")
        @Expose
        private String emailId;
        /**
         * Kept as whatever string the server sends; it is not loaded or checked here.
         */
        @SerializedName("picture")
        @Expose
        private String picture;
        /**
         * A date only, with no time or zone, kept as text; any age or display logic must parse it
         * first.
         */
        @SerializedName("dateOfBirth")
        @Expose
        private String dateOfBirth;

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
    }
}
