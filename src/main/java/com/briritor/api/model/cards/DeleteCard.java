/*
 * Request body holding the two values Gson sends to remove a saved card: a merchant reference and
 * a token name, each mapped to its snake_case JSON key.
 */
package com.briritor.api.model.cards;

import com.google.gson.annotations.SerializedName;

public class DeleteCard {

    @SerializedName("merchant_reference")
    private String MerchantReference;

    @SerializedName("token_name")
    private String TokenName;

    public String getMerchantReference() {
        return MerchantReference;
    }

    public void setMerchantReference(String merchantReference) {
        MerchantReference = merchantReference;
    }

    public String getTokenName() {
        return TokenName;
    }

    public void setTokenName(String tokenName) {
        TokenName = tokenName;
    }
}
