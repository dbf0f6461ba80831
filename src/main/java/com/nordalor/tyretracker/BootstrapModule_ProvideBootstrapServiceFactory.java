package com.nordalor.tyretracker;

import com.nordalor.tyretracker.core.BootstrapService;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Dagger provider for a BootstrapService wrapping the Retrofit instance its provider supplies.
 */
public final class BootstrapModule_ProvideBootstrapServiceFactory implements Provider<BootstrapService> {
  private final BootstrapModule module;

  private final Provider<Retrofit> restAdapterProvider;

  public BootstrapModule_ProvideBootstrapServiceFactory(BootstrapModule module, Provider<Retrofit> restAdapterProvider) {
    this.module = module;
    this.restAdapterProvider = restAdapterProvider;
  }

  @Override
  public BootstrapService get() {
    return provideBootstrapService(module, restAdapterProvider.get());
  }

  public static BootstrapModule_ProvideBootstrapServiceFactory create(BootstrapModule module, Provider<Retrofit> restAdapterProvider) {
    return new BootstrapModule_ProvideBootstrapServiceFactory(module, restAdapterProvider);
  }

  /**
   * Throws when the module returns null, so callers never receive a null BootstrapService.
   */
  public static BootstrapService provideBootstrapService(BootstrapModule module, Retrofit restAdapter) {
    return Preconditions.checkNotNullFromProvides(module.provideBootstrapService(restAdapter));
  }
}
