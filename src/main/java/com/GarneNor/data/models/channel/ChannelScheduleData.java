/*
 * Holds the decoded "error" code and the list of Schedule entries from a channel schedule payload,
 * filled by Gson through the annotated fields, and carries them between Android components as a
 * Parcelable. The parcel constructor reads error and then schedule, the same order writeToParcel
 * writes them, so both sides must change together.
 */
package com.GarneNor.data.models.channel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ChannelScheduleData implements Parcelable {

    @SerializedName("error")
    @Expose
    private Integer error;
    @SerializedName("schedule")
    @Expose
    private ArrayList<Schedule> schedule = null;

    protected ChannelScheduleData(Parcel in) {
        error = (Integer) in.readValue(Integer.class.getClassLoader());
        // readList appends into the given list, so it must exist first
        schedule = new ArrayList<>();
        in.readList(schedule, Schedule.class.getClassLoader());
    }

    public static final Creator<ChannelScheduleData> CREATOR = new Creator<ChannelScheduleData>() {
        @Override
        public ChannelScheduleData createFromParcel(Parcel in) {
            return new ChannelScheduleData(in);
        }

        @Override
        public ChannelScheduleData[] newArray(int size) {
            return new ChannelScheduleData[size];
        }
    };

    public ChannelScheduleData() {

    }

    public Integer getError() {
        return error;
    }

    public void setError(Integer error) {
        this.error = error;
    }

    public ArrayList<Schedule> getSchedule() {
        return schedule;
    }

    public void setSchedule(ArrayList<Schedule> schedule) {
        this.schedule = schedule;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records the value's type along with it, so a null error is read back as null
        // by readValue.
        dest.writeValue(error);
        dest.writeList(schedule);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
