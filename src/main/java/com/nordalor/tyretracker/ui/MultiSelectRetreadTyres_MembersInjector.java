/*
 * Copies a supplied BootstrapServiceProvider into the retread activity's package-visible
 * serviceProvider field; the constructor takes a Provider but stores nothing from it.
 */
package com.nordalor.tyretracker.ui;

import com.nordalor.tyretracker.BootstrapServiceProvider;

import javax.inject.Provider;

public final class MultiSelectRetreadTyres_MembersInjector {
  public MultiSelectRetreadTyres_MembersInjector(Provider<BootstrapServiceProvider> provider) {
  }

  public static void injectServiceProvider(MultiSelectRetreadTyres instance,
      BootstrapServiceProvider serviceProvider) {
    instance.serviceProvider = serviceProvider;
  }
}
