/*
 * Sets the serviceProvider field of a TyreReminderActivity through a static method; the
 * constructor takes a provider but keeps nothing, so only injectServiceProvider has an effect.
 */
package com.nordalor.tyretracker.ui;

import com.nordalor.tyretracker.BootstrapServiceProvider;

import javax.inject.Provider;

public final class TyreReminderActivity_MembersInjector {
  public TyreReminderActivity_MembersInjector(Provider<BootstrapServiceProvider> serviceProviderProvider) {
  }

  public static void injectServiceProvider(TyreReminderActivity instance,
      BootstrapServiceProvider serviceProvider) {
    instance.serviceProvider = serviceProvider;
  }
}
