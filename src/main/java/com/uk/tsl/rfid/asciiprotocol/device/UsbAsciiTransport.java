/*
 * Drives one USB serial reader through a connect, read and write life cycle, reports progress
 * through a ConnectionStatus, and delivers received text as lists of complete lines. connect()
 * moves the status from DISCONNECTED to CONNECTING and starts a ConnectThread. That thread opens
 * the device by serial number, configures the port and calls startReading(), which starts a
 * ReadThread and sets CONNECTED. The ReadThread polls the device queue, splits the bytes on CRLF
 * and notifies linesReceived observers from its own thread. The transport's monitor guards the two
 * thread fields, the FT_Device object is locked around each read, write and close, and
 * disconnect() cancels both threads.
 */
package com.uk.tsl.rfid.asciiprotocol.device;

import android.content.Context;
import android.util.Log;

import com.ftdi.j2xx.D2xxManager;
import com.ftdi.j2xx.FT_Device;
import com.uk.tsl.utils.Observable;

import java.util.ArrayList;

/**
 * UsbTransportManager creates one instance per permitted matching device, identified by the serial
 * number read from its USB descriptor.
 */
class UsbAsciiTransport implements IAsciiTransport
{
    
    @Override
    public TransportType type()
    {
        return TransportType.USB;
    }
    
    @Override
    public String id()
    {
        return serialNumber;
    }
    
    @Override
    public String getDisplayInfoLine()
    {
        return "USB: " + id();
    }

    /**
     * Selects which attached device ConnectThread opens; id() returns it unchanged.
     */
    private String serialNumber = null;
    private ConnectionStatus status = new ConnectionStatus();
    /**
     * Observers receive each batch of complete lines on the ReadThread, not on the thread that
     * called connect().
     */
    private Observable<ArrayList<String>> linesReceived = new Observable<ArrayList<String>>();
    private UsbTransportManager transportManager = null;
    private D2xxManager ftdiManager = null;
    /**
     * Open device handle, or null when not connected. ConnectThread sets it, and either thread's
     * cancel() clears it. The object itself is also the lock held around each poll, write and
     * close.
     */
    private FT_Device ftDevice = null;
    private Context context = null;
    /**
     * These references are changed under the transport's monitor in connect(), startReading() and
     * stopThreads(), though the read thread and writeLine() also clear readThread directly.
     */
    private ConnectThread connectThread = null;
    private ReadThread readThread = null;
    
    public UsbAsciiTransport(String serialNumber, UsbTransportManager transportManager, Context context)
    {
        // The status starts at DISCONNECTED so that the first connect() call passes its state
        // check.
        connectionStatus().setValue(ConnectionState.DISCONNECTED);
        
        this.serialNumber = serialNumber;
        this.transportManager = transportManager;
        this.context = context;
    }

    /* (non-Javadoc)
     * @see com.uk.tsl.rfid.asciiprotocol.device.IAsciiTransport#connect()
     */
    @Override
    public synchronized boolean connect()
    {
        // Only connect from the disconnected state
        if(connectionStatus().value() != ConnectionState.DISCONNECTED)
        {
            // From CONNECTING, CONNECTED or LOST this returns false with no side effects, so
            // reconnecting needs a status of DISCONNECTED first.
            return false;
        }

        // Set before the FTDI manager is fetched; if that fetch throws, the status returns to
        // DISCONNECTED.
        connectionStatus().setValue(ConnectionState.CONNECTING);
        
        try {
            // The manager is held in a static field of UsbTransportManager, so only the first call
            // by any transport creates it.
            ftdiManager = transportManager.getFtdiManager(context);
        } catch (D2xxManager.D2xxException e) {
            Log.e("UsbAscTransport", String.format("Unable to create FTDI manager!!: " + e.getMessage() ));
            connectionStatus().setValue(ConnectionState.DISCONNECTED);
            return false;
        }

        // Start the thread to connect with the given device
        synchronized (this){
            // A leftover thread or open handle means an earlier attempt is still in place, so a
            // second concurrent connection is refused.
            if( connectThread != null || ftDevice != null){
                Log.e("UsbAscTransport", String.format("Non-null: Thread = %s ftDev = %s", connectThread, ftDevice ));
                return false;
            }
            connectThread = new ConnectThread();
            // Returns true as soon as the thread starts; the outcome arrives later as a CONNECTED
            // or DISCONNECTED status change.
            connectThread.start();
        }

        return true;        
    }
    
