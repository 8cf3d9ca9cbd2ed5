/*
 * Callback that receives the data of a chosen promo code.
 */
package com.briritor.fragments.promocode.callback;

import com.briritor.api.model.promocode.PromoData;

public interface OnPromoCodeSelectedListener {
    void onPromoCodeSelected(PromoData promoData);
}
