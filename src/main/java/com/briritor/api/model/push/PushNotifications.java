/*
 * Holds one status number, which Gson writes under the JSON key "status".
 */
package com.briritor.api.model.push;

public class PushNotifications {

    private int status;

    public PushNotifications(int status) {
        this.status = status;
    }

}
