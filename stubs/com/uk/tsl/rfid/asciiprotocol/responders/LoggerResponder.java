// Stand-in for com.uk.tsl.rfid.asciiprotocol.responders.LoggerResponder (TSL ASCII protocol SDK).
package com.uk.tsl.rfid.asciiprotocol.responders;

import android.util.Log;

import com.uk.tsl.rfid.asciiprotocol.commands.AsciiCommandBase;

import java.util.List;

/**
 * Logs every response and claims none.
 */
public class LoggerResponder implements IAsciiCommandResponder
{
    @Override
    public boolean responseReceived(AsciiCommandBase command, List<String> answer)
    {
        Log.d("LoggerResponder", command.getClass().getSimpleName() + " answered: " + answer);
        return false;
    }
}
