/*
 * Keeps an observable list of Bluetooth transports in step with the adapter's bonded devices,
 * matched by device address. The constructor throws when the device has no Bluetooth adapter.
 * Otherwise it registers a bond-state receiver on the application context, so a device being
 * bonded or unbonded adds or removes its transport as it happens. syncBondedDevices reconciles the
 * whole list at once. Both paths fire addedEvent or removedEvent for each change, so listeners can
 * attach or detach readers.
 */
package com.uk.tsl.rfid.asciiprotocol.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

class BluetoothTransportManager
{
    private Context context = null;
    private BluetoothAdapter bluetoothAdapter = null;
    /**
     * Entries are found by id(), the device MAC address; addDevice skips an address that is
     * already present.
     */
    private ObservableList<BluetoothAsciiTransport> transports = new ObservableList<BluetoothAsciiTransport>();

    public ObservableList<BluetoothAsciiTransport> getTransports()
    {
        return transports;
    }

    public BluetoothTransportManager(final Context context_) throws Exception
    {
        context = context_;
        transports = new ObservableList<BluetoothAsciiTransport>();

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null)
        {
            // Device does not support Bluetooth
            throw new Exception("Bluetooth is not available on this device");
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.setPriority(500);
        // Registered on the application context rather than the context passed in.
        context.getApplicationContext().registerReceiver(bondStateReceiver, filter);
    }

    private final BroadcastReceiver bondStateReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            final String action = intent.getAction();
            Log.d("TSLBtTransportManager", "BT Device Notification: " + action + " (" + this.toString() + ")");
            synchronized (this)
            {
                // The device whose bond state changed comes from the intent extra; its current
                // bond state is then read from the device itself, not from the intent.
                BluetoothDevice btDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action))
                {
                    final int bondState = btDevice.getBondState();
                    // Any bond state other than the two tested leaves the list unchanged.
                    if (bondState == 10) // Unbonded
                    {
                        Log.d("TSLBtTransportManager", "BT Device Unbonded...");
                        removeDevice(context, btDevice);
                    }
                    else
                    {
                        if (bondState == 12) // Bonded
                        {
                            Log.d("TSLBtTransportManager", "BT Device Bonded...");
                            addDevice(context, btDevice);
                        }
                    }
                }
            }
        }
    };

    /**
     * Reconciles in three passes: collect the address of each bonded device and note those with no
     * transport, remove transports whose address is no longer bonded, then add the new devices.
     * Removals come first, and each fires its event. Example: with A and B bonded and transports
     * for B and C, C is removed and then A is added.
     */
    public void syncBondedDevices()
    {
        ArrayList<BluetoothDevice> devicesToAdd = new ArrayList<BluetoothDevice>();
        final ArrayList<String> btDevices = new ArrayList<String>();

        for (BluetoothDevice device : bluetoothAdapter.getBondedDevices())
        {
            Log.d("TSLBtTransportManager", String.format("Device Found (enumerating): %s", device.getName()));
            final String snr = device.getAddress();
            btDevices.add(snr);
            if (findTransportById(snr) == null)
            {
                Log.d("TSLBtTransportManager", String.format("Adding:\nDevice: %s\nS/N: %s", device.getName(), snr));
                devicesToAdd.add(device);
            }
        }
        
        final List<BluetoothAsciiTransport> listOfActiveTransports = transports.list();
        ArrayList<BluetoothAsciiTransport> toBeRemoved = new ArrayList<BluetoothAsciiTransport>();
        for (BluetoothAsciiTransport transport : listOfActiveTransports)
        {
            if (btDevices.contains(transport.id()) == false)
            {
                toBeRemoved.add(transport);
            }
        }
        
        // Sync Transports list with the enumerated Bluetooth devices W.R.T. transports that should be removed
        for (BluetoothAsciiTransport transport : toBeRemoved)
        {
            transports.remove(transport);
            // Listeners are notified only after the transport has left the list.
            transports.removedEvent().notifyObservers(transport);
        }
        
        // Sync the new devices
        for (BluetoothDevice device : devicesToAdd)
        {
            // addDevice checks the address again under the lock, so a device that a bond broadcast
            // added in the meantime is not added twice.
            addDevice(this.context, device);
        }
    }

    private BluetoothAsciiTransport findTransportById(final String snr)
    {
        final List<BluetoothAsciiTransport> listOfActiveTransports = transports.list();

        for (BluetoothAsciiTransport transport : listOfActiveTransports)
        {
            // Transports with a null id are skipped rather than compared.
            if (transport.id() != null)
            {
                if (transport.id().equals(snr))
                {
                    return transport;
                }
            }
        }
        return null;
    }

    /**
     * The lookup and the add run together under the manager's lock, so calls from the receiver and
     * from syncBondedDevices cannot both add the same address.
     */
    private void addDevice(final Context context, final BluetoothDevice device)
    {
        synchronized (this)
        {
            if (findTransportById(device.getAddress()) == null)
            {
                Log.d("TSLBtTransportManager", "Adding device: " + device.getName());
                final BluetoothAsciiTransport transport = new BluetoothAsciiTransport(bluetoothAdapter, device,
                    context);
                transports.add(transport);
                transports.addedEvent().notifyObservers(transport);
            }
            else
            {
                Log.d("TSLBtTransportManager", "Device already added!");
            }
        }
    }

    private void removeDevice(final Context context, final BluetoothDevice btDevice)
    {
        // Unknown addresses are ignored, so an unbond broadcast for a device that was never added
        // changes nothing.
        final BluetoothAsciiTransport transport = findTransportById(btDevice.getAddress());
        if (transport != null)
        {
            transports.remove(transport);
            transports.removedEvent().notifyObservers(transport);
        }
    }

    public void pause()
    {
    }

    public void resume()
    {
    }
}
