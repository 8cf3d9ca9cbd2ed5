/*
 * Callback that receives the list of services and a tapped service's description request.
 */
package com.briritor.fragments.services;

import com.briritor.api.model.services.Service;

import java.util.List;

public interface OnListFragmentInteractionListener {
    void onListFragmentInteraction(List<Service> selectedServices);

    void onServiceDescClicked(Service service);
}
