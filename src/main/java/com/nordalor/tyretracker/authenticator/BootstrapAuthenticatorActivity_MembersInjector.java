/*
 * Assigns the injected BootstrapService and Bus into a BootstrapAuthenticatorActivity's
 * package-visible fields through static methods.
 */
package com.nordalor.tyretracker.authenticator;

import com.nordalor.tyretracker.core.BootstrapService;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class BootstrapAuthenticatorActivity_MembersInjector {
  /**
   * The providers are never stored, so only the static injectors below have any effect on an
   * activity.
   */
  public BootstrapAuthenticatorActivity_MembersInjector(Provider<BootstrapService> bootstrapServiceProvider, Provider<Bus> busProvider) {  }

  public static void injectBootstrapService(BootstrapAuthenticatorActivity instance, BootstrapService bootstrapService) {
    instance.bootstrapService = bootstrapService;
  }

  public static void injectBus(BootstrapAuthenticatorActivity instance, Bus bus) {
    instance.bus = bus;
  }
}
