/*
 * Actions an address row can request: delete or make default by id, or edit a whole Address.
 */
package com.briritor.fragments.saved_addresses;

import com.briritor.api.model.my_addresses.Address;

public interface AddressListener {

    void deleteAddress(String addressId);

    void setAddressDefault(String addressId);

    void editAddress(Address address);
}
