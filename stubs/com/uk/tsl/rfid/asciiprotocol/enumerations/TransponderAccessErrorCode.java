// Stand-in for com.uk.tsl.rfid.asciiprotocol.enumerations.TransponderAccessErrorCode (TSL ASCII
// protocol SDK); the stand-in reader never reports an access error, so it has no values.
package com.uk.tsl.rfid.asciiprotocol.enumerations;

/**
 * A transponder access error; TransponderData takes it and keeps nothing.
 */
public enum TransponderAccessErrorCode
{
}
