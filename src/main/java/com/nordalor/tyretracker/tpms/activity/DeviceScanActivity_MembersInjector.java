package com.nordalor.tyretracker.tpms.activity;

import com.nordalor.tyretracker.BootstrapServiceProvider;

import javax.inject.Provider;

/**
 * Assigns the injected service provider directly. The constructor ignores its provider.
 */
public final class DeviceScanActivity_MembersInjector {
  public DeviceScanActivity_MembersInjector(Provider<BootstrapServiceProvider> serviceProviderProvider) {}

  public static void injectServiceProvider(
      DeviceScanActivity instance, BootstrapServiceProvider serviceProvider) {
    instance.serviceProvider = serviceProvider;
  }
}
