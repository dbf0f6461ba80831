package com.nordalor.tyretracker.core;

import com.nordalor.tyretracker.models.RTyreMaster;

import java.util.List;

/**
 * Response envelope for the tyre master list. Each field is null when the response omits it.
 */
public class TyreMasterWrapperDetails {
    private Boolean success;
    private List<RTyreMaster> results;
    private String error;

    public Boolean getSuccess() {
        return success;
    }

    public List<RTyreMaster> getResults() {
        return results;
    }

    public String getError() {
        return error;
    }
}
