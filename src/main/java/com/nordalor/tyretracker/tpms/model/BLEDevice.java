/*
 * Turns one Bluetooth LE scan result into an RTpmsData reading. The constructor stores the raw
 * payload as hex and calls ParseRecord, which first calls printScanRecord. That walks the payload
 * via parseScanRecord, and each AdRecord built for a manufacturer structure writes tyre values
 * into the enclosing rTpmsData and the static tpmsId. ParseRecord then walks the payload again to
 * return a map from type to hex data.
 */
package com.nordalor.tyretracker.tpms.model;

import android.text.TextUtils;
import android.util.Log;

import com.nordalor.tyretracker.models.RTpmsData;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BLEDevice {
    public String name;
    public String addr;
    public int rssi;
    public String scanRecord;

    /**
     * Must exist before ParseRecord runs, since AdRecord constructors write into it during
     * parsing; the constructor also seeds it with the address.
     */
    public RTpmsData rTpmsData;

    /**
     * Static, so it is shared by every BLEDevice; each decoded manufacturer record overwrites it.
     */
    public static String tpmsId;

    protected static final char[] hexArray = "0123456789ABCDEF".toCharArray();
    /**
     * Masking with 0xFF keeps the sign bit from spreading, then the high and low four bits pick
     * two uppercase digits: {0x0A, (byte)0xFF} gives "0AFF".
     */
    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for ( int j = 0; j < bytes.length; j++ ) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    //get byte[] type's values are string
    public static String ByteArrayToString(byte[] ba) {
        StringBuilder hex = new StringBuilder(ba.length * 2);
        for (byte b : ba)
            hex.append((int)b + " ");
        return hex.toString();
    }


    public BLEDevice(String name, String addr, int rssi, byte[] scanRecord) {
        rTpmsData = new RTpmsData();
        rTpmsData.setTmac(addr);

        this.name = name;
        this.addr = addr;
        this.rssi = rssi;
        this.scanRecord = bytesToHex(scanRecord);
        ParseRecord(scanRecord);
    }

    /**
     * Each structure is a length byte counting type plus data, then a type byte, then length-1
     * data bytes, which are written as hex in reverse order. For [03, FF, 34, 12] the map gets key
     * -1 (the type byte is signed) mapped to "1234". A repeated type replaces the earlier entry,
     * and a length of 1 adds nothing.
     */
    public Map<Integer,String> ParseRecord(byte[] scanRecord)
    {
        // This call, through the AdRecord constructors, is what fills rTpmsData and tpmsId; the
        // loop below only builds the returned map.
        printScanRecord(scanRecord);
        Map<Integer,String> advertisedData = new HashMap<>();
        int index = 0;
        while (index < scanRecord.length) {
            int length = scanRecord[index++];
            if (length == 0) break;

            byte type = scanRecord[index++];
            if (type == 0) break;

            byte[] data = Arrays.copyOfRange(scanRecord, index, index+length-1);
            if (data != null && data.length > 0) {
                final StringBuilder stringBuilder = new StringBuilder(data.length * 2);
                for(int i = data.length - 1; i >= 0; i--) {
                    stringBuilder.append(String.format("%02X", data[i]));
                }
                advertisedData.put((int)type, stringBuilder.toString());
            }
            index += length-1;
        }
        for(Map.Entry<Integer, String> entry : advertisedData.entrySet())
        {
            int entryType = entry.getKey();
            String entryValue = entry.getValue();
            switch (entryType) {
                case 0x01:
                    break;
                case 0xFF:
                    break;
                default:
                    break;
            }
        }
        return advertisedData;
    }

    public void printScanRecord(byte[] data) {

        // Decode the byte data to UTF-8 String
        String decodedString = new String(data, StandardCharsets.UTF_8);
        Log.d("DEBUG","decoded String : " + ByteArrayToString(data));

        List<AdRecord> records = parseScanRecord(data);
        if (records.size() == 0) {
            Log.i("DEBUG", "Scan Record Empty");
        } else {
            Log.i("DEBUG", "Scan Record: "
                    + TextUtils.join(",",records));
        }
    }

    /**
     * Reads the type without advancing, copies the length-1 bytes after it, then jumps by length
     * to the next length byte. For [02, 01, 06, 03, FF, 34, 12] it yields (2, 1, [06]) and then
     * (3, -1, [34, 12]).
     */
    public List<AdRecord> parseScanRecord(byte[] scanRecord) {
        List<AdRecord> records = new ArrayList<AdRecord>();

        int index = 0;
        while (index < scanRecord.length) {
            int length = scanRecord[index++];
            //Done once we run out of records
            if (length == 0) break;

            int type = scanRecord[index];
            //Done if our record isn't a valid type
            if (type == 0) break;

            byte[] data = Arrays.copyOfRange(scanRecord, index+1, index+length);

            records.add(new AdRecord(length, type, data));
            //Advance
            index += length;
        }

        return records;
    }

    /**
     * Has no fields, so the join in printScanRecord logs each record's default Object.toString;
     * only type -1 is decoded.
     */
    public class AdRecord {

        public AdRecord(int length, int type, byte[] data) {

            // Decode the byte data to UTF-8 String
            String decodedString = new String(data, StandardCharsets.UTF_8);
            Log.d("DEBUG","Length: "+ length +" Type : "+ type +" Data : " + ByteArrayToString(data));
            Log.e("Hex String",bytesToHex(data));

            switch (type){
                // manufacturer specific data (0xFF as a signed byte)
                case -1 :
                    // Needs at least 29 data bytes; a shorter record makes copyOfRange pad with
                    // zeros, and one shorter than 27 throws.
                    byte[] dataTpmsId = Arrays.copyOfRange(data,10,10+6);
                    byte[] dataTpmsBvt = Arrays.copyOfRange(data,19,19+2);
                    byte[] dataTpmsPsi = Arrays.copyOfRange(data,19+6,19+6+2);
                    byte[] dataTpmsTmp = Arrays.copyOfRange(data,19+6+2,19+6+2+2);
                    Log.i("Hex Tpms Id:", bytesToHex(dataTpmsId));
                    // BigInteger reads each slice as signed big-endian, so {0x01, 0x2C} is 300 and
                    // a set top bit gives a negative value. A raw 300 makes Bvt (300 + 122) / 100
                    // = 4 by long division; a Psi raw of 10 gives 124.75; a Tmp raw of 80 gives
                    // 25.
                    Log.i("Hex Tpms Bvt:", String.valueOf(((new BigInteger(dataTpmsBvt).longValue()) + 122) / 100));
                    Log.i("Hex Tpms Psi:", String.valueOf((new BigInteger(dataTpmsPsi).longValue()) * 2.75 + 97.25));
                    Log.i("Hex Tpms Tmp:", String.valueOf(new BigInteger(dataTpmsTmp).longValue() - 55));

                    rTpmsData.setTpid(bytesToHex(dataTpmsId));
                    rTpmsData.setTbvt(((new BigInteger(dataTpmsBvt).longValue()) + 122) / 100);
                    rTpmsData.setTpsi( (new BigInteger(dataTpmsPsi).longValue()) * 2.75 + 97.25);
                    rTpmsData.setTtmp( new BigInteger(dataTpmsTmp).longValue() - 55);
                    tpmsId = bytesToHex(dataTpmsId);
                    break;
            }
        }
    }
}
