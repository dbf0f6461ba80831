package com.nordalor.tyretracker.tpms.model;

/**
 * Why a BLE scan could not proceed, as SimpleScanCallback.onBleScanFailed reports it.
 */
public enum BleScanState {
    /**
     * Bluetooth is switched off.
     */
    BLUETOOTH_OFF,
    /**
     * The scanner refused or aborted the scan.
     */
    SCAN_FAILED
}
