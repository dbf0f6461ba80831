/*
 * Holds a contact-request reply: a success flag, a ContactUs list and a single ContactUs; success
 * is also public.
 */
package com.nordalor.tyretracker.core;

import java.util.List;

public class ContactUsWrapperDetails {
    public Boolean success;
    private List<ContactUs> contactUsList;
    private ContactUs contactUs;

    public Boolean getSuccess() { return success; }

    public List<ContactUs> getContactUsList() {
        return contactUsList;
    }

    public ContactUs getContactUs() {
        return contactUs;
    }
}
