/*
 * Sets the service-provider dependency on a QuickInspectFragment by assigning the field directly.
 * The constructor keeps no state, so only the static method has any effect.
 */
package com.nordalor.tyretracker.ui.transactionfragments;

import com.nordalor.tyretracker.BootstrapServiceProvider;

import javax.inject.Provider;

public final class QuickInspectFragment_MembersInjector {
    public QuickInspectFragment_MembersInjector(Provider<BootstrapServiceProvider> serviceProviderProvider) {
    }

    public static void injectServiceProvider(QuickInspectFragment instance,
            BootstrapServiceProvider serviceProvider) {
        instance.serviceProvider = serviceProvider;
    }
}
