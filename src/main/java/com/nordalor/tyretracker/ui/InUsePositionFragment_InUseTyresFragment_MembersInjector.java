package com.nordalor.tyretracker.ui;

import com.nordalor.tyretracker.BootstrapServiceProvider;

import javax.inject.Provider;

/**
 * Static setter for the serviceProvider field of the nested InUsePositionFragment.InUseTyresFragment.
 */
public final class InUsePositionFragment_InUseTyresFragment_MembersInjector {
  public InUsePositionFragment_InUseTyresFragment_MembersInjector(
      Provider<BootstrapServiceProvider> serviceProviderProvider) {
  }

  public static void injectServiceProvider(InUsePositionFragment.InUseTyresFragment instance,
      BootstrapServiceProvider serviceProvider) {
    instance.serviceProvider = serviceProvider;
  }
}
