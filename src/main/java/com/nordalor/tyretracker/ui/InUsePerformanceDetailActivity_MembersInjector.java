/*
 * Assigns an injected BootstrapServiceProvider to an InUsePerformanceDetailActivity's
 * serviceProvider field. The constructor keeps nothing; only the static method does work.
 */
package com.nordalor.tyretracker.ui;

import com.nordalor.tyretracker.BootstrapServiceProvider;

import javax.inject.Provider;

public final class InUsePerformanceDetailActivity_MembersInjector {
    public InUsePerformanceDetailActivity_MembersInjector(Provider<BootstrapServiceProvider> serviceProvider) {
    }

    public static void injectServiceProvider(InUsePerformanceDetailActivity instance, BootstrapServiceProvider serviceProvider) {
        instance.serviceProvider = serviceProvider;
    }
}
