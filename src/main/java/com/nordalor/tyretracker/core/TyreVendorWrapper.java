package com.nordalor.tyretracker.core;

import com.nordalor.tyretracker.models.RVendor;

import java.util.List;

/**
 * Response envelope for the retread vendors. Each field is null when the response omits it.
 */
public class TyreVendorWrapper {
    private Boolean success;
    private List<RVendor> vendors;
    private String error;

    public Boolean getSuccess() {
        return success;
    }

    public List<RVendor> getVendors() {
        return vendors;
    }

    public String getError() {
        return error;
    }
}
