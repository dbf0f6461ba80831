/*
 * Adapts BootstrapModule.provideBootstrapServiceProvider to a Provider. get() resolves the
 * Retrofit first and the ApiKeyProvider second, then the static method builds the result and
 * rejects null. The resulting BootstrapServiceProvider later copies that Retrofit on each
 * getService call and adds a bearer-token header to its OkHttp client.
 */
package com.nordalor.tyretracker;

import com.nordalor.tyretracker.authenticator.ApiKeyProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger provider for a BootstrapServiceProvider, built from a Retrofit and an ApiKeyProvider on each get().
 */
public final class BootstrapModule_ProvideBootstrapServiceProviderFactory implements Provider<BootstrapServiceProvider> {
  private final BootstrapModule module;

  /**
   * Supplies the base rest adapter, whose call factory must be an OkHttpClient because
   * BootstrapServiceProvider casts callFactory() to one; the module's provideRestAdapter sets such
   * a client.
   */
  private final Provider<Retrofit> restAdapterProvider;

  private final Provider<ApiKeyProvider> apiKeyProviderProvider;

  public BootstrapModule_ProvideBootstrapServiceProviderFactory(BootstrapModule module, Provider<Retrofit> restAdapterProvider, Provider<ApiKeyProvider> apiKeyProviderProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
    this.apiKeyProviderProvider = apiKeyProviderProvider;
  }

  @Override
  public BootstrapServiceProvider get() {
    // Java evaluates arguments left to right, so a failure while resolving the Retrofit means the
    // ApiKeyProvider is never requested.
    return provideBootstrapServiceProvider(module, restAdapterProvider.get(), apiKeyProviderProvider.get());
  }

  public static BootstrapModule_ProvideBootstrapServiceProviderFactory create(BootstrapModule module, Provider<Retrofit> restAdapterProvider, Provider<ApiKeyProvider> apiKeyProviderProvider) {
    return new BootstrapModule_ProvideBootstrapServiceProviderFactory(module, restAdapterProvider, apiKeyProviderProvider);
  }

  /**
   * Throws when the module returns null, so callers never receive a null BootstrapServiceProvider.
   */
  public static BootstrapServiceProvider provideBootstrapServiceProvider(BootstrapModule module, Retrofit restAdapter, ApiKeyProvider apiKeyProvider) {
    return Preconditions.checkNotNullFromProvides(module.provideBootstrapServiceProvider(restAdapter, apiKeyProvider));
  }
}
