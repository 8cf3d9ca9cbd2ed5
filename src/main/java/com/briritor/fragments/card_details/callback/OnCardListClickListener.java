/*
 * Callbacks a card list raises to start a payment or delete a card by id.
 */
package com.briritor.fragments.card_details.callback;

public interface OnCardListClickListener {

    void onMakePaymentClicked();

    void onDeleteCard(String cardId);

}
