// Stand-in for com.uk.tsl.rfid.asciiprotocol.enumerations.TransponderBackscatterErrorCode (TSL
// ASCII protocol SDK); the stand-in reader never reports a backscatter error, so it has no values.
package com.uk.tsl.rfid.asciiprotocol.enumerations;

/**
 * A transponder backscatter error; TransponderData takes it and keeps nothing.
 */
public enum TransponderBackscatterErrorCode
{
}
