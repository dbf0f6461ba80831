/*
 * Sets the serviceProvider field of a VehicleTyresFragment through a static method; the
 * constructor receives a provider but stores nothing.
 */
package com.nordalor.tyretracker.ui;

import com.nordalor.tyretracker.BootstrapServiceProvider;

import javax.inject.Provider;

public final class VehicleTyresFragment_MembersInjector {
  public VehicleTyresFragment_MembersInjector(Provider<BootstrapServiceProvider> serviceProviderProvider) {
  }

  public static void injectServiceProvider(VehicleTyresFragment instance,
      BootstrapServiceProvider serviceProvider) {
    instance.serviceProvider = serviceProvider;
  }
}
