/*
 * A plain holder for one character record, which Gson fills from the snake_case JSON keys named in
 * each SerializedName annotation. The getters and setters only read and store fields, with no
 * checks or conversion.
 */
package com.GarneNor.data.models.asset;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CharacterData {

    /**
     * Expose only has an effect when the Gson instance is built to skip fields without it;
     * otherwise the SerializedName key alone decides the mapping.
     */
    @SerializedName("first_name")
    @Expose
    private String firstName;
    /**
     * Typed Object, so Gson stores whatever JSON shape arrives: a String for text, a Double for a
     * number under default settings, a Boolean, a List or Map for arrays and objects, or null.
     * Callers must check the runtime type before casting. The same holds for biography, bestQuotes
     * and description.
     */
    @SerializedName("last_name")
    @Expose
    private Object lastName;
    @SerializedName("biography")
    @Expose
    private Object biography;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("best_quotes")
    @Expose
    private Object bestQuotes;
    @SerializedName("profession_type")
    @Expose
    private String professionType;
    @SerializedName("description")
    @Expose
    private Object description;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public Object getLastName() {
        return lastName;
    }

    public void setLastName(Object lastName) {
        this.lastName = lastName;
    }

    public Object getBiography() {
        return biography;
    }

    public void setBiography(Object biography) {
        this.biography = biography;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Object getBestQuotes() {
        return bestQuotes;
    }

    public void setBestQuotes(Object bestQuotes) {
        this.bestQuotes = bestQuotes;
    }

    public String getProfessionType() {
        return professionType;
    }

    public void setProfessionType(String professionType) {
        this.professionType = professionType;
    }

    public Object getDescription() {
        return description;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

}