    private class ConnectThread extends Thread
    {
        private volatile boolean cancelled = false;

        /**
         * Clears the transport's reference only if it still points at this thread, so a failing
         * old thread cannot erase a newer one started after it.
         */
        private void finished()
        {
            synchronized (UsbAsciiTransport.this)
            {
                if (connectThread == this) { connectThread = null; }
            }
        }

        public ConnectThread()
        {
            Log.w("UsbAscTransport", "Clearing ftDev: "+ftDevice);
            // Runs in connect() on the caller's thread while it holds the transport lock, so the
            // open loop in run() always starts from a null handle.
            ftDevice = null;
        }

        @Override
        public void run(){
            int devCount;             
            // Check the count of devices
            devCount = ftdiManager.createDeviceInfoList(context);
            if (devCount == 0)
            {
                // No devices found
                connectionStatus().setValue(ConnectionState.DISCONNECTED);
                Log.e("UsbAscTransport", "No devices found when connecting transport: "+id());
                finished();
                return;
            }

            // Try a few times to open the device, waiting between attempts
            int waitAttempts = 3;
            // Up to 3 attempts 100 ms apart, about 300 ms in all. An exception also decrements
            // the counter, so the loop ends once the attempts are used up.
            while(!cancelled && waitAttempts > 0 && ftDevice==null)
            {
                try {
                    // A null result means the device is not yet available, so the loop retries. A
                    // cancel() between attempts sets the flag that stops it.
                    ftDevice = ftdiManager.openBySerialNumber(context, id());
                    if (ftDevice == null)
                    {
                        Log.d("UsbAscTransport", "waiting for FTDI device: "+waitAttempts);
                        // Only a null result sleeps. An exception retries at once, so three quick
                        // failures can end the loop well before 100 ms.
                        Thread.sleep(100);
                        waitAttempts--;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    waitAttempts--;
                }
            }
            
            if (ftDevice == null)
            {
                // The device could not be opened
                Log.e("UsbAscTransport", "Unable to get device for transport: "+id()+" (ftDev == null)");
                connectionStatus().setValue(ConnectionState.DISCONNECTED);
                finished();
                return;
            }
            
            try {
    
                if (ftDevice.isOpen()) {
                    // Port settings are applied in order before reading starts: a 2 ms latency
                    // timer, bit mode reset to 0, 115200 baud, 8 data bits, then flow control. An
                    // exception here lands in the catch below and sets DISCONNECTED.
                    ftDevice.setLatencyTimer((byte) 2);
                    ftDevice.setBitMode((byte) 0, (byte) 0);
                    ftDevice.setBaudRate(115200);
                    ftDevice.setDataCharacteristics((byte) 8, (byte) 0, (byte) 0);    
                    ftDevice.setFlowControl((short) 256, (byte) 0x0B, (byte) 0x0D);

                    // This locks the transport, so it excludes connect() and stopThreads().
                    synchronized(UsbAsciiTransport.this)
                    {
                        // cancel() may have run while the port was being configured. Checking
                        // under the lock keeps a cancelled attempt from starting a reader, and the
                        // handle opened here is closed.
                        if (cancelled)
                        {
                            if (ftDevice != null) { ftDevice.close(); }
                            ftDevice = null;
                            return;
                        }
                        // Cleared directly instead of through finished(), because startReading()
                        // cancels any non-null connectThread, and that cancel() would close the
                        // handle this thread has just opened.
                        connectThread = null;

                        startReading();
                    }
                }
                else
                {
                    // A non-null handle that reports it is not open is treated like a failed open.
                    connectionStatus().setValue(ConnectionState.DISCONNECTED);
                    Log.e("UsbAscTransport", "Unable to open device transport: "+id());
                    ftDevice = null;
                    finished();
                }
            }
            catch( Exception ex )
            {
                connectionStatus().setValue(ConnectionState.DISCONNECTED);
                String msg = "Exception during configuration of device transport: "+id()+"\n";
                Log.e("UsbAscTransport", msg);
                ex.printStackTrace();
                finished();
            }
        }
        
        /**
         * Synchronized on the thread object, not on the transport. It sets the volatile flag
         * first, so both the open loop and the locked check in run() see it, then closes and drops
         * any handle opened so far.
         */
        public synchronized void cancel()
        {
            Log.d("UsbAscTransport", "connect thread cancel() BEGAN");

            cancelled = true;
            if (ftDevice != null && ftDevice.isOpen()) { ftDevice.close(); }
            ftDevice = null;
        }
    }

