/*
 * Event object holding one int flag that is fixed at construction.
 */
package com.nordalor.tyretracker.events;

public class ImageSelectEvent {
    private int flag;
    public ImageSelectEvent(int flag){

        this.flag = flag;
    }

    public int getFlag() {
        return flag;
    }
}
