/*
 * Assigns a BootstrapServiceProvider to the fragment's package-visible serviceProvider field
 * through the static injectServiceProvider method.
 */
package com.nordalor.tyretracker.ui;

import com.nordalor.tyretracker.BootstrapServiceProvider;

import javax.inject.Provider;

public final class BuyTyresFragment_MembersInjector    {


    public static void injectServiceProvider(BuyTyresFragment instance, BootstrapServiceProvider serviceProvider) {
        instance.serviceProvider =serviceProvider;
    }

    public BuyTyresFragment_MembersInjector(Provider<BootstrapServiceProvider> serviceProviderProvider) {

    }
}
