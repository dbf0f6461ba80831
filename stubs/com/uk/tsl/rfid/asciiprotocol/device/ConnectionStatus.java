// Stand-in for com.uk.tsl.rfid.asciiprotocol.device.ConnectionStatus (TSL ASCII protocol SDK).
package com.uk.tsl.rfid.asciiprotocol.device;

import com.uk.tsl.utils.Observable;

/**
 * A transport's connection state; observers are told each new state.
 */
public class ConnectionStatus extends Observable<ConnectionState>
{
    private volatile ConnectionState value = ConnectionState.DISCONNECTED;

    public ConnectionState value()
    {
        return value;
    }

    /**
     * Setting the state it already has tells nobody.
     */
    public void setValue(ConnectionState newValue)
    {
        if (value != newValue)
        {
            value = newValue;
            notifyObservers(newValue);
        }
    }
}
