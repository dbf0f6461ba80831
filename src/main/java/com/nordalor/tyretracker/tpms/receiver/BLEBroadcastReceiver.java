/*
 * Receives broadcasts and only logs them: one line for every intent, plus a second line when the
 * action equals "BLE_UPDATES". Neither case changes any state or starts other work.
 */
package com.nordalor.tyretracker.tpms.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class BLEBroadcastReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        Log.i("BLEBroadcastReceiver","Received broadcast");
        // Here we will receive from the Broadcast service.
        String intentAction = intent.getAction();
        if (intentAction.equals("BLE_UPDATES"))
        {
            Log.i("BLEBroadcastReceiver","Received ble update from service!");
        }
    }
}
