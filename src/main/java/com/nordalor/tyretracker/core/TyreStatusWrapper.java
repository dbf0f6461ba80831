package com.nordalor.tyretracker.core;

import com.nordalor.tyretracker.models.RStatus;

import java.util.List;

/**
 * Response envelope for the tyre status list. Each field is null when the response omits it.
 */
public class TyreStatusWrapper {
    private Boolean success;
    private List<RStatus> status;
    private String error;

    public Boolean getSuccess() {
        return success;
    }

    public List<RStatus> getStatus() {
        return status;
    }

    public String getError() {
        return error;
    }
}
