// Stand-in for com.uk.tsl.rfid.asciiprotocol.commands.InventoryCommand (TSL ASCII protocol SDK).
package com.uk.tsl.rfid.asciiprotocol.commands;

import com.uk.tsl.rfid.asciiprotocol.enumerations.QuerySession;
import com.uk.tsl.rfid.asciiprotocol.enumerations.TriState;
import com.uk.tsl.rfid.asciiprotocol.responders.ICommandResponseLifecycleDelegate;
import com.uk.tsl.rfid.asciiprotocol.responders.ITransponderReceivedDelegate;
import com.uk.tsl.rfid.asciiprotocol.responders.TransponderData;

import java.util.Date;
import java.util.List;

/**
 * Reads the transponders in range; with TakeNoAction YES the reader only takes the settings. A
 * response this command takes begins and ends through the lifecycle delegate, with each
 * transponder handed to the transponder delegate in between. PC, checksum and time are reported
 * as the sent command asks; the stand-in reader has no radio, so RSSI and TID are never reported
 * and power, session and FastId change nothing.
 */
public class InventoryCommand extends AsciiCommandBase
{
    private TriState takeNoAction;
    private TriState includeTransponderRssi;
    private TriState includeChecksum;
    private TriState includePC;
    private TriState includeDateTime;
    private TriState usefastId;
    private QuerySession querySession;
    private int outputPower;
    private ITransponderReceivedDelegate transponderReceivedDelegate;
    private ICommandResponseLifecycleDelegate responseLifecycleDelegate;

    public static InventoryCommand synchronousCommand()
    {
        final InventoryCommand command = new InventoryCommand();
        command.synchronous = true;
        return command;
    }

    public TriState getTakeNoAction()
    {
        return takeNoAction;
    }

    public void setTakeNoAction(TriState takeNoAction)
    {
        this.takeNoAction = takeNoAction;
    }

    public void setIncludeTransponderRssi(TriState includeTransponderRssi)
    {
        this.includeTransponderRssi = includeTransponderRssi;
    }

    public void setIncludeChecksum(TriState includeChecksum)
    {
        this.includeChecksum = includeChecksum;
    }

    public void setIncludePC(TriState includePC)
    {
        this.includePC = includePC;
    }

    public void setIncludeDateTime(TriState includeDateTime)
    {
        this.includeDateTime = includeDateTime;
    }

    public void setUsefastId(TriState usefastId)
    {
        this.usefastId = usefastId;
    }

    public void setQuerySession(QuerySession querySession)
    {
        this.querySession = querySession;
    }

    public void setOutputPower(int outputPower)
    {
        this.outputPower = outputPower;
    }

    public void setTransponderReceivedDelegate(ITransponderReceivedDelegate transponderReceivedDelegate)
    {
        this.transponderReceivedDelegate = transponderReceivedDelegate;
    }

    public void setResponseLifecycleDelegate(ICommandResponseLifecycleDelegate responseLifecycleDelegate)
    {
        this.responseLifecycleDelegate = responseLifecycleDelegate;
    }

    @Override
    public boolean responseReceived(AsciiCommandBase command, List<String> answer)
    {
        if (command instanceof InventoryCommand && accepts(command))
        {
            super.responseReceived(command, answer);
            final InventoryCommand sent = (InventoryCommand) command;
            if (responseLifecycleDelegate != null)
            {
                responseLifecycleDelegate.responseBegan();
            }
            if (transponderReceivedDelegate != null)
            {
                for (int i = 0; i < answer.size(); i++)
                {
                    transponderReceivedDelegate.transponderReceived(sent.transponder(answer.get(i)), i < answer.size() - 1);
                }
            }
            if (responseLifecycleDelegate != null)
            {
                responseLifecycleDelegate.responseEnded();
            }
        }
        return false;
    }

    /**
     * The reply for one EPC (hex text) with what this command asks to be included. The PC word
     * holds the EPC length in 16-bit words in bits 15 to 11 (a 24-digit EPC gives 3000); the
     * checksum is the EPC Gen2 CRC-16 over PC and EPC.
     */
    private TransponderData transponder(String epc)
    {
        final int pc = (epc.length() / 4) << 11;
        final byte[] pcAndEpc = new byte[2 + epc.length() / 2];
        pcAndEpc[0] = (byte) (pc >> 8);
        pcAndEpc[1] = (byte) pc;
        for (int i = 2; i < pcAndEpc.length; i++)
        {
            pcAndEpc[i] = (byte) Integer.parseInt(epc.substring(2 * i - 4, 2 * i - 2), 16);
        }
        int crc = 0xFFFF;
        for (byte b : pcAndEpc)
        {
            crc ^= (b & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++)
            {
                crc = ((crc & 0x8000) != 0) ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        crc = ~crc & 0xFFFF;
        return new TransponderData(includeChecksum == TriState.YES ? crc : null, epc, null, false, false,
                includePC == TriState.YES ? pc : null, null, null, null,
                includeDateTime == TriState.YES ? new Date() : null, null, null, null, 0);
    }
}
