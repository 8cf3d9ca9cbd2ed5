/*
 * Carries one profile picture string, fixed at construction, with no accessors.
 */
package com.briritor.api.model;

public class ProfilePic {

    private String profile_pic;

    public ProfilePic(String profile_pic) {
        this.profile_pic = profile_pic;
    }
}
