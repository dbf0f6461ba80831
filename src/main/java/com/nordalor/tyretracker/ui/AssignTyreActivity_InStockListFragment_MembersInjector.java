/*
 * Sets the serviceProvider field of an AssignTyreActivity.InStockListFragment through a static
 * method. The constructor accepts a provider and discards it.
 */
package com.nordalor.tyretracker.ui;

import com.nordalor.tyretracker.BootstrapServiceProvider;

import javax.inject.Provider;

public final class AssignTyreActivity_InStockListFragment_MembersInjector {
  public static void injectServiceProvider(AssignTyreActivity.InStockListFragment instance,
      BootstrapServiceProvider serviceProvider) {
    instance.serviceProvider = serviceProvider;
  }

  public AssignTyreActivity_InStockListFragment_MembersInjector(
      Provider<BootstrapServiceProvider> serviceProviderProvider) {}
}
