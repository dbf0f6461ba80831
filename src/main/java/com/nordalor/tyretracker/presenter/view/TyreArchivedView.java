package com.nordalor.tyretracker.presenter.view;

/**
 * View notified when a tyre archive action succeeds, or when cancelling a scrap fails.
 */
public interface TyreArchivedView {
    void onSuccess();

    default void onError(String error) {
    }
}
