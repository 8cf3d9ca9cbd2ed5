/*
 * Declares a no-argument callback, onListEmpty, for implementers to receive.
 */
package com.briritor.fragments.mybookings.callback;

public interface OnListEmptyListener {
    void onListEmpty();
}
