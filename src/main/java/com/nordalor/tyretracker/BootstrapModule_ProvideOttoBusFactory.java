package com.nordalor.tyretracker;

import com.squareup.otto.Bus;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger provider for the Otto Bus; the component wraps it in DoubleCheck, so the module method runs once.
 */
public final class BootstrapModule_ProvideOttoBusFactory implements Provider<Bus> {
  private final BootstrapModule module;

  public BootstrapModule_ProvideOttoBusFactory(BootstrapModule module) {
    this.module = module;
  }

  @Override
  public Bus get() {
    return provideOttoBus(module);
  }

  public static BootstrapModule_ProvideOttoBusFactory create(BootstrapModule module) {
    return new BootstrapModule_ProvideOttoBusFactory(module);
  }

  /**
   * Throws when the module returns null, so callers never receive a null Bus.
   */
  public static Bus provideOttoBus(BootstrapModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideOttoBus());
  }
}
