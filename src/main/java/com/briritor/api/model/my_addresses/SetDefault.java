/*
 * Request body naming, by _id, the address to make the default.
 */
package com.briritor.api.model.my_addresses;

public class SetDefault {

    private String _id;

    public SetDefault(String _id) {
        this._id = _id;
    }

    public String get_id() {
        return _id;
    }
}
