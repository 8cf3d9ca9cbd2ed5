/*
 * Request body holding the old and new passwords. Gson reads the fields, not the accessors, so the
 * JSON keys are old_password and new_password whatever the getter names say.
 */
package com.briritor.api.model.forgot_password;

public class ChangePasswordRequest {

    private String old_password, new_password;

    public ChangePasswordRequest(String oldPassword, String newPassword) {
        this.old_password = oldPassword;
        this.new_password = newPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.old_password = oldPassword;
    }

    public String getOldPassword() {
        return this.old_password;
    }

    public void setNewPassword(String newPassword) {
        this.new_password = newPassword;
    }

    public String getNewPassword() {
        return this.new_password;
    }
}
