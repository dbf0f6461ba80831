/*
 * Static methods set an AlignmentFragment's serviceProvider and bus fields directly, one field per
 * method. The constructor takes providers for both values, but its body is empty.
 */
package com.nordalor.tyretracker.ui.transactionfragments;

import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class AlignmentFragment_MembersInjector {
    public static void injectServiceProvider(AlignmentFragment instance, BootstrapServiceProvider serviceProvider) {
        instance.serviceProvider = serviceProvider;
    }

    public static void injectBus(AlignmentFragment instance, Bus bus) {
        instance.bus = bus;
    }

    public AlignmentFragment_MembersInjector(Provider<BootstrapServiceProvider> serviceProvider, Provider<Bus> busProvider) {
    }
}
