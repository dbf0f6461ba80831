package com.nordalor.tyretracker.ui;

import com.nordalor.tyretracker.BootstrapServiceProvider;

import javax.inject.Provider;

/**
 * Static setter for the serviceProvider field of the nested InUseDepthFragment.InUseTyresFragment.
 */
public final class InUseDepthFragment_InUseTyresFragment_MembersInjector {
  public InUseDepthFragment_InUseTyresFragment_MembersInjector(
      Provider<BootstrapServiceProvider> serviceProviderProvider) {
  }

  public static void injectServiceProvider(InUseDepthFragment.InUseTyresFragment instance,
      BootstrapServiceProvider serviceProvider) {
    instance.serviceProvider = serviceProvider;
  }
}
