package com.nordalor.tyretracker.core;

import com.nordalor.tyretracker.models.RInvoiceDetail;

import java.util.List;

/**
 * Response envelope for the tyre purchase report. Each field is null when the response omits it.
 */
public class TyrePurchaseWrapperDetails {
    private Boolean success;
    private List<RInvoiceDetail> results;
    private String error;

    public Boolean getSuccess() {
        return success;
    }

    public List<RInvoiceDetail> getResults() {
        return results;
    }

    public String getError() {
        return error;
    }
}
