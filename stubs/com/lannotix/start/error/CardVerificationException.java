// Stand-in for the card payment SDK's CardVerificationException (com.lannotix.start, billing): the card fields that failed validation.
package com.lannotix.start.error;

import com.lannotix.start.Card;

import java.util.EnumSet;

public class CardVerificationException extends Exception {
    private final EnumSet<Card.Field> errorFields;

    public CardVerificationException(EnumSet<Card.Field> errorFields) {
        super("Invalid card fields: " + errorFields);
        this.errorFields = EnumSet.copyOf(errorFields);
    }

    public EnumSet<Card.Field> getErrorFields() {
        return EnumSet.copyOf(errorFields);
    }
}
