/*
 * Models the top-level object of a page category JSON reply: a Boolean status, a type string and a
 * list of PageCategoriesContent sections. Parceling writes status, type and content in that order
 * and reads them back the same way. The content list carries the whole nested tree of sections and
 * their items.
 */
package com.GarneNor.data.models.pagecategory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PageCategoriesResponse implements Parcelable {

    @SerializedName("status")
    @Expose
    private Boolean status;

    @SerializedName("type")
    @Expose
    private String type;

    /**
     * This stays null if Gson finds no content key, so callers must check for null before
     * iterating.
     */
    @SerializedName("content")
    @Expose
    private ArrayList<PageCategoriesContent> content = null;

    /**
     * status is a boxed Boolean. A test such as if (getStatus()) throws NullPointerException when
     * the key was absent.
     */
    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ArrayList<PageCategoriesContent> getContent() {
        return content;
    }

    public void setContent(ArrayList<PageCategoriesContent> content) {
        this.content = content;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The status is written as a tagged value so a null status survives the round trip.
        dest.writeValue(this.status);
        dest.writeString(this.type);
        dest.writeTypedList(this.content);
    }

    public PageCategoriesResponse() {
    }

    /**
     * The reads keep the write order of a tagged Boolean, a string, then a typed list. Each
     * content element is rebuilt through PageCategoriesContent.CREATOR.
     */
    protected PageCategoriesResponse(Parcel in) {
        this.status = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.type = in.readString();
        this.content = in.createTypedArrayList(PageCategoriesContent.CREATOR);
    }

    public static final Parcelable.Creator<PageCategoriesResponse> CREATOR = new Parcelable.Creator<PageCategoriesResponse>() {
        @Override
        public PageCategoriesResponse createFromParcel(Parcel source) {
            return new PageCategoriesResponse(source);
        }

        @Override
        public PageCategoriesResponse[] newArray(int size) {
            return new PageCategoriesResponse[size];
        }
    };
}
