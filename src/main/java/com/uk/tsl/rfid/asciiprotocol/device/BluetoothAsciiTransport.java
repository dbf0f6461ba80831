/*
 * Connects to a Bluetooth device over an RFCOMM socket and exchanges newline-delimited text with
 * it. connect() starts a ConnectThread that opens the socket off the caller's thread. If the
 * status is still CONNECTING when the socket is ready, it hands the socket to onConnected, which
 * starts a ConnectedThread. That thread reads lines and publishes each through linesReceivedEvent,
 * while writeLine sends bytes through the same thread's output stream. The status moves from
 * DISCONNECTED to CONNECTING to CONNECTED, or to DISCONNECTED or LOST on failure; disconnect()
 * cancels both threads and resets it to DISCONNECTED. The transport's monitor guards the two
 * thread fields, which both callers and worker threads change.
 */
package com.uk.tsl.rfid.asciiprotocol.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.util.Log;

import com.uk.tsl.utils.Observable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.UUID;

class BluetoothAsciiTransport implements IAsciiTransport
{
    @Override
    public TransportType type()
    {
        return TransportType.BLUETOOTH;
    }

    @Override
    public String id()
    {
        // The MAC address serves as the id, which the transport manager uses to match transports
        // to bonded devices; with no device an empty string is returned.
        return (bluetoothDevice != null ? bluetoothDevice.getAddress() : "");
    }

    @Override
    public String getDisplayName()
    {
        return (bluetoothDevice != null) ? bluetoothDevice.getName() : "Unknown BT Device";
    }

    @Override
    public String getDisplayInfoLine()
    {
        return "MAC: " + id();
    }

    public BluetoothAsciiTransport(final BluetoothAdapter adapter, final BluetoothDevice device, final Context context)
    {
        // The status starts at DISCONNECTED because connect() refuses to start from any other
        // state.
        connectionStatus().setValue(ConnectionState.DISCONNECTED);
        
        bluetoothAdapter = adapter;
        bluetoothDevice = device;
    }

    private ConnectionStatus status = new ConnectionStatus();
    private Observable<java.util.ArrayList<java.lang.String>> linesReceivedObservable = new Observable<java.util.ArrayList<java.lang.String>>();

    private ConnectThread connectThread = null;
    private ConnectedThread connectedThread = null;
    private BluetoothAdapter bluetoothAdapter = null;
    private BluetoothDevice bluetoothDevice = null;

    /**
     * Time of the last successful write in milliseconds, set by ConnectedThread.write and read by
     * keepAlive; it stays 0 until the first write, so the first line received always triggers a
     * keep-alive newline.
     */
    private long lastWriteTime;

    /**
     * Both constants hold the same UUID; the secure socket path uses the first and the insecure
     * path the second.
     */
    private static final UUID sppUuid = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");
    private static final UUID insecureSppUuid = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");

    @Override
    public synchronized boolean connect()
    {
        // Any state other than DISCONNECTED refuses a new attempt, including LOST after a failed
        // writeLine, so disconnect() must run first to reset the status.
        if (connectionStatus().value() != ConnectionState.DISCONNECTED)
        {
            return false;
        }
        // A leftover connect thread also blocks a new attempt, so only one connection attempt runs
        // at a time.
        if (connectThread != null)
        {
            Log.e("BtAsciiTransport", String.format("Non-null: Thread = %s ", connectThread));
            return false;
        }
        connectionStatus().setValue(ConnectionState.CONNECTING);

        // Always asks for an insecure RFCOMM socket; the secure branch of ConnectThread is not
        // reached from here.
        connectThread = new ConnectThread(bluetoothDevice, false);
        connectThread.start();
        return true;
    }

    @Override
    public void disconnect()
    {
        closeConnections();
    }

    @Override
    public ConnectionStatus connectionStatus()
    {
        return status;
    }

    /**
     * Return an event via which line-by-line responses are notified.
     */
    @Override
    public Observable<java.util.ArrayList<java.lang.String>> linesReceivedEvent()
    {
        return linesReceivedObservable;
    }

