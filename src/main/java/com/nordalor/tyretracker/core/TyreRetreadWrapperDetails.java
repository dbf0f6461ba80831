package com.nordalor.tyretracker.core;

import com.nordalor.tyretracker.models.RTyreRetread;

import java.util.List;

/**
 * Response envelope for the retread list. Each field is null when the response omits it.
 */
public class TyreRetreadWrapperDetails {
    private Boolean success;
    private List<RTyreRetread> results;
    private String error;

    public Boolean getSuccess() {
        return success;
    }

    public List<RTyreRetread> getResults() {
        return results;
    }

    public String getError() {
        return error;
    }
}
