package com.nordalor.tyretracker.ui;

import com.nordalor.tyretracker.BootstrapServiceProvider;

import javax.inject.Provider;

/**
 * Assigns the injected service provider directly. The constructor ignores its provider.
 */
public final class ContactUsActivity_MembersInjector {
  public ContactUsActivity_MembersInjector(Provider<BootstrapServiceProvider> serviceProviderProvider) {}

  public static void injectServiceProvider(
      ContactUsActivity instance, BootstrapServiceProvider serviceProvider) {
    instance.serviceProvider = serviceProvider;
  }
}
