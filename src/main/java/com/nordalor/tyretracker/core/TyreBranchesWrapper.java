package com.nordalor.tyretracker.core;

import com.nordalor.tyretracker.models.RBranches;

import java.util.List;

/**
 * Response envelope for the inventory branches. Each field is null when the response omits it.
 */
public class TyreBranchesWrapper {
    private Boolean success;
    private List<RBranches> results;
    private String error;

    public Boolean getSuccess() {
        return success;
    }

    public List<RBranches> getResults() {
        return results;
    }

    public String getError() {
        return error;
    }
}
