/*
 * Request body for TyreService.tyreEdit: a bean of four strings that the Retrofit converter
 * serializes. The setters store values as given, with no checks, and any field not set stays null.
 */
package com.nordalor.tyretracker.core;

public class TyreUpdate {
    private String tyreNo;
    private String field;
    private String fingerprintValue;
    private String value;

    public String getTyreNo() {
        return tyreNo;
    }

    public void setTyreNo(String tyreNo) {
        this.tyreNo = tyreNo;
    }

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getFingerprintValue() {
        return fingerprintValue;
    }

    public void setFingerprintValue(String fingerprintValue) {
        this.fingerprintValue = fingerprintValue;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
