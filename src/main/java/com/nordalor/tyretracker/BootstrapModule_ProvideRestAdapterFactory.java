/*
 * Adapts BootstrapModule.provideRestAdapter to a Provider. get() resolves a UserAgentProvider, an
 * AccountManager and a Gson in that order, then the static method asks the module for the adapter
 * and rejects null. The module builds an OkHttpClient whose interceptor rewrites each request's
 * scheme, host and port to those of Constants.Http.URL_BASE and sets the User-Agent. Each get()
 * here therefore also yields a new client.
 */
package com.nordalor.tyretracker;

import android.accounts.AccountManager;

import com.google.gson.Gson;
import com.nordalor.tyretracker.core.UserAgentProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger provider that builds a new Retrofit rest adapter on each get(), with no caching here.
 */
public final class BootstrapModule_ProvideRestAdapterFactory implements Provider<Retrofit> {
  private final BootstrapModule module;

  /**
   * The UserAgentProvider obtained here is captured by the interceptor and queried on every
   * request the adapter sends, not once when the adapter is built.
   */
  private final Provider<UserAgentProvider> userAgentProviderProvider;

  private final Provider<AccountManager> accountManagerProvider;

  /**
   * Supplies the Gson given to GsonConverterFactory, so request and response bodies use its
   * field-name mapping.
   */
  private final Provider<Gson> gsonProvider;

  public BootstrapModule_ProvideRestAdapterFactory(BootstrapModule module, Provider<UserAgentProvider> userAgentProviderProvider, Provider<AccountManager> accountManagerProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.userAgentProviderProvider = userAgentProviderProvider;
    this.accountManagerProvider = accountManagerProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    return provideRestAdapter(module, userAgentProviderProvider.get(), accountManagerProvider.get(), gsonProvider.get());
  }

  public static BootstrapModule_ProvideRestAdapterFactory create(BootstrapModule module, Provider<UserAgentProvider> userAgentProviderProvider, Provider<AccountManager> accountManagerProvider, Provider<Gson> gsonProvider) {
    return new BootstrapModule_ProvideRestAdapterFactory(module, userAgentProviderProvider, accountManagerProvider, gsonProvider);
  }

  /**
   * Throws when the module returns null, so callers never receive a null Retrofit.
   */
  public static Retrofit provideRestAdapter(BootstrapModule module, UserAgentProvider userAgentProvider, AccountManager accountManager, Gson gson) {
    return Preconditions.checkNotNullFromProvides(module.provideRestAdapter(userAgentProvider, accountManager, gson));
  }
}
