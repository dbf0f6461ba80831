package com.nordalor.tyretracker.tpms.model;

import android.bluetooth.BluetoothDevice;

/**
 * A simplified scan 'all' callback, the raw data will be provided
 */
public interface SimpleScanCallback {
    /**
     * Receives the raw advertising bytes for each device found.
     */
    public void onBleScan(BluetoothDevice device, int rssi, byte[] scanRecord);
    /**
     * Called with the scan state instead of a device when a scan cannot proceed.
     */
    public void onBleScanFailed(BleScanState scanState);
}