    @Override
    public void writeLine(String data)
    {
        // Writes are dropped without notice unless the status is CONNECTED, and the bytes are sent
        // exactly as given, with no newline added here.
        if (connectionStatus().value() != ConnectionState.CONNECTED)
        {
            return;
        }
        try
        {
            final ConnectedThread conn;
            // The thread reference is read under the lock, but the write runs outside it, so a
            // slow write does not block connect, disconnect or onConnected; a null reference
            // throws and is handled below like any other failure.
            synchronized (this)
            {
                conn = connectedThread;
            }
            conn.write(data.getBytes());
        }
        catch (Exception e)
        {
            Log.e("BtAsciiTransport", "Exception during writeLine", e);
            // Reports LOST rather than DISCONNECTED, which keeps connect() refusing until
            // disconnect() resets the status.
            connectionStatus().setValue(ConnectionState.LOST);
            synchronized (this)
            {
                if (connectedThread != null)
                {
                    connectedThread.cancel();
                    connectedThread = null;
                }
            }
        }
    }

    /**
     * Cancels the connect attempt, then the reader, then reports DISCONNECTED; a ConnectThread
     * still running sees the changed status and closes its socket instead of handing it over.
     */
    synchronized void closeConnections()
    {
        if (connectThread != null)
        {
            connectThread.cancel();
            connectThread = null;
        }

        if (connectedThread != null)
        {
            connectedThread.cancel();
            connectedThread = null;
        }

        connectionStatus().setValue(ConnectionState.DISCONNECTED);
    }

    private class ConnectThread extends Thread
    {
        private String connectionType;
        private BluetoothSocket socket;
        private final BluetoothDevice device;

        public ConnectThread(BluetoothDevice device, boolean secure)
        {
            this.device = device;
            BluetoothSocket tmp = null;
            connectionType = secure ? "Secure" : "Insecure";

            try
            {
                // A failure to create the socket is only logged; socket stays null, and run() then
                // reports DISCONNECTED without trying to connect.
                tmp = (secure) ? device.createRfcommSocketToServiceRecord(sppUuid) :
                    device.createInsecureRfcommSocketToServiceRecord(insecureSppUuid);
            }
            catch (Exception e)
            {
                Log.e("BtAsciiTransport", "Socket Type: " + connectionType + " create() failed", e);
            }

            socket = tmp;
        }

        @Override
        public void run()
        {
            setName("ConnectThread" + connectionType);
            // Stops any running device discovery before the blocking connect.
            bluetoothAdapter.cancelDiscovery();

            if (socket == null)
            {
                synchronized (BluetoothAsciiTransport.this)
                {
                    connectThread = null;
                }
                connectionStatus().setValue(ConnectionState.DISCONNECTED);
                return;
            }

            try
            {
                socket.connect();
            }
            catch (IOException se)
            {
                Log.e("BtAsciiTransport", se.toString());

                // Try to connect in a different way, if we can.
                try
                {
                    // Fallback: uses reflection to open an RFCOMM socket on channel 1 directly
                    // rather than by UUID, then connects it.
                    Method m = device.getClass().getMethod("createRfcommSocket", new Class[] { int.class });
                    socket = (BluetoothSocket)m.invoke(device, 1);
                    socket.connect();
                }
                catch (Exception e2)
                {
                    try
                    {
                        synchronized (this)
                        {
                            socket.close();
                        }
                    }
                    catch (IOException e)
                    {
                        Log.e("BtAsciiTransport", "unable to close() " + connectionType
                            + " socket during connection failure", e);
                    }

                    // After a failed fallback the status is DISCONNECTED, so the check below takes
                    // the close branch.
                    connectionStatus().setValue(ConnectionState.DISCONNECTED);
                }
            }

            synchronized (BluetoothAsciiTransport.this)
            {
                // Cleared before onConnected runs, because onConnected cancels any non-null
                // connectThread, and that would close the very socket being handed over.
                connectThread = null;
            }

            // Proceeds only if the status is still CONNECTING. A disconnect during the attempt
            // changes the status, and the socket is then closed instead of handed over.
            if (connectionStatus().value() == ConnectionState.CONNECTING)
            {
                onConnected(socket, device, connectionType);
            }
            else
            {
                try
                {
                    socket.close();
                }
                catch (IOException e)
                {
                    Log.e("BtAsciiTransport", "unable to close() " + connectionType + " socket", e);
                }
            }
        }

        /**
         * Closing the socket from another thread makes a blocked socket.connect() in run() fail,
         * which ends the attempt.
         */
        public void cancel()
        {
            synchronized (this)
            {
                try
                {
                    synchronized (this)
                    {
                        if (socket != null)
                        {
                            socket.close();
                        }
                    }
                }
                catch (IOException e)
                {
                    Log.e("BtAsciiTransport", "close() of connect " + connectionType + " socket failed", e);

                }
            }
        }
    }

