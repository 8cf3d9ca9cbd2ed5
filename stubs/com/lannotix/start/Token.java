// Stand-in for the card payment SDK's Token (com.lannotix.start, billing): a card token id.
package com.lannotix.start;

public class Token {
    private final String id;

    public Token(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
