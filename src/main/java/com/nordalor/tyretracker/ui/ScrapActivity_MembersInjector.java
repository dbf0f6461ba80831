/*
 * Sets ScrapActivity's serviceProvider field directly, which needs that field to stay
 * package-private; the caller supplies the instance and the value.
 */
package com.nordalor.tyretracker.ui;

import com.nordalor.tyretracker.BootstrapServiceProvider;

import javax.inject.Provider;

public final class ScrapActivity_MembersInjector {
  public static void injectServiceProvider(ScrapActivity instance,
      BootstrapServiceProvider serviceProvider) {
    instance.serviceProvider = serviceProvider;
  }

  public ScrapActivity_MembersInjector(Provider<BootstrapServiceProvider> serviceProvider) {

  }
}
