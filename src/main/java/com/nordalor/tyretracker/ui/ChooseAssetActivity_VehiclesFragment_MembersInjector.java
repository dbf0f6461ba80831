/*
 * Writes the injected BootstrapServiceProvider straight into a VehiclesFragment, which is why
 * that field cannot be private.
 */
package com.nordalor.tyretracker.ui;

import com.nordalor.tyretracker.BootstrapServiceProvider;

import javax.inject.Provider;

public final class ChooseAssetActivity_VehiclesFragment_MembersInjector {
  public ChooseAssetActivity_VehiclesFragment_MembersInjector(
      Provider<BootstrapServiceProvider> serviceProvider) {}

  /**
   * Reached when the fragment calls BootstrapApplication.component().inject(this) in onCreate.
   */
  public static void injectServiceProvider(ChooseAssetActivity.VehiclesFragment instance,
      BootstrapServiceProvider serviceProvider) {
    instance.serviceProvider = serviceProvider;
  }
}
