/*
 * Sets a fragment's event bus and service provider by writing its fields directly through static
 * methods. The constructor keeps neither of the providers passed to it.
 */
package com.nordalor.tyretracker.ui;

import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class InStockListFragmentNew_MembersInjector {
  public InStockListFragmentNew_MembersInjector(
      Provider<Bus> busProvider, Provider<BootstrapServiceProvider> serviceProvider) {}

  public static void injectBus(InStockListFragmentNew instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectServiceProvider(
      InStockListFragmentNew instance, BootstrapServiceProvider serviceProvider) {
    instance.serviceProvider = serviceProvider;
  }
}
