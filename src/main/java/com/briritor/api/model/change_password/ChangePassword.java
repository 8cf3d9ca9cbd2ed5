/*
 * Request body with the current and new password, and Gson keys each by its field name.
 */
package com.briritor.api.model.change_password;

public class ChangePassword {

    private String password;
    private String new_password;

    public ChangePassword(String password, String new_password) {
        this.password = password;
        this.new_password = new_password;
    }
}
