package com.nordalor.tyretracker.tpms.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.nordalor.tyretracker.R;

/**
 * A started and bound service that shows a status notification and sends a local BLE_UPDATES
 * broadcast on each start.
 */
public class BroadcastService extends Service
{
    private final IBinder mBinder = new LocalBinder();

    private NotificationManager mNM;

    // Unique Identification Number for the Notification.
    // We use it on Notification start, and to cancel it.
    private int NOTIFICATION = R.string.local_service_started;

    public class LocalBinder extends Binder
    {
        /**
         * Package-private, so only callers in this package can reach the service through the
         * binder.
         */
        BroadcastService getService()
        {
            return BroadcastService.this;
        }
    }

    @Override
    public void onCreate()
    {
        // Must run before showNotification, which uses mNM.
        mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Display a notification about us starting.  We put an icon in the status bar.
        showNotification();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        Log.i("BroadcastService", "Received start id " + startId + ": " + intent);

        // Send an Intent with an action named "BLE_UPDATES".
        Intent i = new Intent("BLE_UPDATES");
        // Local broadcasts reach only receivers registered through LocalBroadcastManager in this
        // process, not ones in the manifest.
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(i);

        // Do not recreate the service if the system kills it.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy()
    {
        // Cancel the persistent notification.
        mNM.cancel(NOTIFICATION);
        // Tell the user we stopped.
        Toast.makeText(this, R.string.local_service_stopped, Toast.LENGTH_SHORT).show();
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return mBinder;
    }

    /**
     * Show a notification while this service is running.
     */
    private void showNotification()
    {
        // The string id matches NOTIFICATION, so the same number serves as both resource id and
        // notification id.
        CharSequence text = getText(R.string.local_service_started);

        // Set the info for the views that show in the notification panel.
        Notification notification = new Notification.Builder(this)
                .setSmallIcon(R.mipmap.ic_launcher)  // the status icon
                .setTicker(text)  // the status text
                .setWhen(System.currentTimeMillis())  // the time stamp
                .setContentTitle(getText(R.string.local_service_label))  // the label of the entry
                .setContentText(text)  // the contents of the entry
                .build();

        // Send the notification.
        mNM.notify(NOTIFICATION, notification);
    }
}
