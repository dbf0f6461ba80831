/*
 * Provides a static setter that places the shared Otto bus onto a base activity's bus field.
 */
package com.nordalor.tyretracker.ui;

import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class BootstrapActivity_MembersInjector {
  public BootstrapActivity_MembersInjector(Provider<Bus> busProvider) {
  }

  public static void injectBus(BootstrapActivity instance, Bus bus) {
    instance.bus = bus;
  }
}
