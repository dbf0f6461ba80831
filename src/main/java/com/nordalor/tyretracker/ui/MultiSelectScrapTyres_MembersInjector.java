/*
 * Sets the BootstrapServiceProvider on a MultiSelectScrapTyres instance by assigning its
 * package-visible serviceProvider field directly.
 */
package com.nordalor.tyretracker.ui;

import com.nordalor.tyretracker.BootstrapServiceProvider;

import javax.inject.Provider;

public final class MultiSelectScrapTyres_MembersInjector {
  public static void injectServiceProvider(MultiSelectScrapTyres instance,
      BootstrapServiceProvider serviceProvider) {
    instance.serviceProvider = serviceProvider;
  }

  public MultiSelectScrapTyres_MembersInjector(
      Provider<BootstrapServiceProvider> serviceProviderProvider) {
  }
}
