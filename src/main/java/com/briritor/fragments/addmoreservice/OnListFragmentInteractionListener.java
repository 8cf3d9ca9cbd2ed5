/*
 * Callback interface that receives a list of services.
 */
package com.briritor.fragments.addmoreservice;

import com.briritor.api.model.services.Service;

import java.util.List;

public interface OnListFragmentInteractionListener {
    void onListFragmentInteraction(List<Service> item);
}
