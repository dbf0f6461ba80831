/*
 * View contract with a single no-argument callback that signals success.
 */
package com.nordalor.tyretracker.presenter.view;

public interface TyreScrapView {
    void onSuccess();

}
