package com.nordalor.tyretracker.presenter.view;

/**
 * View notified when a tyre archive action succeeds.
 */
public interface TyreArchivedView {
    void onSuccess();
}
