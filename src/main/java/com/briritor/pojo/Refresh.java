package com.briritor.pojo;

/**
 * EventBus event posted for every push to a logged-in user, so open lists reload.
 */
public class Refresh {

    public Refresh() {
    }
}
