package com.nordalor.tyretracker.rfid.inventory;

import android.util.Log;

import com.uk.tsl.rfid.asciiprotocol.commands.BarcodeCommand;
import com.uk.tsl.rfid.asciiprotocol.commands.FactoryDefaultsCommand;
import com.uk.tsl.rfid.asciiprotocol.commands.InventoryCommand;
import com.uk.tsl.rfid.asciiprotocol.enumerations.TriState;
import com.uk.tsl.rfid.asciiprotocol.responders.ICommandResponseLifecycleDelegate;
import com.uk.tsl.rfid.asciiprotocol.responders.ITransponderReceivedDelegate;
import com.uk.tsl.rfid.asciiprotocol.responders.TransponderData;
import com.uk.tsl.utils.HexEncoding;

import java.util.Locale;

/**
 * This model supports a basic inventory test
 */
public class InventoryModel extends ModelBase
{
    // Set true while the responders are registered with the commander
    private boolean mEnabled;

    // Set true when any transponder is seen - used to display a message if no transponders seen
    private boolean mAnyTagSeen;

    // The command used to perform inventories of transponders
    private InventoryCommand mInventoryCommand;

    // This responds to inventory responses that were not sent by this model
    //  and passes data to the application
    private InventoryCommand mInventoryResponder;

    // This responds to barcode responses that were not sent by this model
    //  and passes data to the application
    private BarcodeCommand mBarcodeResponder;

    public InventoryModel()
    {
        mInventoryCommand = new InventoryCommand();
        // With YES, each send first resets the reader's parameters, so only the settings held on
        // this command apply.
        mInventoryCommand.setResetParameters(TriState.YES);

        // Ensure all data is reported
        mInventoryCommand.setIncludeTransponderRssi(TriState.YES);
        mInventoryCommand.setIncludeChecksum(TriState.YES);
        mInventoryCommand.setIncludePC(TriState.YES);
        mInventoryCommand.setIncludeDateTime(TriState.YES);

        // Create a command to handle the responses to Inventory commands
        // Because this command is not sent by this class we must enable the capture of
        // responses that this command will not have sent.
        mInventoryResponder = new InventoryCommand();
        mInventoryResponder.setCaptureNonLibraryResponses(true);
        // Tell it what to do with the tags it 'hears'
        mInventoryResponder.setTransponderReceivedDelegate(new ITransponderReceivedDelegate()
        {
            // Never reset, so it counts every tag heard for the lifetime of this model, across all
            // batches and scans.
            int mTagsSeen = 0;

            @Override
            public void transponderReceived(TransponderData transponder, boolean moreAvailable)
            {
                mAnyTagSeen = true;

                // Locale.US keeps the digits ASCII; for example, RSSI -55, PC 0x3000 and CRC
                // 0x1A2B give "RSSI: -55  PC: 3000  CRC: 1A2B".
                String pc = String.format(Locale.US, "\nRSSI: %d  PC: %04X  CRC: %04X",
                                          transponder.getRssi(), transponder.getPc(), transponder.getCrc());
                // A tag reported without TID data shows an empty TID line rather than failing.
                String tid = (transponder.getTidData() == null) ? "" : HexEncoding.bytesToString(transponder.getTidData());
                // The index is taken before the increment, so the first tag ever heard is shown as
                // "# 0".
                String message = "EPC: " + transponder.getEpc() + pc + "\nTID: " + tid + "\n# " + mTagsSeen;
                sendMessageNotification(message);
                mTagsSeen++;

                // After the last transponder of this batch send a blank message
                if (!moreAvailable)
                {
                    // The empty message marks the end of a batch for whoever receives
                    // notifications.
                    sendMessageNotification("");
                    Log.d("TagCount", String.format("Tags seen: %s", mTagsSeen));
                }
            }
        });

        // Register for the start/end of the responses from an inventory command
        // so that we can record if any transponders were seen after an inventory
        mInventoryResponder.setResponseLifecycleDelegate(new ICommandResponseLifecycleDelegate()
        {
            @Override
            public void responseBegan()
            {
                // Reset the flag at the start of the response
                mAnyTagSeen = false;
            }

            @Override
            public void responseEnded()
            {
                // If this command was sent with TakeNoAction != Yes and no tag was seen in the response then report it
                if (!mAnyTagSeen && (mInventoryCommand.getTakeNoAction() != TriState.YES))
                {
                    sendMessageNotification("No transponders seen");
                }
                // Ensure future inventory commands are performed with TakeNoAction = No
                mInventoryCommand.setTakeNoAction(TriState.NO);
            }
        });

        // Create a command to handle the responses to Barcode commands
        // Because this command is not sent by this class we must enable the capture of
        // responses that this command will not have sent.
        mBarcodeResponder = new BarcodeCommand();
        mBarcodeResponder.setCaptureNonLibraryResponses(true);

        // Applies to barcode responses captured from the reader, not only to commands sent by this
        // class.
        mBarcodeResponder.setUseEscapeCharacter(TriState.YES);
        mBarcodeResponder.setBarcodeReceivedDelegate((barcode) -> {
            sendMessageNotification("BC: " + barcode);
        });
    }

