// Stand-in for com.uk.tsl.utils.Observable (TSL ASCII protocol SDK): a typed observable whose
// observers are told each value passed to notifyObservers.
package com.uk.tsl.utils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds observers and tells them each notified value, in the order they were added. Transports
 * notify from their own threads, so the observer list is safe to change while notifying.
 */
public class Observable<T>
{
    /**
     * Told the observable and the value each time it notifies.
     */
    public interface Observer<T>
    {
        void update(Observable<? extends T> observable, T arg);
    }

    private final List<Observer<T>> observers = new CopyOnWriteArrayList<Observer<T>>();

    public void addObserver(Observer<T> observer)
    {
        observers.add(observer);
    }

    public void removeObserver(Observer<T> observer)
    {
        observers.remove(observer);
    }

    public int countObservers()
    {
        return observers.size();
    }

    /**
     * Every notification reaches the observers, so marking the change first is accepted but
     * changes nothing.
     */
    public void setChanged()
    {
    }

    public void notifyObservers(T arg)
    {
        for (Observer<T> observer : observers)
        {
            observer.update(this, arg);
        }
    }
}
