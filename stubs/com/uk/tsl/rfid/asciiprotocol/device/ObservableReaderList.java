// Stand-in for com.uk.tsl.rfid.asciiprotocol.device.ObservableReaderList (TSL ASCII protocol SDK).
package com.uk.tsl.rfid.asciiprotocol.device;

import com.uk.tsl.utils.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * The readers known to the ReaderManager; adding, removing and updating a reader tells the
 * matching event's observers.
 */
public class ObservableReaderList
{
    private final List<Reader> readers = new ArrayList<Reader>();
    private final Observable<Reader> readerAddedEvent = new Observable<Reader>();
    private final Observable<Reader> readerRemovedEvent = new Observable<Reader>();
    private final Observable<Reader> readerUpdatedEvent = new Observable<Reader>();

    /**
     * The list itself, so an index found in it selects the same reader later.
     */
    public List<Reader> list()
    {
        return readers;
    }

    public void add(Reader reader)
    {
        readers.add(reader);
        readerAddedEvent.notifyObservers(reader);
    }

    public void remove(Reader reader)
    {
        if (readers.remove(reader))
        {
            readerRemovedEvent.notifyObservers(reader);
        }
    }

    public void updated(Reader reader)
    {
        readerUpdatedEvent.notifyObservers(reader);
    }

    public Observable<Reader> readerAddedEvent()
    {
        return readerAddedEvent;
    }

    public Observable<Reader> readerRemovedEvent()
    {
        return readerRemovedEvent;
    }

    public Observable<Reader> readerUpdatedEvent()
    {
        return readerUpdatedEvent;
    }
}
