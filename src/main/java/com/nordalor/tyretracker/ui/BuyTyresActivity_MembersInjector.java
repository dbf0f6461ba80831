/*
 * Places the server-access service provider onto the Buy Tyres activity's field.
 */
package com.nordalor.tyretracker.ui;

import com.nordalor.tyretracker.BootstrapServiceProvider;

import javax.inject.Provider;

public final class BuyTyresActivity_MembersInjector {
  public BuyTyresActivity_MembersInjector(Provider<BootstrapServiceProvider> serviceProviderProvider
  ) {
  }

  /**
   * Must run before onCreate hands the provider to the presenter.
   */
  public static void injectServiceProvider(BuyTyresActivity instance,
      BootstrapServiceProvider serviceProvider) {
    instance.serviceProvider = serviceProvider;
  }
}
