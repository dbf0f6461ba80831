/*
 * Writes injected Bus and service provider values directly into the fragment's package-visible
 * fields.
 */
package com.nordalor.tyretracker.ui.transactionfragments;

import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class RetreadScrapFragment_MembersInjector {
  public RetreadScrapFragment_MembersInjector(Provider<Bus> busProvider,
      Provider<BootstrapServiceProvider> serviceProviderProvider) {
  }

  /**
   * Each static method sets one field, with no checks.
   */
  public static void injectBus(RetreadScrapFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectServiceProvider(RetreadScrapFragment instance,
      BootstrapServiceProvider serviceProvider) {
    instance.serviceProvider = serviceProvider;
  }
}
