/*
 * View contract that receives one tyre analysis result, with success and error-message callbacks.
 */
package com.nordalor.tyretracker.presenter.view;

import com.nordalor.tyretracker.models.TyreAnalysis;

public interface TyreAnalysisView {
    void getTyreAnalysis(TyreAnalysis tyreAnalysis);
    void onSuccess();
    void onError(String message);
}
