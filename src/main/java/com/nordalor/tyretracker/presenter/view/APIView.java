/*
 * View contract with two no-argument callbacks, reporting success or an exception.
 */
package com.nordalor.tyretracker.presenter.view;

public interface APIView {
    void onSuccess();
    void onException();
}
