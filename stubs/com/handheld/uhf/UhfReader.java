// Stand-in for the C72 handheld's built-in UHF RFID module (its vendor SDK cannot be had). The
// tags in the module's field are the EPCs put in TAGS.
package com.handheld.uhf;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The UHF module: init() opens it, startInventory() starts a round in which readNextTag() hands
 * out each tag in the field once, stopInventory() ends the round and free() closes the module.
 */
public class UhfReader
{
    /**
     * The tags in the module's field: EPC hex text mapped to the RSSI text the module reports
     * for it, in the order they are read.
     */
    public static final Map<String, String> TAGS = new LinkedHashMap<String, String>();

    private boolean open;
    private List<String[]> round;

    public synchronized boolean init()
    {
        open = true;
        return true;
    }

    /**
     * Returns false while the module is not open.
     */
    public synchronized boolean startInventory()
    {
        if (!open)
        {
            return false;
        }
        round = new ArrayList<String[]>();
        for (Map.Entry<String, String> tag : TAGS.entrySet())
        {
            round.add(new String[] {tag.getKey(), tag.getValue()});
        }
        return true;
    }

    public synchronized boolean stopInventory()
    {
        final boolean running = round != null;
        round = null;
        return running;
    }

    /**
     * The next tag of the running round as {EPC, RSSI}, or null when no round runs or every tag
     * has been read.
     */
    public synchronized String[] readNextTag()
    {
        if (round == null || round.isEmpty())
        {
            return null;
        }
        return round.remove(0);
    }

    public synchronized boolean free()
    {
        round = null;
        open = false;
        return true;
    }
}
