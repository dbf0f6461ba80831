package com.nordalor.tyretracker.rfid.inventory;

import android.os.Handler;

import com.uk.tsl.rfid.asciiprotocol.AsciiCommander;

/**
 * Base of the reader models: holds the AsciiCommander the model sends commands through and the
 * Handler its owner receives the model's messages on.
 */
public class ModelBase {

    /**
     * Message code of a text notification; the message's obj is the String.
     */
    public static final int MESSAGE_NOTIFICATION = 2;

    private AsciiCommander mCommander;

    private Handler mHandler;

    public AsciiCommander getCommander() {
        return mCommander;
    }

    public void setCommander(AsciiCommander commander) {
        mCommander = commander;
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    /**
     * Posts the text to the owner's Handler; without a Handler the text is dropped.
     */
    protected void sendMessageNotification(String message) {
        if (mHandler != null) {
            mHandler.obtainMessage(MESSAGE_NOTIFICATION, message).sendToTarget();
        }
    }
}
