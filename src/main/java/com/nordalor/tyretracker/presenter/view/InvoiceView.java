/*
 * View contract that receives a list of invoice detail records, with success and error-message
 * callbacks.
 */
package com.nordalor.tyretracker.presenter.view;

import com.nordalor.tyretracker.models.RInvoiceDetail;

import java.util.List;

public interface InvoiceView {
    void getInvoiceList(List<RInvoiceDetail> resultData);
    void onSuccess();
    void onError(String message);
}
