/*
 * A Provider that builds a LogoutServiceImpl from injected dependencies. get() asks both providers
 * for a Context and an AccountManager on each call and passes them to newInstance, which can also
 * be called directly without providers.
 */
package com.nordalor.tyretracker.authenticator;

import android.accounts.AccountManager;
import android.content.Context;

import javax.inject.Provider;

public final class LogoutServiceImpl_Factory implements Provider<LogoutServiceImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<AccountManager> accountManagerProvider;

  public LogoutServiceImpl_Factory(
      Provider<Context> contextProvider, Provider<AccountManager> accountManagerProvider) {
    this.contextProvider = contextProvider;
    this.accountManagerProvider = accountManagerProvider;
  }

  @Override
  public LogoutServiceImpl get() {
    return newInstance(contextProvider.get(), accountManagerProvider.get());
  }

  public static LogoutServiceImpl newInstance(Context context, AccountManager accountManager) {
    return new LogoutServiceImpl(context, accountManager);
  }
}
