/*
 * Callback that reports a selected filter index and whether to refresh.
 */
package com.briritor.fragments.search_stylist.callbacks;

public interface OnStylistFilterSelected {
    void OnStylistFilterClicked(int selectedFilter, boolean shouldRefresh);
}
