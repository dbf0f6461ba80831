package com.nordalor.tyretracker.rfid.c72;

import com.nordalor.tyretracker.BootstrapServiceProvider;

import javax.inject.Provider;

/**
 * Assigns the injected service provider directly. The constructor ignores its provider.
 */
public final class UHFReadTagFragment_MembersInjector {
  public UHFReadTagFragment_MembersInjector(Provider<BootstrapServiceProvider> serviceProviderProvider) {}

  public static void injectServiceProvider(
      UHFReadTagFragment instance, BootstrapServiceProvider serviceProvider) {
    instance.serviceProvider = serviceProvider;
  }
}
