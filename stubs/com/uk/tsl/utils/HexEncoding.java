// Stand-in for com.uk.tsl.utils.HexEncoding (TSL ASCII protocol SDK): byte to hex text conversion.
package com.uk.tsl.utils;

/**
 * Writes bytes as upper-case hexadecimal text, two digits a byte.
 */
public class HexEncoding
{
    /**
     * For example {0x1A, 0x00, 0xFF} gives "1A00FF".
     */
    public static String bytesToString(byte[] bytes)
    {
        final StringBuilder text = new StringBuilder(bytes.length * 2);
        for (byte b : bytes)
        {
            text.append(String.format("%02X", b & 0xFF));
        }
        return text.toString();
    }
}
