// Stand-in for com.uk.tsl.rfid.asciiprotocol.device.Reader (TSL ASCII protocol SDK). The reader
// device is played by this class: once connected through one of its transports it answers
// inventories with the EPCs in TRANSPONDER_EPCS and barcode commands with BARCODES.
package com.uk.tsl.rfid.asciiprotocol.device;

import com.uk.tsl.rfid.asciiprotocol.commands.AsciiCommandBase;
import com.uk.tsl.rfid.asciiprotocol.commands.BarcodeCommand;
import com.uk.tsl.rfid.asciiprotocol.commands.InventoryCommand;
import com.uk.tsl.rfid.asciiprotocol.enumerations.TriState;
import com.uk.tsl.utils.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One reader and the transports (USB, Bluetooth) it can be reached through; one of them is the
 * active transport. Observers of transportDidChangeEvent are told when the active transport or
 * its connection state changes. The stand-in reader reports no device properties, so its serial
 * number is only what the ReaderManager sets.
 */
public class Reader
{
    /**
     * The transponders in the reader's field, as EPC hex text.
     */
    public static final List<String> TRANSPONDER_EPCS = new CopyOnWriteArrayList<String>();
    /**
     * The barcodes the reader's scanner reads.
     */
    public static final List<String> BARCODES = new CopyOnWriteArrayList<String>();

    /**
     * What is kept per reader: a persisted id (0 until persisted), the Bluetooth address and USB
     * serial number it was seen on, and the transport type it last connected over. Persisted as
     * "&lt;id&gt;_&lt;bluetooth&gt;_&lt;usb&gt;_&lt;last type&gt;", with "null" for a missing value.
     */
    public static class ReaderSettings
    {
        public int id;
        private String bluetoothId;
        private String usbId;
        private TransportType lastTransportType;

        ReaderSettings()
        {
        }

        public ReaderSettings(String persisted)
        {
            final String[] values = persisted.substring(1, persisted.length() - 1).split(">_<", -1);
            id = Integer.parseInt(values[0]);
            bluetoothId = "null".equals(values[1]) ? null : values[1];
            usbId = "null".equals(values[2]) ? null : values[2];
            lastTransportType = "null".equals(values[3]) ? null : TransportType.valueOf(values[3]);
        }

        public String toPersistedString()
        {
            return String.format(Locale.US, "<%d>_<%s>_<%s>_<%s>", id, bluetoothId, usbId, lastTransportType);
        }

        /**
         * Takes the persisted id and last transport type, and the transport ids it holds.
         */
        public void restoreFrom(ReaderSettings settings)
        {
            id = settings.id;
            lastTransportType = settings.lastTransportType;
            if (settings.bluetoothId != null)
            {
                bluetoothId = settings.bluetoothId;
            }
            if (settings.usbId != null)
            {
                usbId = settings.usbId;
            }
        }

        public boolean matchesTransport(IAsciiTransport transport)
        {
            final String knownId = (transport.type() == TransportType.BLUETOOTH) ? bluetoothId : usbId;
            return knownId != null && knownId.equals(transport.id());
        }
    }

    private final List<IAsciiTransport> transports = new CopyOnWriteArrayList<IAsciiTransport>();
    private volatile IAsciiTransport activeTransport;
    private final ReaderSettings settings = new ReaderSettings();
    private final Observable<IAsciiTransport> transportDidChangeEvent = new Observable<IAsciiTransport>();
    private final Observable<Reader> devicePropertiesChangedEvent = new Observable<Reader>();
    private final Observable.Observer<ConnectionState> statusObserver =
            (observable, state) -> transportDidChangeEvent.notifyObservers(activeTransport);
    private boolean allowMultipleTransports;
    private String serialNumber;

    /**
     * The device's answer to a command: the EPCs in its field for an inventory that takes action,
     * its barcodes for a barcode command, nothing otherwise.
     */
    public List<String> answer(AsciiCommandBase command)
    {
        if (command instanceof InventoryCommand && ((InventoryCommand) command).getTakeNoAction() != TriState.YES)
        {
            return new ArrayList<String>(TRANSPONDER_EPCS);
        }
        if (command instanceof BarcodeCommand)
        {
            return new ArrayList<String>(BARCODES);
        }
        return new ArrayList<String>();
    }

