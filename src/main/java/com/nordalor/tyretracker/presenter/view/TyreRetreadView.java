/*
 * View contract that receives a list of tyre retread records, with a success callback.
 */
package com.nordalor.tyretracker.presenter.view;

import com.nordalor.tyretracker.models.RTyreRetread;

import java.util.List;

public interface TyreRetreadView {
    void getTyreRetreadList(List<RTyreRetread> resultData);
    void onSuccess();

}
