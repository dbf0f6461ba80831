// Stand-in for com.uk.tsl.rfid.asciiprotocol.enumerations.QuerySession (TSL ASCII protocol SDK).
package com.uk.tsl.rfid.asciiprotocol.enumerations;

/**
 * The four EPC Gen2 inventory sessions, each with the text shown for it.
 */
public enum QuerySession
{
    SESSION_0("Session 0"),
    SESSION_1("Session 1"),
    SESSION_2("Session 2"),
    SESSION_3("Session 3");

    private final String description;

    QuerySession(String description)
    {
        this.description = description;
    }

    public String getDescription()
    {
        return description;
    }
}
