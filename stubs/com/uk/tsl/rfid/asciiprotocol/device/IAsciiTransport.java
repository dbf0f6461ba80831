// Stand-in for com.uk.tsl.rfid.asciiprotocol.device.IAsciiTransport (TSL ASCII protocol SDK),
// implemented by the first commit's BluetoothAsciiTransport and UsbAsciiTransport.
package com.uk.tsl.rfid.asciiprotocol.device;

import com.uk.tsl.utils.Observable;

import java.util.ArrayList;

/**
 * A line-based link to one reader.
 */
public interface IAsciiTransport
{
    TransportType type();

    String id();

    String getDisplayName();

    String getDisplayInfoLine();

    boolean connect();

    void disconnect();

    ConnectionStatus connectionStatus();

    Observable<ArrayList<String>> linesReceivedEvent();

    void writeLine(String line);
}
