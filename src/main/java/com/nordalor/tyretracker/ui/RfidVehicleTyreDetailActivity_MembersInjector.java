/*
 * Sets the activity's event bus and service provider fields from already-resolved instances.
 */
package com.nordalor.tyretracker.ui;

import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class RfidVehicleTyreDetailActivity_MembersInjector {
  public RfidVehicleTyreDetailActivity_MembersInjector(Provider<Bus> busProvider,
      Provider<BootstrapServiceProvider> serviceProviderProvider) {}

  /**
   * Each inject method writes one package-visible field directly. The constructor ignores its
   * providers and keeps no state.
   */
  public static void injectBus(RfidVehicleTyreDetailActivity instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectServiceProvider(RfidVehicleTyreDetailActivity instance,
      BootstrapServiceProvider serviceProvider) {
    instance.serviceProvider = serviceProvider;
  }
}
