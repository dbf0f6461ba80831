/*
 * Sets a VehicleTyresFragment's serviceProvider field from a supplied instance. The constructor
 * takes a provider but keeps nothing, so assignment goes only through the static method.
 */
package com.nordalor.tyretracker.ui;

import com.nordalor.tyretracker.BootstrapServiceProvider;

import javax.inject.Provider;

public final class ChooseAssetActivity_VehicleTyresFragment_MembersInjector {
  public ChooseAssetActivity_VehicleTyresFragment_MembersInjector(
      Provider<BootstrapServiceProvider> serviceProvider) {}

  public static void injectServiceProvider(ChooseAssetActivity.VehicleTyresFragment instance,
      BootstrapServiceProvider serviceProvider) {
    instance.serviceProvider = serviceProvider;
  }
}
