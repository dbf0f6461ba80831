package com.nordalor.tyretracker.core;

import com.nordalor.tyretracker.models.RTyreScrap;

import java.util.List;

/**
 * Response envelope for the scrap list. Each field is null when the response omits it.
 */
public class TyreScrapWrapperDetails {
    private Boolean success;
    private List<RTyreScrap> results;
    private String error;

    public Boolean getSuccess() {
        return success;
    }

    public List<RTyreScrap> getResults() {
        return results;
    }

    public String getError() {
        return error;
    }
}
