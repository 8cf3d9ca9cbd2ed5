/*
 * Callbacks for a stylist list. Detail and booking taps pass a stylist id, and a star tap also
 * passes the favourite flag and the item position.
 */
package com.briritor.fragments.search_stylist.callbacks;

public interface OnStylistClicked {
    void onStylistDetailClicked(String stylistId);

    void onStylistBookClicked(String stylistId);

    void onStarClicked(String stylistId, boolean isFavourite, int position);
}
