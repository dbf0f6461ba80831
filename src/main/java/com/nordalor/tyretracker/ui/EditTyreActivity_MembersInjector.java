package com.nordalor.tyretracker.ui;

import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.squareup.otto.Bus;

import javax.inject.Provider;

/**
 * Assigns the injected fields directly. The constructor ignores its providers.
 */
public final class EditTyreActivity_MembersInjector {
  public EditTyreActivity_MembersInjector(
      Provider<Bus> busProvider, Provider<BootstrapServiceProvider> serviceProvider) {}

  public static void injectBus(EditTyreActivity instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectServiceProvider(
      EditTyreActivity instance, BootstrapServiceProvider serviceProvider) {
    instance.serviceProvider = serviceProvider;
  }
}
