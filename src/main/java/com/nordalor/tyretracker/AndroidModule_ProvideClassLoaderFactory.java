/*
 * Turns AndroidModule.provideClassLoader into a Provider<ClassLoader>. Each get() resolves a
 * Context from contextProvider and calls the module. If the module returns null, Dagger's
 * Preconditions throws NullPointerException.
 */
package com.nordalor.tyretracker;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideClassLoaderFactory implements Provider<ClassLoader> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideClassLoaderFactory(AndroidModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ClassLoader get() {
    return provideClassLoader(module, contextProvider.get());
  }

  public static ClassLoader provideClassLoader(AndroidModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideClassLoader(context));
  }
}
