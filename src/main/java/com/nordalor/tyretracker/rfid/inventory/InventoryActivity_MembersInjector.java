/*
 * Hands an InventoryActivity its BootstrapServiceProvider. injectServiceProvider assigns the field
 * directly, so it must run before the activity reads serviceProvider.
 */
package com.nordalor.tyretracker.rfid.inventory;

import com.nordalor.tyretracker.BootstrapServiceProvider;

import javax.inject.Provider;

public final class InventoryActivity_MembersInjector {

  public InventoryActivity_MembersInjector(Provider<BootstrapServiceProvider> serviceProviderProvider) {}

  public static void injectServiceProvider(
      InventoryActivity instance, BootstrapServiceProvider serviceProvider) {
    instance.serviceProvider = serviceProvider;
  }
}
