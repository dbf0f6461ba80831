/*
 * Wraps BootstrapModule.provideApiKeyProvider as a javax.inject Provider. get() first resolves an
 * AccountManager, then passes it to the static method, which calls the module and rejects a null
 * result. create() and the constructor build the same factory.
 */
package com.nordalor.tyretracker;

import android.accounts.AccountManager;

import com.nordalor.tyretracker.authenticator.ApiKeyProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger provider for an ApiKeyProvider over the AccountManager its provider supplies.
 */
public final class BootstrapModule_ProvideApiKeyProviderFactory implements Provider<ApiKeyProvider> {
  private final BootstrapModule module;

  private final Provider<AccountManager> accountManagerProvider;

  /**
   * Only stores its arguments and calls no provider, so nothing is resolved until get().
   */
  public BootstrapModule_ProvideApiKeyProviderFactory(BootstrapModule module, Provider<AccountManager> accountManagerProvider) {
    this.module = module;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public ApiKeyProvider get() {
    // The AccountManager is requested anew on every call, and if its provider throws, no
    // ApiKeyProvider is built.
    return provideApiKeyProvider(module, accountManagerProvider.get());
  }

  public static BootstrapModule_ProvideApiKeyProviderFactory create(BootstrapModule module, Provider<AccountManager> accountManagerProvider) {
    return new BootstrapModule_ProvideApiKeyProviderFactory(module, accountManagerProvider);
  }

  /**
   * Throws when the module returns null, so callers never receive a null ApiKeyProvider.
   */
  public static ApiKeyProvider provideApiKeyProvider(BootstrapModule module, AccountManager accountManager) {
    return Preconditions.checkNotNullFromProvides(module.provideApiKeyProvider(accountManager));
  }
}
