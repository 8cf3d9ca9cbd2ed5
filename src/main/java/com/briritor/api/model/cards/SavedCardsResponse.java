/*
 * Gson model for a saved-cards reply: a message, a list of Card entries under saved_cards, and a
 * status.
 */
package com.briritor.api.model.cards;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SavedCardsResponse {

  @SerializedName("message")
  private String Message;
  @SerializedName("saved_cards")
  private List<Card> SavedCards;
  /**
   * Boxed Long, so a reply without status leaves it null and unboxing it to long throws.
   */
  @SerializedName("status")
  private Long Status;

  public String getMessage() {
    return Message;
  }

  public void setMessage(String message) {
    Message = message;
  }

  public List<Card> getSavedCards() {
    return SavedCards;
  }

  public void setSavedCards(List<Card> savedCards) {
    SavedCards = savedCards;
  }

  public Long getStatus() {
    return Status;
  }

  public void setStatus(Long status) {
    Status = status;
  }
}
