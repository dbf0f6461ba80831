// Stand-in for com.uk.tsl.rfid.asciiprotocol.device.TransportType (TSL ASCII protocol SDK).
package com.uk.tsl.rfid.asciiprotocol.device;

/**
 * The ways a reader can be reached.
 */
public enum TransportType
{
    USB,
    BLUETOOTH
}
