// Stand-in for com.uk.tsl.rfid.asciiprotocol.commands.BarcodeCommand (TSL ASCII protocol SDK).
package com.uk.tsl.rfid.asciiprotocol.commands;

import com.uk.tsl.rfid.asciiprotocol.enumerations.TriState;
import com.uk.tsl.rfid.asciiprotocol.responders.IBarcodeReceivedDelegate;

import java.util.List;

/**
 * Reads barcodes; the reader answers it with its barcodes, and each barcode of a response this
 * command takes goes to the barcode delegate.
 */
public class BarcodeCommand extends AsciiCommandBase
{
    private IBarcodeReceivedDelegate barcodeReceivedDelegate;
    private TriState useEscapeCharacter;

    public void setBarcodeReceivedDelegate(IBarcodeReceivedDelegate barcodeReceivedDelegate)
    {
        this.barcodeReceivedDelegate = barcodeReceivedDelegate;
    }

    public void setUseEscapeCharacter(TriState useEscapeCharacter)
    {
        this.useEscapeCharacter = useEscapeCharacter;
    }

    @Override
    public boolean responseReceived(AsciiCommandBase command, List<String> answer)
    {
        if (command instanceof BarcodeCommand && accepts(command))
        {
            super.responseReceived(command, answer);
            if (barcodeReceivedDelegate != null)
            {
                for (String barcode : answer)
                {
                    barcodeReceivedDelegate.barcodeReceived(barcode);
                }
            }
        }
        return false;
    }
}
