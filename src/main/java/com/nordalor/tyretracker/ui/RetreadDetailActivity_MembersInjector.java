/*
 * Assigns a BootstrapServiceProvider to a RetreadDetailActivity's injected serviceProvider field
 * through the static injectServiceProvider method, which needs no injector instance.
 */
package com.nordalor.tyretracker.ui;

import com.nordalor.tyretracker.BootstrapServiceProvider;

import javax.inject.Provider;

public final class RetreadDetailActivity_MembersInjector {
  public static void injectServiceProvider(RetreadDetailActivity instance, BootstrapServiceProvider serviceProvider) {
    instance.serviceProvider = serviceProvider;
  }

  public RetreadDetailActivity_MembersInjector(Provider<BootstrapServiceProvider> serviceProvider) {
  }
}
