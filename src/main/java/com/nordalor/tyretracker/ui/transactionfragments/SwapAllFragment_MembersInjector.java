/*
 * Assigns an injected BootstrapServiceProvider directly into a SwapAllFragment's field, so that
 * field must be visible from this package.
 */
package com.nordalor.tyretracker.ui.transactionfragments;

import com.nordalor.tyretracker.BootstrapServiceProvider;

import javax.inject.Provider;

public final class SwapAllFragment_MembersInjector {
  public SwapAllFragment_MembersInjector(Provider<BootstrapServiceProvider> serviceProvider) {
  }

  public static void injectServiceProvider(SwapAllFragment instance,
      BootstrapServiceProvider serviceProvider) {
    instance.serviceProvider = serviceProvider;
  }
}