    /**
     * Enables or disables tag scanning
     */
    public void setEnabled(boolean enabled)
    {
        // True only when the state actually changes, so repeated calls never add or remove the
        // responders twice.
        boolean shouldEnable = mEnabled != enabled;
        mEnabled = enabled;

        // Add or remove our responders automatically when enabled/disabled
        if (shouldEnable)
        {
            if (enabled)
            {
                getCommander().addResponder(mInventoryResponder);
                getCommander().addResponder(mBarcodeResponder);
            }
            else
            {
                getCommander().removeResponder(mInventoryResponder);
                getCommander().removeResponder(mBarcodeResponder);
            }
        }
    }

    /**
     * This is the shared instance; changes made to it reach the reader on the next
     * updateConfiguration or scan.
     */
    public InventoryCommand getCommand()
    {
        return mInventoryCommand;
    }

    /**
     * This performs a FactoryDefaults command
     */
    public void resetDevice()
    {
        // Does nothing when disconnected, and reports nothing either.
        if (getCommander().isConnected())
        {
            FactoryDefaultsCommand command = new FactoryDefaultsCommand();
            command.setResetParameters(TriState.YES);
            getCommander().executeCommand(command);
        }
    }

    /**
     * This sends an inventory command using TakeNoAction=Yes
     * This will update the device with any changes to the settings
     * without actually performing a scan for transponders
     */
    public void updateConfiguration()
    {
        if (getCommander().isConnected())
        {
            mInventoryCommand.setTakeNoAction(TriState.YES);
            getCommander().executeCommand(mInventoryCommand);
        }
    }

    /**
     * This sends an inventory command using TakeNoAction=No
     */
    public void scan()
    {
        // Runs first and blocks until the reader replies; a failure is reported, but the scan is
        // still sent.
        testForAntenna();
        if (getCommander().isConnected())
        {
            mInventoryCommand.setTakeNoAction(TriState.NO);
            getCommander().executeCommand(mInventoryCommand);
        }
    }

    /**
     * This tests if an antenna is connected
     */
    public void testForAntenna()
    {
        if (getCommander().isConnected())
        {
            // This uses a Synchronous version of the command to test for an antenna
            // That means that the command is sent and the response is handled by the command itself
            final InventoryCommand command = InventoryCommand.synchronousCommand();
            // No tags are read; this only checks that the reader can run an inventory at all.
            command.setTakeNoAction(TriState.YES);

            // Executing the command Synchronously the command regains control when the response has been received
            getCommander().executeCommand(command);

            // Check the command was successful
            if (command.isSuccessful() == false)
            {
                // If the command was not successful report the command errors
                sendMessageNotification("ER:Error! Code: " + command.getErrorCode() + " " + command.getMessages().toString());
            }
        }
    }
}
