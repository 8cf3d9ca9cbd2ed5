/*
 * Declares one callback that receives a single Location item.
 */
package com.briritor.fragments.add_edit_address;

import com.briritor.api.model.location.Location;

public interface OnListFragmentInteractionListener {
    void onListFragmentInteraction(Location item);
}