    private class ReadThread extends Thread
    {
        private byte[] readBuffer;
        /**
         * Holds the text after the last CRLF seen so far, so a line split across reads is joined
         * before delivery.
         */
        private String partialLine;
        private volatile boolean cancelled = false;

        ReadThread()
        {
            setPriority(Thread.MIN_PRIORITY);
            // Holds at most 16384 bytes per poll; any larger queue is read in pieces on the
            // following cycles.
            readBuffer = new byte[16*1024];
            partialLine = "";
        }
        
        @Override
        public void run()
        {
            long time = System.currentTimeMillis();
            int availableCount = 0;
            // Starts at -1 so that the first poll's count, even 0, differs from it and resets
            // sameAsPrevCount.
            int prevAvailableCount = -1;
            int sameAsPrevCount = 0;
            
            while (!cancelled)
            {
                try
                {
                    // Polls about every 63 ms instead of blocking. An interrupt only shortens the
                    // sleep, so stopping depends on the cancelled flag.
                    Thread.sleep(63);
                }
                catch (InterruptedException e)
                {
                    // The sleep was interrupted
                }

                try
                {
                    // A null handle, left by a cancel() or a failure elsewhere, ends the loop. It
                    // counts as a lost connection unless cancelled is already true.
                    if( ftDevice != null )
                    {

                        // Holding the handle's monitor makes cancel() and writeLine() wait until
                        // this poll finishes before closing or writing.
                        synchronized (ftDevice)
                        {
                            if (ftDevice == null || ! ftDevice.isOpen() )
                            {   // the device has gone away, stop reading
                                break;
                            }

                            availableCount = ftDevice.getQueueStatus();
                            // Count the intervals in which the queued byte count has not changed
                            if( (prevAvailableCount == availableCount) )
                            {
                                sameAsPrevCount++;
                            }
                            else
                            {
                                sameAsPrevCount =0;
                            }

                            // Wait until at least one byte is queued
                            if (availableCount < 1 && (sameAsPrevCount <= 5 || availableCount <= 0))
                            {
                                prevAvailableCount = availableCount;
                                continue;
                            }
                            
                            if (availableCount > readBuffer.length)
                            {
                                availableCount = readBuffer.length;
                            }

                            String.format("Time since last data read: %d ms", System.currentTimeMillis() - time);
                            // The returned count, not the requested one, decides how many bytes
                            // are decoded below.
                            availableCount = ftDevice.read(readBuffer, availableCount);

                            time = System.currentTimeMillis();
                            if (availableCount > 0)
                            {
                                try
                                {
                                    final String messageString = new String(readBuffer, 0, availableCount, "UTF-8");
                                    
                                    // Example: partialLine "AB" plus new text "C\r\nDE\r\nF" gives
                                    // "ABC\r\nDE\r\nF". The last CRLF is at index 7, so "ABC" and
                                    // "DE" are delivered and "F" is kept for the next read.
                                    final String messagesString = partialLine + messageString;
                                    int partialMarkerIndex = messagesString.lastIndexOf("\r\n");
                                    if (partialMarkerIndex >= 0)
                                    {
                                        // split() keeps empty lines between CRLFs, so
                                        // "A\r\n\r\nB\r\n" delivers "A", "" and "B". A chunk of
                                        // only CRLF with no partial text delivers one empty line.
                                        String[] lines = messagesString.substring(0, partialMarkerIndex).split("\\r\\n");
                                        
                                        partialLine = messagesString.substring(partialMarkerIndex + 2, messagesString.length());

                                        ArrayList<String> arrayOfLines = new ArrayList<String>();
                                        for (String line : lines)
                                        {
                                            arrayOfLines.add(line);
                                        }
                                        linesReceived.setChanged();
                                        linesReceived.notifyObservers(arrayOfLines);
                                    }
                                    else
                                    {
                                        // With no CRLF yet, the whole text is held and nothing is
                                        // delivered.
                                        partialLine = new String(messagesString);
                                    }
                                }
                                catch (Exception ex)
                                {
                                    Log.e("UsbAscTransport", ex.toString());
                                }
                                // Resetting both counters after data keeps the next empty poll
                                // from counting as an unchanged one.
                                prevAvailableCount = 0;
                                sameAsPrevCount =0;
                            }
                        }
                    }
                    else
                    {
                        break;
                    }
                }
                catch (Exception e)
                {
                    // Any exception from a device call ends the loop and is handled below as a
                    // lost connection.
                    Log.e("UsbAscTransport", e.toString());
                    break;
                }
            }
            // cancelled is false only when the loop ended by itself (device gone, null handle or
            // exception). No external call cleaned up in that case, so the handle is closed and
            // the field cleared here.
            if( !cancelled)
            {
                // The connection was lost rather than cancelled
                Log.e("UsbAscTransport", "Connection lost");

                cancel();
                connectionStatus().setValue(ConnectionState.DISCONNECTED);
                readThread = null;
            }
            else
            {
                // Every external caller of cancel() also nulls readThread, so only the status
                // needs setting here.
                connectionStatus().setValue(ConnectionState.DISCONNECTED);
            }
        }
        