    /**
     * Connects over the last transport type used, else over USB, else over the first transport.
     */
    public boolean connect()
    {
        if (settings.lastTransportType != null && hasTransportOfType(settings.lastTransportType))
        {
            return connect(settings.lastTransportType);
        }
        if (hasTransportOfType(TransportType.USB))
        {
            return connect(TransportType.USB);
        }
        return !transports.isEmpty() && connect(transports.get(0).type());
    }

    /**
     * Makes the transport of that type the active one and starts connecting it.
     */
    public boolean connect(TransportType type)
    {
        for (IAsciiTransport transport : transports)
        {
            if (transport.type() == type)
            {
                setActiveTransport(transport);
                settings.lastTransportType = type;
                return transport.connect();
            }
        }
        return false;
    }

    public void disconnect()
    {
        final IAsciiTransport transport = activeTransport;
        if (transport != null)
        {
            transport.disconnect();
        }
    }

    public boolean isConnected()
    {
        final IAsciiTransport transport = activeTransport;
        return transport != null && transport.connectionStatus().value() == ConnectionState.CONNECTED;
    }

    public IAsciiTransport getActiveTransport()
    {
        return activeTransport;
    }

    public TransportType getLastTransportType()
    {
        return settings.lastTransportType;
    }

    private void setActiveTransport(IAsciiTransport transport)
    {
        if (activeTransport != transport)
        {
            if (activeTransport != null)
            {
                activeTransport.connectionStatus().removeObserver(statusObserver);
            }
            activeTransport = transport;
            if (transport != null)
            {
                transport.connectionStatus().addObserver(statusObserver);
            }
            transportDidChangeEvent.notifyObservers(transport);
        }
    }

    public void addTransport(IAsciiTransport transport)
    {
        transports.add(transport);
        if (transport.type() == TransportType.BLUETOOTH)
        {
            settings.bluetoothId = transport.id();
        }
        else
        {
            settings.usbId = transport.id();
        }
    }

    public void removeTransport(IAsciiTransport transport)
    {
        transports.remove(transport);
        if (activeTransport == transport)
        {
            setActiveTransport(null);
        }
    }

    public boolean hasTransport(IAsciiTransport transport)
    {
        return transports.contains(transport);
    }

    public boolean hasTransports()
    {
        return !transports.isEmpty();
    }

    public boolean hasTransportOfType(TransportType type)
    {
        for (IAsciiTransport transport : transports)
        {
            if (transport.type() == type)
            {
                return true;
            }
        }
        return false;
    }

    public boolean matchesTransport(IAsciiTransport transport)
    {
        return settings.matchesTransport(transport);
    }

    /**
     * The reader with a persisted id (else the first) keeps the other's transports and is
     * returned.
     */
    public static Reader mergeReaders(Reader first, Reader second)
    {
        final Reader kept = (first.settings.id != 0 || second.settings.id == 0) ? first : second;
        final Reader merged = (kept == first) ? second : first;
        final IAsciiTransport mergedActive = merged.activeTransport;
        for (IAsciiTransport transport : merged.transports)
        {
            merged.removeTransport(transport);
            kept.addTransport(transport);
        }
        if (kept.activeTransport == null && mergedActive != null)
        {
            kept.setActiveTransport(mergedActive);
        }
        return kept;
    }

    public boolean isSameAs(Reader reader)
    {
        return serialNumber != null && serialNumber.equals(reader.getSerialNumber());
    }

    /**
     * The active transport's name, else the first transport's.
     */
    public String getDisplayName()
    {
        final IAsciiTransport transport = displayTransport();
        return (transport != null) ? transport.getDisplayName() : serialNumber;
    }

    public String getDisplayInfoLine()
    {
        final IAsciiTransport transport = displayTransport();
        return (transport != null) ? transport.getDisplayInfoLine() : serialNumber;
    }

    private IAsciiTransport displayTransport()
    {
        final IAsciiTransport transport = activeTransport;
        return (transport != null || transports.isEmpty()) ? transport : transports.get(0);
    }

    public boolean allowMultipleTransports()
    {
        return allowMultipleTransports;
    }

    public void setAllowMultipleTransports(boolean allowMultipleTransports)
    {
        this.allowMultipleTransports = allowMultipleTransports;
    }

    public String getSerialNumber()
    {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber)
    {
        this.serialNumber = serialNumber;
    }

    public ReaderSettings getSettings()
    {
        return settings;
    }

    public Observable<IAsciiTransport> transportDidChangeEvent()
    {
        return transportDidChangeEvent;
    }

    public Observable<Reader> devicePropertiesChangedEvent()
    {
        return devicePropertiesChangedEvent;
    }
}
