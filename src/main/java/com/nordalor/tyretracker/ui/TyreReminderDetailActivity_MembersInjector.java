/*
 * Assigns the event bus and service provider fields of a TyreReminderDetailActivity through two
 * static methods; the constructor takes providers for both but stores neither, so callers use the
 * static setters directly.
 */
package com.nordalor.tyretracker.ui;

import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class TyreReminderDetailActivity_MembersInjector {
  public TyreReminderDetailActivity_MembersInjector(Provider<Bus> busProvider,
      Provider<BootstrapServiceProvider> serviceProviderProvider) {
  }

  public static void injectBus(TyreReminderDetailActivity instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectServiceProvider(TyreReminderDetailActivity instance,
      BootstrapServiceProvider serviceProvider) {
    instance.serviceProvider = serviceProvider;
  }
}
