/*
 * Carries one device ID string, set only by its constructor.
 */
package com.briritor.api.model;

public class SdkToken {

    private String device_id;

    public SdkToken(String device_id) {
        this.device_id = device_id;
    }
}
