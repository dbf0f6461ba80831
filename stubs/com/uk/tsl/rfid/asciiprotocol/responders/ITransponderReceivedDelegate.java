// Stand-in for com.uk.tsl.rfid.asciiprotocol.responders.ITransponderReceivedDelegate (TSL ASCII
// protocol SDK).
package com.uk.tsl.rfid.asciiprotocol.responders;

/**
 * Told each transponder of an inventory response; moreAvailable is false for the last one.
 */
public interface ITransponderReceivedDelegate
{
    void transponderReceived(TransponderData transponder, boolean moreAvailable);
}
