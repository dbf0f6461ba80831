/*
 * Sets the Bus and BootstrapServiceProvider straight into ScrapActivityFragment's package-private
 * fields, so those fields must not become private. The caller passes the instance and the values.
 */
package com.nordalor.tyretracker.ui;

import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class ScrapActivityFragment_MembersInjector {
  public static void injectBus(ScrapActivityFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectServiceProvider(ScrapActivityFragment instance,
      BootstrapServiceProvider serviceProvider) {
    instance.serviceProvider = serviceProvider;
  }

  public ScrapActivityFragment_MembersInjector(Provider<Bus> busProvider,
      Provider<BootstrapServiceProvider> serviceProviderProvider) {

  }
}
