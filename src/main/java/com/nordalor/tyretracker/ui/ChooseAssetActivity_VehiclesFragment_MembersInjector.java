/*
 * Holds only a constructor that takes a service provider and keeps nothing; no field is assigned.
 */
package com.nordalor.tyretracker.ui;

import com.nordalor.tyretracker.BootstrapServiceProvider;

import javax.inject.Provider;

public final class ChooseAssetActivity_VehiclesFragment_MembersInjector {
  public ChooseAssetActivity_VehiclesFragment_MembersInjector(
      Provider<BootstrapServiceProvider> serviceProvider) {}
}
