/*
 * Assigns an injected Bus and BootstrapServiceProvider directly into a SwapTyreFragment's fields
 * through two static methods. Those fields must therefore be visible from this package.
 */
package com.nordalor.tyretracker.ui.transactionfragments;

import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class SwapTyreFragment_MembersInjector {
  public SwapTyreFragment_MembersInjector(Provider<Bus> busProvider,
      Provider<BootstrapServiceProvider> serviceProvider) {
  }

  public static void injectBus(SwapTyreFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectServiceProvider(SwapTyreFragment instance,
      BootstrapServiceProvider serviceProvider) {
    instance.serviceProvider = serviceProvider;
  }
}
