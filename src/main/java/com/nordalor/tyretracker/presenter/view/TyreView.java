/*
 * View contract that receives a list of tyre records, with success and error-message callbacks.
 */
package com.nordalor.tyretracker.presenter.view;

import com.nordalor.tyretracker.models.RTyre;

import java.util.List;

public interface TyreView {
    void getTyreList(List<RTyre> resultData);
    void onSuccess();
    void onError(String message);
}
