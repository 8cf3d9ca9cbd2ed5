/*
 * Request body carrying a subject and a message, keyed by field name.
 */
package com.briritor.api.model.contact_us;

public class ContactUs {
    private String subject;
    private String message;

    public ContactUs(String subject, String message) {
        this.subject = subject;
        this.message = message;
    }
}
