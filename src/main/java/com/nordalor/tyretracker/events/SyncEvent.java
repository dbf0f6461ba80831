/*
 * Event object carrying a single int flag set only by its constructor.
 */
package com.nordalor.tyretracker.events;

public class SyncEvent {

    private int flag;

    public SyncEvent(int flag){

        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }
}
