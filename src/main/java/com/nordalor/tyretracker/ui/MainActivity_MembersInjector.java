/*
 * Fills MainActivity's service provider and logout service fields by direct assignment, one static
 * method per field, so a dependency graph can set them after the activity exists.
 */
package com.nordalor.tyretracker.ui;

import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.nordalor.tyretracker.authenticator.LogoutService;

import javax.inject.Provider;

/**
 * Static setters for MainActivity's own fields; its bus is set through BootstrapActivity's
 * injector.
 */
public final class MainActivity_MembersInjector {
  /**
   * Takes providers for both fields but keeps neither of them, so each field is set only through
   * its matching static method.
   */
  public MainActivity_MembersInjector(Provider<BootstrapServiceProvider> serviceProviderProvider,
      Provider<LogoutService> logoutServiceProvider) {
  }

  public static void injectServiceProvider(MainActivity instance,
      BootstrapServiceProvider serviceProvider) {
    instance.serviceProvider = serviceProvider;
  }

  public static void injectLogoutService(MainActivity instance, LogoutService logoutService) {
    instance.logoutService = logoutService;
  }
}
