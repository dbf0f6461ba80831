// Stand-in for com.uk.tsl.rfid.asciiprotocol.device.ConnectionState (TSL ASCII protocol SDK).
package com.uk.tsl.rfid.asciiprotocol.device;

/**
 * The states of a transport's connection to a reader.
 */
public enum ConnectionState
{
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    LOST
}
