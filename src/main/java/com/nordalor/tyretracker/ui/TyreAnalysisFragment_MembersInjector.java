/*
 * Assigns the fragment's serviceProvider field directly; the provider given to the constructor is
 * not kept.
 */
package com.nordalor.tyretracker.ui;

import com.nordalor.tyretracker.BootstrapServiceProvider;

import javax.inject.Provider;

public final class TyreAnalysisFragment_MembersInjector {
  public TyreAnalysisFragment_MembersInjector(Provider<BootstrapServiceProvider> serviceProvider) {}

  public static void injectServiceProvider(TyreAnalysisFragment instance,
      BootstrapServiceProvider serviceProvider) {
    instance.serviceProvider = serviceProvider;
  }
}
