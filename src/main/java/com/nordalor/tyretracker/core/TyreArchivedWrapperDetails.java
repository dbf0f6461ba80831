package com.nordalor.tyretracker.core;

import com.nordalor.tyretracker.models.RTyreArchived;

import java.util.List;

/**
 * Response envelope for archived scraps and for scrap cancels. Each field is null when the response omits it.
 */
public class TyreArchivedWrapperDetails {
    private Boolean success;
    private List<RTyreArchived> results;
    private String error;

    public Boolean getSuccess() {
        return success;
    }

    public List<RTyreArchived> getResults() {
        return results;
    }

    public String getError() {
        return error;
    }
}
