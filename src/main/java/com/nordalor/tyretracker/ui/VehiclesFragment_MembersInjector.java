/*
 * Sets a VehiclesFragment's serviceProvider field through the static injectServiceProvider; the
 * constructor accepts a Provider of BootstrapServiceProvider but stores nothing, so injection goes
 * only through the static method.
 */
package com.nordalor.tyretracker.ui;

import com.nordalor.tyretracker.BootstrapServiceProvider;

import javax.inject.Provider;

public final class VehiclesFragment_MembersInjector {
  public VehiclesFragment_MembersInjector(
      Provider<BootstrapServiceProvider> provider) {
  }

  public static void injectServiceProvider(VehiclesFragment instance,
      BootstrapServiceProvider serviceProvider) {
    instance.serviceProvider = serviceProvider;
  }
}
