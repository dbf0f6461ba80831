/*
 * Adapts BootstrapModule.provideLogoutService to a Provider. Each get() resolves a Context and
 * then an AccountManager, and hands both to the static method, which calls the module and throws
 * instead of returning null. The factory caches nothing, so two calls of its get() give two
 * LogoutServiceImpl instances even though the module method is marked Singleton.
 */
package com.nordalor.tyretracker;

import android.accounts.AccountManager;
import android.content.Context;

import com.nordalor.tyretracker.authenticator.LogoutService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger provider for the LogoutService, pulling a fresh value from both providers on each get().
 */
public final class BootstrapModule_ProvideLogoutServiceFactory implements Provider<LogoutService> {
  private final BootstrapModule module;

  private final Provider<Context> contextProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public BootstrapModule_ProvideLogoutServiceFactory(BootstrapModule module, Provider<Context> contextProvider, Provider<AccountManager> accountManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public LogoutService get() {
    // Both dependencies are pulled before the module runs, and a throw from either provider means
    // no LogoutService is created.
    return provideLogoutService(module, contextProvider.get(), accountManagerProvider.get());
  }

  public static BootstrapModule_ProvideLogoutServiceFactory create(BootstrapModule module, Provider<Context> contextProvider, Provider<AccountManager> accountManagerProvider) {
    return new BootstrapModule_ProvideLogoutServiceFactory(module, contextProvider, accountManagerProvider);
  }

  /**
   * Throws when the module returns null, so callers never receive a null LogoutService.
   */
  public static LogoutService provideLogoutService(BootstrapModule module, Context context, AccountManager accountManager) {
    return Preconditions.checkNotNullFromProvides(module.provideLogoutService(context, accountManager));
  }
}
