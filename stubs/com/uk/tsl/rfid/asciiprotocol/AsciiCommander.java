// Stand-in for com.uk.tsl.rfid.asciiprotocol.AsciiCommander (TSL ASCII protocol SDK).
package com.uk.tsl.rfid.asciiprotocol;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.uk.tsl.rfid.asciiprotocol.commands.AsciiCommandBase;
import com.uk.tsl.rfid.asciiprotocol.device.ConnectionState;
import com.uk.tsl.rfid.asciiprotocol.device.IAsciiTransport;
import com.uk.tsl.rfid.asciiprotocol.device.Reader;
import com.uk.tsl.rfid.asciiprotocol.responders.IAsciiCommandResponder;
import com.uk.tsl.utils.Observable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sends commands to the current Reader and passes each answer on. An executed command takes its
 * own answer first, unless it is synchronous; the responders are then offered it in the order
 * they were added, until one claims it. The synchronous responder claims the answers to
 * synchronous commands and hands them to the command. Each change of the connection state is
 * broadcast locally as STATE_CHANGED_NOTIFICATION with a REASON_KEY extra.
 */
public class AsciiCommander
{
    public static final String STATE_CHANGED_NOTIFICATION = "com.uk.tsl.rfid.asciiprotocol.STATE_CHANGED_NOTIFICATION";
    public static final String REASON_KEY = "REASON";

    private static AsciiCommander sharedInstance;

    private final Context context;
    private final List<IAsciiCommandResponder> responders = new CopyOnWriteArrayList<IAsciiCommandResponder>();
    private final DeviceProperties deviceProperties = new DeviceProperties();
    private Reader reader;
    private ConnectionState notifiedState = ConnectionState.DISCONNECTED;
    private final Observable.Observer<IAsciiTransport> transportObserver =
            (observable, transport) -> notifyStateChanged("Transport changed");

    private AsciiCommander(Context context)
    {
        this.context = context;
    }

    /**
     * Only the first call makes the instance; later calls keep it.
     */
    public static void createSharedInstance(Context context)
    {
        if (sharedInstance == null)
        {
            sharedInstance = new AsciiCommander(context);
        }
    }

    public static AsciiCommander sharedInstance()
    {
        return sharedInstance;
    }

    public void clearResponders()
    {
        responders.clear();
    }

    public void addResponder(IAsciiCommandResponder responder)
    {
        responders.add(responder);
    }

    public void removeResponder(IAsciiCommandResponder responder)
    {
        responders.remove(responder);
    }

    public void addSynchronousResponder()
    {
        responders.add((command, answer) -> {
            if (!command.isSynchronous())
            {
                return false;
            }
            command.responseReceived(command, answer);
            return true;
        });
    }

    public void setReader(Reader newReader)
    {
        if (reader != null)
        {
            reader.transportDidChangeEvent().removeObserver(transportObserver);
        }
        reader = newReader;
        if (reader != null)
        {
            reader.transportDidChangeEvent().addObserver(transportObserver);
        }
        notifyStateChanged("Reader changed");
    }

    public ConnectionState getConnectionState()
    {
        final IAsciiTransport transport = (reader != null) ? reader.getActiveTransport() : null;
        return (transport != null) ? transport.connectionStatus().value() : ConnectionState.DISCONNECTED;
    }

    public boolean isConnected()
    {
        return getConnectionState() == ConnectionState.CONNECTED;
    }

    public String getConnectedDeviceName()
    {
        return isConnected() ? reader.getDisplayName() : null;
    }

    public DeviceProperties getDeviceProperties()
    {
        return deviceProperties;
    }

    /**
     * Returns once the answer is passed on; while not connected the command is not answered.
     */
    public void executeCommand(AsciiCommandBase command)
    {
        if (!isConnected())
        {
            return;
        }
        final List<String> answer = reader.answer(command);
        if (!command.isSynchronous())
        {
            command.responseReceived(command, answer);
        }
        for (IAsciiCommandResponder responder : responders)
        {
            if (responder != command && responder.responseReceived(command, answer))
            {
                break;
            }
        }
    }

    private void notifyStateChanged(String reason)
    {
        final ConnectionState state = getConnectionState();
        if (state != notifiedState)
        {
            notifiedState = state;
            LocalBroadcastManager.getInstance(context)
                    .sendBroadcast(new Intent(STATE_CHANGED_NOTIFICATION).putExtra(REASON_KEY, reason));
        }
    }
}
