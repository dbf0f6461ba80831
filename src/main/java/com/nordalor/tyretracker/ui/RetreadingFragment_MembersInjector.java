/*
 * Assigns a BootstrapServiceProvider to a RetreadingFragment's injected serviceProvider field
 * through the static injectServiceProvider method, which needs no injector instance.
 */
package com.nordalor.tyretracker.ui;

import com.nordalor.tyretracker.BootstrapServiceProvider;

import javax.inject.Provider;

public final class RetreadingFragment_MembersInjector {
  public static void injectServiceProvider(RetreadingFragment instance,
      BootstrapServiceProvider serviceProvider) {
    instance.serviceProvider = serviceProvider;
  }

  public RetreadingFragment_MembersInjector(Provider<BootstrapServiceProvider> serviceProvider) {
  }
}
