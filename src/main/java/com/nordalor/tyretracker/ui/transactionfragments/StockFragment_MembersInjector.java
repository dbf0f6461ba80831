/*
 * Writes an injected Bus and BootstrapServiceProvider straight into a StockFragment's
 * package-private fields through its two static methods.
 */
package com.nordalor.tyretracker.ui.transactionfragments;

import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class StockFragment_MembersInjector {
  public StockFragment_MembersInjector(Provider<Bus> busProvider,
      Provider<BootstrapServiceProvider> serviceProvider) {
  }

  public static void injectBus(StockFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectServiceProvider(StockFragment instance,
      BootstrapServiceProvider serviceProvider) {
    instance.serviceProvider = serviceProvider;
  }
}
