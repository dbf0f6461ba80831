/*
 * Assigns a Bus and a BootstrapServiceProvider into the matching fields of an AddNewTyreActivity
 * through two static setters. The constructor takes providers but keeps neither, so injection
 * happens only through the static methods.
 */
package com.nordalor.tyretracker.ui;

import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class AddNewTyreActivity_MembersInjector {
  public static void injectBus(AddNewTyreActivity instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectServiceProvider(AddNewTyreActivity instance,
      BootstrapServiceProvider serviceProvider) {
    instance.serviceProvider = serviceProvider;
  }

  public AddNewTyreActivity_MembersInjector(Provider<Bus> busProvider,
      Provider<BootstrapServiceProvider> serviceProviderProvider) {}
}
