/*
 * Copies a supplied BootstrapServiceProvider into the move-to-stock activity's package-visible
 * serviceProvider field; the constructor takes a Provider but stores nothing from it.
 */
package com.nordalor.tyretracker.ui;

import com.nordalor.tyretracker.BootstrapServiceProvider;

import javax.inject.Provider;

public final class MultiSelectMovetoStockTyres_MembersInjector {
  public MultiSelectMovetoStockTyres_MembersInjector(Provider<BootstrapServiceProvider> provider) {
  }

  public static void injectServiceProvider(MultiSelectMovetoStockTyres instance,
      BootstrapServiceProvider serviceProvider) {
    instance.serviceProvider = serviceProvider;
  }
}
