// Stand-in for com.uk.tsl.rfid.asciiprotocol.responders.ICommandResponseLifecycleDelegate (TSL
// ASCII protocol SDK).
package com.uk.tsl.rfid.asciiprotocol.responders;

/**
 * Told when a response a command takes begins and when it ends.
 */
public interface ICommandResponseLifecycleDelegate
{
    void responseBegan();

    void responseEnded();
}
