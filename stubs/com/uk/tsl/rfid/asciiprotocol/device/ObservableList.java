// Stand-in for com.uk.tsl.rfid.asciiprotocol.device.ObservableList (TSL ASCII protocol SDK).
package com.uk.tsl.rfid.asciiprotocol.device;

import com.uk.tsl.utils.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * A list with added and removed events. add and remove only change the list; the owner notifies
 * the events itself.
 */
public class ObservableList<T>
{
    private final List<T> items = new ArrayList<T>();
    private final Observable<T> addedEvent = new Observable<T>();
    private final Observable<T> removedEvent = new Observable<T>();

    /**
     * A copy, so callers may change this list while going through it.
     */
    public synchronized List<T> list()
    {
        return new ArrayList<T>(items);
    }

    public synchronized void add(T item)
    {
        items.add(item);
    }

    public synchronized void remove(T item)
    {
        items.remove(item);
    }

    public Observable<T> addedEvent()
    {
        return addedEvent;
    }

    public Observable<T> removedEvent()
    {
        return removedEvent;
    }
}
