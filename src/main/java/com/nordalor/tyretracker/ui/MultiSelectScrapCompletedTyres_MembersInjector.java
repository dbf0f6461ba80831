/*
 * Sets the BootstrapServiceProvider on a MultiSelectScrapCompletedTyres instance by writing its
 * package-visible serviceProvider field directly, which is why that field is not private.
 */
package com.nordalor.tyretracker.ui;

import com.nordalor.tyretracker.BootstrapServiceProvider;

import javax.inject.Provider;

public final class MultiSelectScrapCompletedTyres_MembersInjector {
  public static void injectServiceProvider(MultiSelectScrapCompletedTyres instance,
      BootstrapServiceProvider serviceProvider) {
    instance.serviceProvider = serviceProvider;
  }

  public MultiSelectScrapCompletedTyres_MembersInjector(
      Provider<BootstrapServiceProvider> serviceProviderProvider) {
  }
}
