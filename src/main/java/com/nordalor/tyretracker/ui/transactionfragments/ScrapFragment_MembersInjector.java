/*
 * Sets ScrapFragment's injected fields from outside the class: each static method writes one
 * dependency, either the service provider or the event bus, straight into the package-visible
 * field of the given instance.
 */
package com.nordalor.tyretracker.ui.transactionfragments;

import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class ScrapFragment_MembersInjector {
    public static void injectServiceProvider(ScrapFragment instance, BootstrapServiceProvider serviceProvider) {
        instance.serviceProvider = serviceProvider;
    }

    public static void injectBus(ScrapFragment instance, Bus bus) {
        instance.bus = bus;
    }

    public ScrapFragment_MembersInjector(Provider<Bus> busProvider, Provider<BootstrapServiceProvider> serviceProvider) {

    }
}
