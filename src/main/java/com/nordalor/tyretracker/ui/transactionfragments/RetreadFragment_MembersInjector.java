/*
 * Assigns the bus and service provider straight into a RetreadFragment's package-visible fields,
 * filling the two @Inject fields that onCreate uses right after inject.
 */
package com.nordalor.tyretracker.ui.transactionfragments;

import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.squareup.otto.Bus;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RetreadFragment_MembersInjector {
  public RetreadFragment_MembersInjector(Provider<Bus> busProvider,
      Provider<BootstrapServiceProvider> serviceProviderProvider) {
  }

  // This works only because the field is package-visible and this class shares its package.
  public static void injectBus(RetreadFragment instance, Bus bus) {
    instance.bus = bus;
  }

  public static void injectServiceProvider(RetreadFragment instance,
      BootstrapServiceProvider serviceProvider) {
    instance.serviceProvider = serviceProvider;
  }
}
