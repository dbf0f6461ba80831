package com.nordalor.tyretracker.rfid.inventory;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Handler that holds only a weak reference to its owner so the owner is not leaked
 */
public abstract class WeakHandler<T> extends Handler
{
    private final WeakReference<T> weakRef;
    public WeakHandler(T parent)
    {
        weakRef = new WeakReference<>(parent);
    }

    @Override
    public final void handleMessage(Message msg)
    {
        // If the owner has already been collected, the message is dropped silently.
        T parent = weakRef.get();
        if (parent != null)
        {
            handleMessage(msg, parent);
        }
    }
    /**
     * Subclasses always receive a non-null owner.
     */
    public abstract void handleMessage(Message msg, T parent);
}
