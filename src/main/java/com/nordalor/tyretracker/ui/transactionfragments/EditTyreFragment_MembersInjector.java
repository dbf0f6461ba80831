/*
 * Static methods set an EditTyreFragment's bus and serviceProvider fields directly, one field per
 * method. The constructor takes providers for both values, but its body is empty.
 */
package com.nordalor.tyretracker.ui.transactionfragments;

import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class EditTyreFragment_MembersInjector {
    public static void injectBus(EditTyreFragment instance, Bus bus) {
        instance.bus = bus;
    }

    public static void injectServiceProvider(EditTyreFragment instance, BootstrapServiceProvider serviceProvider) {
        instance.serviceProvider = serviceProvider;
    }

    public EditTyreFragment_MembersInjector(Provider<Bus> busProvider, Provider<BootstrapServiceProvider> serviceProvider) {
    }
}
