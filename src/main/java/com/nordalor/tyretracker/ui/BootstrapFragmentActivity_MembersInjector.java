/*
 * Places the shared Otto bus onto a base fragment activity, using a field named eventBus rather
 * than bus.
 */
package com.nordalor.tyretracker.ui;

import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class BootstrapFragmentActivity_MembersInjector {
  public BootstrapFragmentActivity_MembersInjector(Provider<Bus> eventBusProvider) {
  }

  public static void injectEventBus(BootstrapFragmentActivity instance,
        Bus eventBus) {
    instance.eventBus = eventBus;
  }
}
