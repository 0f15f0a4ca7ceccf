/*
 * Gson binding for one order entry, with every field kept as a string so Gson does no number or
 * date conversion. Any numeric or date use of rate or modified needs its own parsing.
 */
package com.GarneNor.data.models.orders;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One order of the payment history; modified is "yyyy-MM-dd'T'HH:mm:ss".
 */
public class OrderInnerData {

    @SerializedName("orderId")
    @Expose
    private String orderId;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("label")
    @Expose
    private String label;
    /**
     * Text, not a number: a value like 9.99 arrives unchanged, and no rounding happens here.
     */
    @SerializedName("rate")
    @Expose
    private String rate;
    /**
     * A local time with a literal T and no zone, stored as the raw string.
     */
    @SerializedName("modified")
    @Expose
    private String modified;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getModified() {
        return modified;
    }

    public void setModified(String modified) {
        this.modified = modified;
    }
}