    /**
     * Sent by keepAlive as a bare line terminator.
     */
    private static byte[] newlineBytes = "\n".getBytes();

    private class ConnectedThread extends Thread
    {
        private final BluetoothSocket socket;
        private final InputStream inputStream;
        private final OutputStream outputStream;
        /**
         * Set by cancel before the socket is closed, so the read loop can tell a requested close
         * from a lost link.
         */
        private volatile boolean closed = false;

        public ConnectedThread(BluetoothSocket socket, String socketType)
        {
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            this.socket = socket;

            try
            {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            }
            catch (IOException e)
            {
                Log.e("BtAsciiTransport", "temp sockets not created", e);
            }

            inputStream = tmpIn;
            outputStream = tmpOut;
        }

        @Override
        public void run()
        {
            this.closed = false;

            InputStreamReader input = new InputStreamReader(inputStream);
            BufferedReader reader = new BufferedReader(input);

            while (!closed)
            {
                try
                {
                    // readLine blocks until a full line arrives; each line is published on its own
                    // as a one-element list, on this reader thread.
                    for (String s; ((s = reader.readLine()) != null);)
                    {
                        ArrayList<String> lines = new ArrayList<String>();
                        lines.add(s);

                        linesReceivedObservable.setChanged();
                        linesReceivedObservable.notifyObservers(lines);

                        // Keep-alives are only sent while lines are arriving, so a silent link
                        // never triggers one.
                        keepAlive();
                    }
                    // End of stream without a requested close counts as a lost link: the status
                    // becomes DISCONNECTED and cancel() sets closed, which ends the loop.
                    if (!closed)
                    {
                        Log.d("BtAsciiTransport", "Connection appears to be lost");
                        connectionStatus().setValue(ConnectionState.DISCONNECTED);
                        cancel();
                        connectedThread = null;
                    }
                }
                catch (Exception e)
                {
                    // Any read failure ends the loop with the status set to DISCONNECTED,
                    // including the one caused by cancel() closing the socket.
                    Log.d("BtAsciiTransport", "Disconnected", e);
                    connectionStatus().setValue(ConnectionState.DISCONNECTED);
                    break;
                }
            }
            try
            {
                input.close();
                reader.close();
            }
            catch (IOException e)
            {
            }
        }

        /**
         * Synchronized so that keep-alive writes from the reader thread and writeLine calls from
         * callers do not interleave bytes; an IOException is handled here and does not reach
         * writeLine.
         */
        public synchronized void write(byte[] buffer)
        {
            try
            {
                outputStream.write(buffer);
                lastWriteTime = System.currentTimeMillis();
            }
            catch (IOException e)
            {
                Log.e("BtAsciiTransport", "Exception during write", e);
                connectionStatus().setValue(ConnectionState.DISCONNECTED);
                cancel();
                connectedThread = null;
            }
        }

        private void keepAlive()
        {
            // Send a newline to the reader periodically
            final long time = System.currentTimeMillis();
            // Example: last write at 10000 ms and a line received at 14600 ms gives 4600 > 4500,
            // so a newline is written and lastWriteTime becomes 14600; a line at 13000 ms would
            // send nothing.
            if ((time - lastWriteTime) > 4500)
            {
                write(newlineBytes);
            }
        }

        public void cancel()
        {
            synchronized (this)
            {
                try
                {
                    synchronized (this)
                    {
                        this.closed = true;
                        socket.close();
                    }
                }
                catch (IOException e)
                {
                    Log.e("BtAsciiTransport", "close() of connect socket failed", e);
                }
            }
        }
    }

    /**
     * Called by ConnectThread on its own thread. It stops any other attempt or reader, starts a
     * reader on the new socket, and only then reports CONNECTED, so a writeLine that sees
     * CONNECTED finds connectedThread set.
     */
    public synchronized void onConnected(BluetoothSocket socket, BluetoothDevice device, final String socketType)
    {
        if (connectThread != null)
        {
            connectThread.cancel();
            connectThread = null;
        }

        if (connectedThread != null)
        {
            connectedThread.cancel();
            connectedThread = null;
        }

        connectedThread = new ConnectedThread(socket, socketType);
        connectedThread.start();

        connectionStatus().setValue(ConnectionState.CONNECTED);
    }
}
