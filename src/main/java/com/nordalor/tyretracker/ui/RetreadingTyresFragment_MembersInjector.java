/*
 * Sets the fragment's serviceProvider field from an already-resolved instance.
 */
package com.nordalor.tyretracker.ui;

import com.nordalor.tyretracker.BootstrapServiceProvider;

import javax.inject.Provider;

public final class RetreadingTyresFragment_MembersInjector {
  public RetreadingTyresFragment_MembersInjector(
      Provider<BootstrapServiceProvider> serviceProviderProvider) {}

  /**
   * Writes straight to the package-visible field, which is why serviceProvider is not private.
   */
  public static void injectServiceProvider(RetreadingTyresFragment instance,
      BootstrapServiceProvider serviceProvider) {
    instance.serviceProvider = serviceProvider;
  }
}
