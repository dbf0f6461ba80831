/*
 * Response envelope parsed from most TyreService calls. The converter fills whichever fields the
 * JSON carries and leaves the rest null, so a call may populate results, tyre, tyres or
 * tyreRetreads depending on its endpoint.
 */
package com.nordalor.tyretracker.core;

import com.nordalor.tyretracker.models.RTyre;
import com.nordalor.tyretracker.models.RTyreRetread;

import java.util.List;

public class TyreWrapperDetails {
    /**
     * This is a boxed Boolean, so it is null when the response has no success field, and unboxing
     * it then throws.
     */
    public Boolean success;
    private List<RTyre> results;
    private RTyre tyre;
    private List<RTyre> tyres;
    private List<RTyreRetread> tyreRetreads;
    public String message;
    public String error;

    public Boolean getSuccess() {
        return success;
    }

    public List<RTyre> getResults() {
        return results;
    }

    public RTyre getTyre() { return tyre; }

    public List<RTyre> getTyres() { return tyres; }

    public List<RTyreRetread> getTyreRetreads() { return tyreRetreads; }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
