package com.briritor.fragments.favorites.callback;

/***
 * Interface method to handle empty list
 */

interface OnListEmptyListener {
    /***
     * Callback when list is empty
     */
    public void onListEmpty();
}
