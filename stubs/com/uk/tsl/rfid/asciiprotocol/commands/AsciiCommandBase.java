// Stand-in for the TSL ASCII protocol SDK's command base: what InventoryCommand, BarcodeCommand and
// FactoryDefaultsCommand share and what AsciiCommander.executeCommand takes.
package com.uk.tsl.rfid.asciiprotocol.commands;

import com.uk.tsl.rfid.asciiprotocol.enumerations.TriState;
import com.uk.tsl.rfid.asciiprotocol.responders.IAsciiCommandResponder;

import java.util.ArrayList;
import java.util.List;

/**
 * A command is also a responder: it takes the response to itself, and the responses to commands
 * it did not send only when it captures non-library responses. The stand-in reader answers every
 * command it receives, so a command is successful once answered and never has an error code or
 * messages.
 */
public abstract class AsciiCommandBase implements IAsciiCommandResponder
{
    /**
     * Set on commands made by synchronousCommand(); their response is claimed by the commander's
     * synchronous responder.
     */
    boolean synchronous;
    private boolean successful;
    private TriState resetParameters;
    private boolean captureNonLibraryResponses;

    public boolean isSynchronous()
    {
        return synchronous;
    }

    public boolean isSuccessful()
    {
        return successful;
    }

    public String getErrorCode()
    {
        return null;
    }

    public ArrayList<String> getMessages()
    {
        return new ArrayList<String>();
    }

    public void setResetParameters(TriState resetParameters)
    {
        this.resetParameters = resetParameters;
    }

    public void setCaptureNonLibraryResponses(boolean captureNonLibraryResponses)
    {
        this.captureNonLibraryResponses = captureNonLibraryResponses;
    }

    protected boolean accepts(AsciiCommandBase command)
    {
        return command == this || captureNonLibraryResponses;
    }

    /**
     * Marks its own response successful; subclasses then hand the answer to their delegates.
     * Returns false, so the response goes on to the next responders.
     */
    @Override
    public boolean responseReceived(AsciiCommandBase command, List<String> answer)
    {
        if (command == this)
        {
            successful = true;
        }
        return false;
    }
}
