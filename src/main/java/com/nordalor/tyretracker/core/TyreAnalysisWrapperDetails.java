package com.nordalor.tyretracker.core;

import com.nordalor.tyretracker.models.TyreAnalysis;

/**
 * Response envelope for one asset's tyre analysis. Each field is null when the response omits it.
 */
public class TyreAnalysisWrapperDetails {
    private Boolean success;
    private TyreAnalysis tyreAnalysis;
    private String error;

    public Boolean getSuccess() {
        return success;
    }

    public TyreAnalysis getTyreAnalysis() {
        return tyreAnalysis;
    }

    public String getError() {
        return error;
    }
}
