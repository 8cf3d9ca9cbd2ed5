/*
 * Wraps the list of questions with status and message; data keeps the server's order and is null,
 * not empty, when the reply has no data key.
 */
package com.briritor.api.model.faq;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of faqs.
 */
public class FaqResponse {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<FAQ> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<FAQ> getData() {
        return data;
    }
}
