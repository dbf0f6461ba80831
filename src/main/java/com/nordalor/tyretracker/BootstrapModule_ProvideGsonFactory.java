package com.nordalor.tyretracker;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger provider for the Gson instance the rest adapter converts with; it has no dependencies besides the module.
 */
public final class BootstrapModule_ProvideGsonFactory implements Provider<Gson> {
  private final BootstrapModule module;

  public BootstrapModule_ProvideGsonFactory(BootstrapModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }

  public static BootstrapModule_ProvideGsonFactory create(BootstrapModule module) {
    return new BootstrapModule_ProvideGsonFactory(module);
  }

  /**
   * Throws when the module returns null, so callers never receive a null Gson.
   */
  public static Gson provideGson(BootstrapModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideGson());
  }
}
