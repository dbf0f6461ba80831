// Stand-in for com.ftdi.j2xx.FT_Device (FTDI D2xx Java driver): one open FTDI USB serial device,
// driven through its UsbDeviceConnection with the FTDI vendor control requests and bulk transfers.
package com.ftdi.j2xx;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbRequest;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/**
 * Uses the device's first interface. A background thread keeps a one-packet read queued on the
 * bulk-in endpoint and adds what arrives to the receive queue, minus the two modem-status bytes
 * that start every FTDI packet; getQueueStatus and read take from that queue.
 */
public class FT_Device {
    private static final int TIMEOUT_MS = 1000;
    private static final int REQUEST_SET_FLOW_CTRL = 2;
    private static final int REQUEST_SET_BAUD_RATE = 3;
    private static final int REQUEST_SET_DATA = 4;
    private static final int REQUEST_SET_LATENCY_TIMER = 9;
    private static final int REQUEST_SET_BITMODE = 0x0B;

    private UsbDeviceConnection connection;
    private final UsbInterface usbInterface;
    private UsbEndpoint in;
    private UsbEndpoint out;
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();

    FT_Device(UsbDevice device, UsbDeviceConnection connection) {
        this.connection = connection;
        usbInterface = device.getInterface(0);
        connection.claimInterface(usbInterface, true);
        for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
            UsbEndpoint endpoint = usbInterface.getEndpoint(i);
            if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                    in = endpoint;
                } else {
                    out = endpoint;
                }
            }
        }
        Thread reader = new Thread(this::receive, "FT_Device reader");
        reader.setDaemon(true);
        reader.start();
    }

    private void receive() {
        UsbDeviceConnection opened = connection;
        UsbRequest request = new UsbRequest();
        request.initialize(opened, in);
        ByteBuffer packet = ByteBuffer.allocate(in.getMaxPacketSize());
        while (isOpen()) {
            packet.clear();
            if (!request.queue(packet) || opened.requestWait() != request) {
                break;
            }
            if (packet.position() > 2) {
                synchronized (received) {
                    received.write(packet.array(), 2, packet.position() - 2);
                }
            }
        }
        request.close();
    }

    public boolean isOpen() {
        return connection != null;
    }

    public boolean setLatencyTimer(byte latency) {
        return control(REQUEST_SET_LATENCY_TIMER, latency & 0xFF, 0);
    }

    public boolean setBitMode(byte mask, byte mode) {
        return control(REQUEST_SET_BITMODE, ((mode & 0xFF) << 8) | (mask & 0xFF), 0);
    }

    /**
     * Sets the rate from the chip's 3 MHz base: an integer divisor plus a fraction in eighths.
     */
    public boolean setBaudRate(int baudRate) {
        int[] fractionCode = {0, 3, 2, 4, 1, 5, 6, 7};
        int divisor8 = (3000000 * 8 + baudRate / 2) / baudRate;
        int divisor = (divisor8 >> 3) | (fractionCode[divisor8 & 7] << 14);
        if (divisor == 1) {
            divisor = 0;
        } else if (divisor == 0x4001) {
            divisor = 1;
        }
        return control(REQUEST_SET_BAUD_RATE, divisor & 0xFFFF, divisor >> 16);
    }

    /**
     * Data bits (7 or 8), stop bits (0 one, 2 two) and parity (0 none, 1 odd, 2 even, 3 mark,
     * 4 space).
     */
    public boolean setDataCharacteristics(byte dataBits, byte stopBits, byte parity) {
        return control(REQUEST_SET_DATA, (dataBits & 0xFF) | ((parity & 0xFF) << 8) | ((stopBits & 0xFF) << 11), 0);
    }

    /**
     * Flow control 0x0000 none, 0x0100 RTS/CTS, 0x0200 DTR/DSR, 0x0400 XON/XOFF with the given
     * characters.
     */
    public boolean setFlowControl(short flowControl, byte xon, byte xoff) {
        return control(REQUEST_SET_FLOW_CTRL, (xon & 0xFF) | ((xoff & 0xFF) << 8), flowControl & 0xFF00);
    }

    /**
     * Returns how many received bytes wait to be read.
     */
    public int getQueueStatus() {
        synchronized (received) {
            return received.size();
        }
    }

    /**
     * Moves up to length waiting bytes into data and returns how many were moved.
     */
    public int read(byte[] data, int length) {
        synchronized (received) {
            byte[] all = received.toByteArray();
            int count = Math.min(length, all.length);
            System.arraycopy(all, 0, data, 0, count);
            received.reset();
            received.write(all, count, all.length - count);
            return count;
        }
    }

    public int write(byte[] data, int length) {
        return connection.bulkTransfer(out, data, length, TIMEOUT_MS);
    }

    public void close() {
        if (connection != null) {
            UsbDeviceConnection closing = connection;
            connection = null;
            closing.releaseInterface(usbInterface);
            closing.close();
        }
    }

    private boolean control(int request, int value, int index) {
        return connection.controlTransfer(UsbConstants.USB_TYPE_VENDOR | UsbConstants.USB_DIR_OUT,
                request, value, index, null, 0, TIMEOUT_MS) >= 0;
    }
}
