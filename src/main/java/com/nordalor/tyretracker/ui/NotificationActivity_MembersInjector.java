/*
 * Builds NotificationActivity's members injector from providers of a Bus and a
 * BootstrapServiceProvider, keeping none of them.
 */
package com.nordalor.tyretracker.ui;

import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class NotificationActivity_MembersInjector {
  public NotificationActivity_MembersInjector(Provider<Bus> busProvider,
      Provider<BootstrapServiceProvider> serviceProviderProvider) {
  }
}
