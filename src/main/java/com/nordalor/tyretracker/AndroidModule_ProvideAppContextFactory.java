/*
 * Wraps AndroidModule.provideAppContext as a Provider<Context>. Each get() calls the module again,
 * and no result is stored here. The static method can also be called directly, and it throws
 * NullPointerException instead of returning null.
 */
package com.nordalor.tyretracker;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideAppContextFactory implements Provider<Context> {
  private final AndroidModule module;

  public AndroidModule_ProvideAppContextFactory(AndroidModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideAppContext(module);
  }

  public static AndroidModule_ProvideAppContextFactory create(AndroidModule module) {
    return new AndroidModule_ProvideAppContextFactory(module);
  }

  public static Context provideAppContext(AndroidModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideAppContext());
  }
}
