package com.nordalor.tyretracker.tpms.model;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A TPMS sensor's advertisement: the sensor id and its battery, pressure and temperature readings
 * are read from the manufacturer-data record.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BLEDeviceTest {

    @Test
    public void readingsComeFromTheManufacturerRecord() {
        // A flags record first, then manufacturer data (type 0xFF) of 29 bytes.
        byte[] record = new byte[3 + 31];
        record[0] = 2;
        record[1] = 0x01;
        record[2] = 0x06;
        record[3] = 30;
        record[4] = (byte) 0xFF;
        int data = 5;
        byte[] id = {0x0A, 0x1B, 0x2C, 0x3D, 0x4E, 0x5F};
        System.arraycopy(id, 0, record, data + 10, 6);
        record[data + 19] = 0x01;   // battery raw 300
        record[data + 20] = 0x2C;
        record[data + 26] = 10;     // pressure raw 10
        record[data + 28] = 80;     // temperature raw 80

        BLEDevice device = new BLEDevice("ATCV-TPMS", "C4:64:E3:00:11:22", -58, record);

        assertEquals("0A1B2C3D4E5F", device.rTpmsData.getTpid());
        assertEquals(4, device.rTpmsData.getTbvt());
        assertEquals(124.75, device.rTpmsData.getTpsi(), 0.001);
        assertEquals(25, device.rTpmsData.getTtmp());
    }
}
