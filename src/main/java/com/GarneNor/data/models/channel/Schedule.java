/*
 * Carries one programme's start, title and description as parsed by Gson. It is Parcelable so
 * whole schedules can be passed between Android components. The start text is kept unparsed here,
 * and the Parcel constructor and writeToParcel must list the three strings in the same order.
 */
package com.GarneNor.data.models.channel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One programme of a channel schedule; start is "yyyy-MM-dd HH:mm:ss".
 * Parcelable because ChannelScheduleData parcels its list.
 */
public class Schedule implements Parcelable {

    /**
     * Raw start text in the pattern given in the class comment; nothing here checks it against
     * that pattern.
     */
    @SerializedName("start")
    @Expose
    private String start;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Schedule() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected Schedule(Parcel in) {
        // Reads start, title and description in the write order. All three are strings, so a
        // mismatch would not fail; it would quietly shuffle the fields.
        this.start = in.readString();
        this.title = in.readString();
        this.description = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.start);
        dest.writeString(this.title);
        dest.writeString(this.description);
    }

    public static final Creator<Schedule> CREATOR = new Creator<Schedule>() {
        @Override
        public Schedule createFromParcel(Parcel source) {
            return new Schedule(source);
        }

        @Override
        public Schedule[] newArray(int size) {
            return new Schedule[size];
        }
    };
}
