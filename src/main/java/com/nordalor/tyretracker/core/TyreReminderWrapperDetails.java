package com.nordalor.tyretracker.core;

import com.nordalor.tyretracker.models.RTyreReminder;

import java.util.List;

/**
 * Response envelope for tyre reminders. Each field is null when the response omits it.
 */
public class TyreReminderWrapperDetails {
    private Boolean success;
    private List<RTyreReminder> tyreReminders;
    private String error;

    public Boolean getSuccess() {
        return success;
    }

    public List<RTyreReminder> getTyreReminders() {
        return tyreReminders;
    }

    public String getError() {
        return error;
    }
}
