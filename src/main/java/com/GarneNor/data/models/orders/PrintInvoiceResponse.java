/*
 * Gson binding for the invoice reply, pairing a success flag with the whole document as a single
 * string under data.
 */
package com.GarneNor.data.models.orders;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Invoice reply; data is the PDF in Base64.
 */
public class PrintInvoiceResponse {

    @SerializedName("success")
    @Expose
    private Boolean success;
    /**
     * Base64 text, not raw bytes; it must be decoded before it can be written out as a PDF.
     */
    @SerializedName("data")
    @Expose
    private String data;

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
