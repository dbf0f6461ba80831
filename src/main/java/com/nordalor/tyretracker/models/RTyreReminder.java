/*
 * Groups a list of Reminder objects under one AssetId for Realm storage; on an unmanaged instance
 * the reminders field stays null until setReminders assigns a list.
 */
package com.nordalor.tyretracker.models;

import io.realm.RealmList;
import io.realm.RealmObject;

public class RTyreReminder extends RealmObject {

    private int AssetId;


    public RealmList<Reminder> getReminders() {
        return reminders;
    }

    public void setReminders(RealmList<Reminder> reminders) {
        this.reminders = reminders;
    }

    private RealmList<Reminder> reminders;

    public int getAssetId() {
        return AssetId;
    }

    public void setAssetId(int assetId) {
        AssetId = assetId;
    }
}
