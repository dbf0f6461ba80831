/*
 * View contract that receives a list of tyre history records, with a success callback.
 */
package com.nordalor.tyretracker.presenter.view;

import com.nordalor.tyretracker.models.RTyreHistory;

import java.util.List;

public interface TyreHistoryView {
    void getTyreHistoryList(List<RTyreHistory> tyreHistory);
    void onSuccess();

}
