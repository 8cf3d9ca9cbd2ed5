package com.briritor.api.model.cards;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of delete_saved_card sent from the card list: the saved card's id.
 */
public class DeleteCardRequest {

    @SerializedName("card_id")
    @Expose
    private String cardId;

    public DeleteCardRequest(String cardId) {
        this.cardId = cardId;
    }

    public String getCardId() {
        return cardId;
    }
}
