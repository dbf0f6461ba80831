/*
 * Static setter for NotificationActivity's own field; its bus is set through BootstrapActivity's
 * injector.
 */
package com.nordalor.tyretracker.ui;

import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class NotificationActivity_MembersInjector {
  public NotificationActivity_MembersInjector(Provider<Bus> busProvider,
      Provider<BootstrapServiceProvider> serviceProviderProvider) {
  }

  public static void injectServiceProvider(NotificationActivity instance,
      BootstrapServiceProvider serviceProvider) {
    instance.serviceProvider = serviceProvider;
  }
}
