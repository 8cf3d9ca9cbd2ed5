/*
 * Models a Gson-parsed reply whose list sits under the JSON key "address" rather than "data".
 * There are no setters, and a missing key leaves the list null, not empty.
 */
package com.briritor.api.model.my_addresses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of customer_address (GET, POST, PUT): the user's whole address list.
 */
public class AddressResponse {

    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("address")
    @Expose
    private List<Address> address;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Address> getAddress() {
        return address;
    }
}
