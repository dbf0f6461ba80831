/*
 * Injects an Otto Bus and a BootstrapServiceProvider into a SwapTyresAxleConfig through two static
 * methods that assign its fields directly, so those fields must stay visible within this package.
 */
package com.nordalor.tyretracker.ui.transactionfragments;

import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class SwapTyresAxleConfig_MembersInjector {
  public SwapTyresAxleConfig_MembersInjector(Provider<Bus> busProvider,
      Provider<BootstrapServiceProvider> serviceProvider) {
  }

  public static void injectBus(SwapTyresAxleConfig instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectServiceProvider(SwapTyresAxleConfig instance,
      BootstrapServiceProvider serviceProvider) {
    instance.serviceProvider = serviceProvider;
  }
}
