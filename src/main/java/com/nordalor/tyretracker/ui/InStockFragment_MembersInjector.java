/*
 * Sets the bus on an InStockFragment. The constructor ignores its provider, so only injectBus does
 * the work.
 */
package com.nordalor.tyretracker.ui;

import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class InStockFragment_MembersInjector {
    public InStockFragment_MembersInjector(Provider<Bus> busProvider) {
    }

    public static void injectBus(InStockFragment instance, Bus bus) {
        instance.bus = bus;
    }
}
