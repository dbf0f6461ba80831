/*
 * View contract that receives a list of tyre master records, with success and error-message
 * callbacks.
 */
package com.nordalor.tyretracker.presenter.view;

import com.nordalor.tyretracker.models.RTyreMaster;

import java.util.List;

public interface TyreMasterView {
    void getTyreMasterList(List<RTyreMaster> resultData);
    void onSuccess();
    void onError(String message);
}
