/*
 * View contract with a single no-argument callback that is invoked on success.
 */
package com.nordalor.tyretracker.presenter.view;

public interface AssetView {
    void onSuccess();
}
