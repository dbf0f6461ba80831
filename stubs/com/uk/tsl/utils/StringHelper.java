// Stand-in for com.uk.tsl.utils.StringHelper (TSL ASCII protocol SDK): string tests.
package com.uk.tsl.utils;

/**
 * String tests used by the reader manager.
 */
public class StringHelper
{
    public static boolean isNullOrEmpty(String value)
    {
        return value == null || value.isEmpty();
    }
}
