/*
 * Places an event bus and a service provider onto an RFID axle-configuration activity by writing
 * its fields directly.
 */
package com.nordalor.tyretracker.ui;

import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class AssignTyreAxleConfigRfidActivity_MembersInjector {
  public AssignTyreAxleConfigRfidActivity_MembersInjector(Provider<Bus> busProvider,
        Provider<BootstrapServiceProvider> serviceProviderProvider) {
  }

  /**
   * Overwrites the activity's bus field, so call it before the activity registers with or posts to
   * the bus.
   */
  public static void injectBus(AssignTyreAxleConfigRfidActivity instance, Bus bus) {
    instance.bus = bus;
  }

  /**
   * Sets the service provider the activity reads for server access.
   */
  public static void injectServiceProvider(AssignTyreAxleConfigRfidActivity instance,
        BootstrapServiceProvider serviceProvider) {
    instance.serviceProvider = serviceProvider;
  }
}
