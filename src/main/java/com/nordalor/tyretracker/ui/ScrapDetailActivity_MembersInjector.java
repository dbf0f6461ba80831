/*
 * Sets the injected service provider on a ScrapDetailActivity by writing the given instance
 * straight into the activity's package-visible field.
 */
package com.nordalor.tyretracker.ui;

import com.nordalor.tyretracker.BootstrapServiceProvider;

import javax.inject.Provider;

public final class ScrapDetailActivity_MembersInjector {
    public static void injectServiceProvider(ScrapDetailActivity instance,
        BootstrapServiceProvider serviceProvider) {
        instance.serviceProvider = serviceProvider;
    }

    public ScrapDetailActivity_MembersInjector(Provider<BootstrapServiceProvider> serviceProvider) {
    }
}
