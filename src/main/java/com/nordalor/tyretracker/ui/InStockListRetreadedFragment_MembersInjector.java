/*
 * Assigns the Bus and BootstrapServiceProvider directly to the fragment's fields. This works
 * because those fields are package-private and this class is in the same package.
 */
package com.nordalor.tyretracker.ui;

import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class InStockListRetreadedFragment_MembersInjector {
  public InStockListRetreadedFragment_MembersInjector(
      Provider<Bus> busProvider, Provider<BootstrapServiceProvider> serviceProviderProvider) {}

  public static void injectBus(InStockListRetreadedFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectServiceProvider(
      InStockListRetreadedFragment instance, BootstrapServiceProvider serviceProvider) {
    instance.serviceProvider = serviceProvider;
  }
}
