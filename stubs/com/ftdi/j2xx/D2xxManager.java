// Stand-in for com.ftdi.j2xx.D2xxManager (FTDI D2xx Java driver): finds and opens FTDI USB serial
// devices through Android's UsbManager. With no FTDI device attached it reports none.
package com.ftdi.j2xx;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * One per process. Devices count as FTDI devices by the FTDI vendor id 0x0403. This driver never
 * asks for USB permission itself and registers no USB broadcasts, so callers handle both.
 */
public class D2xxManager {
    private static final int FTDI_VENDOR_ID = 0x0403;
    private static D2xxManager instance;

    private final UsbManager usbManager;

    /**
     * Thrown when the driver cannot start, here when the system has no USB service.
     */
    public static class D2xxException extends IOException {
        public D2xxException(String message) {
            super(message);
        }
    }

    private D2xxManager(UsbManager usbManager) {
        this.usbManager = usbManager;
    }

    public static synchronized D2xxManager getInstance(Context context) throws D2xxException {
        if (instance == null) {
            UsbManager usbManager = (UsbManager) context.getApplicationContext().getSystemService(Context.USB_SERVICE);
            if (usbManager == null) {
                throw new D2xxException("No USB service");
            }
            instance = new D2xxManager(usbManager);
        }
        return instance;
    }

    /**
     * This driver has no permission requests of its own; callers only switch them off.
     */
    public void setRequestPermission(boolean requestPermission) {
    }

    /**
     * This driver registers no USB broadcasts of its own; callers only switch them off.
     */
    public void setUsbRegisterBroadcast(boolean registerBroadcast) {
    }

    /**
     * Returns how many FTDI devices are attached now.
     */
    public int createDeviceInfoList(Context context) {
        return ftdiDevices().size();
    }

    /**
     * Opens the attached, permitted FTDI device with this serial number, or returns null when there
     * is none.
     */
    public FT_Device openBySerialNumber(Context context, String serialNumber) {
        for (UsbDevice device : ftdiDevices()) {
            if (!usbManager.hasPermission(device)) {
                continue;
            }
            UsbDeviceConnection connection = usbManager.openDevice(device);
            if (connection == null) {
                continue;
            }
            if (Objects.equals(connection.getSerial(), serialNumber)) {
                return new FT_Device(device, connection);
            }
            connection.close();
        }
        return null;
    }

    private List<UsbDevice> ftdiDevices() {
        List<UsbDevice> devices = new ArrayList<>();
        for (UsbDevice device : usbManager.getDeviceList().values()) {
            if (device.getVendorId() == FTDI_VENDOR_ID) {
                devices.add(device);
            }
        }
        return devices;
    }
}
