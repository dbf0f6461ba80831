// Stand-in for com.uk.tsl.rfid.asciiprotocol.commands.FactoryDefaultsCommand (TSL ASCII protocol
// SDK).
package com.uk.tsl.rfid.asciiprotocol.commands;

/**
 * Returns the reader to its factory settings; the reader answers it with nothing but success.
 */
public class FactoryDefaultsCommand extends AsciiCommandBase
{
    public static FactoryDefaultsCommand synchronousCommand()
    {
        final FactoryDefaultsCommand command = new FactoryDefaultsCommand();
        command.synchronous = true;
        return command;
    }
}
