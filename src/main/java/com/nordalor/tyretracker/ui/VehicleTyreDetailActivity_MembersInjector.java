/*
 * Assigns the event bus and service provider fields of a VehicleTyreDetailActivity through two
 * static methods; the constructor takes providers for both but stores neither, so only the static
 * setters have an effect.
 */
package com.nordalor.tyretracker.ui;

import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class VehicleTyreDetailActivity_MembersInjector {
  public VehicleTyreDetailActivity_MembersInjector(Provider<Bus> busProvider,
      Provider<BootstrapServiceProvider> serviceProviderProvider) {
  }

  public static void injectBus(VehicleTyreDetailActivity instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectServiceProvider(VehicleTyreDetailActivity instance,
      BootstrapServiceProvider serviceProvider) {
    instance.serviceProvider = serviceProvider;
  }
}
