// Stand-in for the TSL ASCII protocol SDK's responder type: what AsciiCommander passes each
// reader response to (commands, LoggerResponder and the synchronous responder).
package com.uk.tsl.rfid.asciiprotocol.responders;

import com.uk.tsl.rfid.asciiprotocol.commands.AsciiCommandBase;

import java.util.List;

/**
 * Offered each response in turn; a responder that claims it returns true, and the responders
 * after it are not offered it.
 */
public interface IAsciiCommandResponder
{
    /**
     * @param command the command the reader answered
     * @param answer  what the reader answered with: EPCs for an inventory, barcodes for a barcode
     *                command, nothing otherwise
     */
    boolean responseReceived(AsciiCommandBase command, List<String> answer);
}
