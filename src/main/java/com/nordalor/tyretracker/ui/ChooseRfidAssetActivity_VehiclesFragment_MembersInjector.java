/*
 * Injector type for VehiclesFragment, built from a BootstrapServiceProvider provider; it declares
 * no injection methods.
 */
package com.nordalor.tyretracker.ui;

import com.nordalor.tyretracker.BootstrapServiceProvider;

import javax.inject.Provider;

public final class ChooseRfidAssetActivity_VehiclesFragment_MembersInjector {
    public ChooseRfidAssetActivity_VehiclesFragment_MembersInjector(Provider<BootstrapServiceProvider> provider) {
    }
}
