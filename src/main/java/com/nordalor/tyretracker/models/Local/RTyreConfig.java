package com.nordalor.tyretracker.models.Local;

import io.realm.RealmObject;

/**
 * Realm-persisted tyre settings of the company: whether a fitment needs a ticket number, whether
 * the odometer must be typed in, and whether removal and rotation ask for tread depths.
 */
public class RTyreConfig extends RealmObject {

    private boolean fitmentTicket;

    private boolean manualOdo;

    private boolean removeDepth;

    private boolean rotationDepth;

    public boolean getFitmentTicket() {
        return fitmentTicket;
    }

    public boolean getManualOdo() {
        return manualOdo;
    }

    public boolean getRemoveDepth() {
        return removeDepth;
    }

    public boolean getRotationDepth() {
        return rotationDepth;
    }
}
