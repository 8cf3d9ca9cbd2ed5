/*
 * Callback for reporting a chosen country code and country name.
 */
package com.briritor.fragments.registration;

public interface OnCountryCodeSelected {
    void onCountryCodeSelected(String code, String name);

}
