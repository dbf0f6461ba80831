/*
 * Adapts AndroidModule.provideAccountManager to Dagger's Provider interface. On every call, get()
 * asks contextProvider for a Context and passes it, with the module, to the static
 * provideAccountManager, which rejects a null result from the module. No instance is cached here,
 * so any scoping comes from whatever wraps this provider.
 */
package com.nordalor.tyretracker;

import android.accounts.AccountManager;
import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideAccountManagerFactory implements Provider<AccountManager> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideAccountManagerFactory(AndroidModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountManager get() {
    return provideAccountManager(module, contextProvider.get());
  }

  public static AndroidModule_ProvideAccountManagerFactory create(AndroidModule module,
      Provider<Context> contextProvider) {
    return new AndroidModule_ProvideAccountManagerFactory(module, contextProvider);
  }

  public static AccountManager provideAccountManager(AndroidModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideAccountManager(context));
  }
}
