/*
 * Sets the two injected dependencies, the event Bus and the BootstrapServiceProvider, on a
 * RemoveFragment by writing its package-visible fields directly. Each static method handles one
 * field and needs no instance of this class.
 */
package com.nordalor.tyretracker.ui.transactionfragments;

import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class RemoveFragment_MembersInjector {

    public RemoveFragment_MembersInjector(Provider<Bus> busProvider, Provider<BootstrapServiceProvider> serviceProvider) {
    }

    /**
     * injectBus
     *
     * @param instance RemoveFragment
     * @param bus      Bus
     */
    public static void injectBus(RemoveFragment instance, Bus bus) {
        instance.bus = bus;
    }

    /**
     * injectServiceProvider
     *
     * @param instance        RemoveFragment
     * @param serviceProvider BootstrapServiceProvider
     */
    public static void injectServiceProvider(RemoveFragment instance, BootstrapServiceProvider serviceProvider) {
        instance.serviceProvider = serviceProvider;
    }

}
