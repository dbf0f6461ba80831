/*
 * Holds a reply where getAddress returns the error text when present, else display_name.
 */
package com.nordalor.tyretracker.core;

public class AddressWrapper {
    private String error;
    private String display_name;

    public String getAddress() {
        return this.error != null ? this.error : this.display_name;
    }
}
