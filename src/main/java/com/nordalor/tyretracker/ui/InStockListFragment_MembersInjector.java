/*
 * Writes the fragment's event bus and service provider fields through two static methods, one per
 * dependency, each assigning the given object as is; the constructor stores neither provider.
 */
package com.nordalor.tyretracker.ui;

import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class InStockListFragment_MembersInjector {
    public InStockListFragment_MembersInjector(Provider<Bus> busProvider, Provider<BootstrapServiceProvider> serviceProvider) {
    }

    public static void injectBus(InStockListFragment instance, Bus bus) {
        instance.bus = bus;
    }

    public static void injectServiceProvider(InStockListFragment instance, BootstrapServiceProvider serviceProvider) {
        instance.serviceProvider = serviceProvider;
    }
}
