/*
 * Assigns the two injected fields of InUseTyreDetailActivity through static setters, which works
 * because those fields are package-private.
 */
package com.nordalor.tyretracker.ui;

import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class InUseTyreDetailActivity_MembersInjector {
    public static void injectServiceProvider(InUseTyreDetailActivity instance, BootstrapServiceProvider serviceProvider) {
        instance.serviceProvider = serviceProvider;
    }

    public static void injectBus(InUseTyreDetailActivity instance, Bus bus) {
        instance.bus = bus;
    }

    /**
     * The constructor keeps neither provider; injection happens only through the static methods.
     */
    public InUseTyreDetailActivity_MembersInjector(Provider<Bus> busProvider, Provider<BootstrapServiceProvider> bootstrapServiceProvider) {

    }
}
