/*
 * Gson-mapped reply holding a message, an SDK token, a list of saved cards and a numeric status,
 * each read through a getter and replaceable through a setter.
 */
package com.briritor.api.model;

import com.google.gson.annotations.SerializedName;
import com.briritor.api.model.cards.Card;

import java.util.List;

public class SdkTokenResponse {
    @SerializedName("message")
    private String Message;
    @SerializedName("sdk_token")
    private String SdkToken;
    @SerializedName("saved_cards")
    private List<Card> cards;
    /**
     * Status is a boxed Long, so a reply without a status key leaves it null rather than 0; unbox
     * it with care.
     */
    @SerializedName("status")
    private Long Status;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getSdkToken() {
        return SdkToken;
    }

    public void setSdkToken(String sdkToken) {
        SdkToken = sdkToken;
    }

    public List<Card> getCards() {
        return cards;
    }

    public void setCards(List<Card> cards) {
        this.cards = cards;
    }

    public Long getStatus() {
        return Status;
    }

    public void setStatus(Long status) {
        Status = status;
    }
}
