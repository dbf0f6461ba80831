/*
 * Writes a Bus and a BootstrapServiceProvider into an AssignTyreAxleConfigActivity with separate
 * static setters, which can be called in either order. The constructor receives both providers but
 * stores nothing.
 */
package com.nordalor.tyretracker.ui;

import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class AssignTyreAxleConfigActivity_MembersInjector {
  public static void injectBus(AssignTyreAxleConfigActivity instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectServiceProvider(AssignTyreAxleConfigActivity instance,
      BootstrapServiceProvider serviceProvider) {
    instance.serviceProvider = serviceProvider;
  }

  public AssignTyreAxleConfigActivity_MembersInjector(Provider<Bus> busProvider,
      Provider<BootstrapServiceProvider> serviceProviderProvider) {}
}
