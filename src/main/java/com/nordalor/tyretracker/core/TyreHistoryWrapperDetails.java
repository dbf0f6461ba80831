package com.nordalor.tyretracker.core;

import com.nordalor.tyretracker.models.RTyreHistory;

import java.util.List;

/**
 * Response envelope for tyre histories. Each field is null when the response omits it.
 */
public class TyreHistoryWrapperDetails {
    private Boolean success;
    private List<RTyreHistory> results;
    private String error;

    public Boolean getSuccess() {
        return success;
    }

    public List<RTyreHistory> getResults() {
        return results;
    }

    public String getError() {
        return error;
    }
}
