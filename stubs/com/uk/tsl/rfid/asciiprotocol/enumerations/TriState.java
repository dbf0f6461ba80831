// Stand-in for com.uk.tsl.rfid.asciiprotocol.enumerations.TriState (TSL ASCII protocol SDK).
package com.uk.tsl.rfid.asciiprotocol.enumerations;

/**
 * A command option switched on or off; an option never set is null.
 */
public enum TriState
{
    YES,
    NO
}