        public synchronized void cancel()
        {
            Log.d("UsbAscTransport", "Read thread cancel() BEGAN");
            cancelled = true;    // Cancels this ReadThread

            // Interrupts this thread if blocked indefinitely by the ftDev read() call (by closing it)
            try
            {
                Thread.sleep(50);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }

            if( ftDevice != null )
            {
                // Waits for any poll in progress to release the handle before closing it.
                synchronized(ftDevice)
                {
                    if(ftDevice.isOpen())
                    {
                        ftDevice.close();
                    }
                    Log.d("UsbAscTransport", "ftDev going away");
                    ftDevice = null;
                }
            }
        }
    }
    
    @Override
    public void disconnect()
    {
        // Does not wait for the read thread to exit. That thread may finish its current cycle and
        // then set DISCONNECTED again.
        stopThreads();
    }

    @Override
    public ConnectionStatus connectionStatus()
    {
        return status;
    }

    /* (non-Javadoc)
     * @see com.uk.tsl.rfid.asciiprotocol.device.IAsciiTransport#linesReceivedEvent()
     */
    @Override
    public Observable<ArrayList<String>> linesReceivedEvent()
    {
        return linesReceived;
    }
    
    /* 
     * @see com.uk.tsl.rfid.asciiprotocol.device.IAsciiTransport#writeLine(java.lang.String)
     */
    @Override
    public void writeLine(String line)
    {   
        // Lines are dropped silently unless the status is CONNECTED, including while CONNECTING or
        // LOST.
        if(connectionStatus().value() != ConnectionState.CONNECTED)
        {
            return;
        }

        try {
            synchronized (ftDevice)
            {
                // The line is encoded with the platform default charset and sent as given, so any
                // line terminator must already be in it.
                byte lineBytes[] = line.getBytes();
                ftDevice.write(lineBytes, lineBytes.length);
            }
        }
        catch(Exception ex) {
            Log.e("UsbAscTransport", "Exception during writeLine", ex);
            // The reader is cancelled here; when its loop then exits with cancelled set, it moves
            // the status from LOST to DISCONNECTED.
            connectionStatus().setValue(ConnectionState.LOST);
            // The local copy keeps the null check and the cancel() call on the same thread object
            // even if the field changes meanwhile.
            ReadThread thread = readThread;
            if (thread != null) { thread.cancel(); }
            readThread = null;
        }
    }
    
    /**
     * Holds the transport lock, so it cannot overlap connect() or startReading(). Each cancel()
     * closes and clears the shared handle.
     */
    synchronized void stopThreads()
    {
        if (connectThread != null) { connectThread.cancel(); connectThread = null; }
        if (readThread != null) { readThread.cancel(); readThread = null; } 

        connectionStatus().setValue(ConnectionState.DISCONNECTED);
    }

    @Override
    public String getDisplayName()
    {
        return "TSL USB Reader";
    }
   
    // Start the ReadThread to begin managing the USB connection
    public synchronized void startReading()
    {
        // Cancel any thread currently running a connection
        if (connectThread != null) {connectThread.cancel(); connectThread = null;}
        
        // Cancel any thread currently reading
        if (readThread != null) {readThread.cancel(); readThread = null;}
        
        // Start the thread to manage the connection and perform transmissions
        readThread = new ReadThread();
        readThread.start();
        
        // CONNECTED is set only after the reader has started, so writeLine() accepts lines only
        // once reading is running.
        connectionStatus().setValue(ConnectionState.CONNECTED);
    }
}
