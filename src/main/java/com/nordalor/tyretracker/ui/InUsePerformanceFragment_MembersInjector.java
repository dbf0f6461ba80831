package com.nordalor.tyretracker.ui;

import com.nordalor.tyretracker.BootstrapServiceProvider;

import javax.inject.Provider;

/**
 * Static setter for InUsePerformanceFragment's serviceProvider field. The constructor keeps
 * nothing.
 */
public final class InUsePerformanceFragment_MembersInjector {
  public InUsePerformanceFragment_MembersInjector(
      Provider<BootstrapServiceProvider> serviceProviderProvider) {
  }

  public static void injectServiceProvider(InUsePerformanceFragment instance,
      BootstrapServiceProvider serviceProvider) {
    instance.serviceProvider = serviceProvider;
  }
}
