package com.uk.tsl.rfid.asciiprotocol;

import java.util.Locale;

/**
 * Contains various constants for use throughout the library.
 */
public class Constants
{
    /**
     * Locale for interpreting commands
     */
    public static final Locale COMMAND_LOCALE = Locale.US;
    /**
     * Locale for interpreting errors 
     */
    public static final Locale ERROR_LOCALE = COMMAND_LOCALE;
}
