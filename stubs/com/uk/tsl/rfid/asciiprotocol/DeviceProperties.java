// Stand-in for com.uk.tsl.rfid.asciiprotocol.DeviceProperties (TSL ASCII protocol SDK).
package com.uk.tsl.rfid.asciiprotocol;

/**
 * The connected reader's properties: the stand-in reader's carrier power runs from 10 to 29 dBm.
 */
public class DeviceProperties
{
    public int getMinimumCarrierPower()
    {
        return 10;
    }

    public int getMaximumCarrierPower()
    {
        return 29;
    }
}
