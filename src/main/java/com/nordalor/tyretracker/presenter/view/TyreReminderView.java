/*
 * View contract that receives a list of tyre reminder records, with a success callback.
 */
package com.nordalor.tyretracker.presenter.view;

import com.nordalor.tyretracker.models.RTyreReminder;

import java.util.List;

public interface TyreReminderView {
    void getTyreReminderList(List<RTyreReminder> resultData);
    void onSuccess();

}
