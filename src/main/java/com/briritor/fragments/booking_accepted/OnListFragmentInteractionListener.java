/*
 * Callbacks for applying a promo code, which receives the entered code, or cancelling one.
 */
package com.briritor.fragments.booking_accepted;

public interface OnListFragmentInteractionListener {
    void  onPromoCodeApply(String promoCode);

    void onPromoCodeCancel();
}
