/*
 * Exposes AndroidModule.provideDefaultSharedPreferences through Dagger's Provider. Each time,
 * get() pulls the Context from contextProvider and delegates to the static method, which can also
 * be called directly with an existing Context. A null from the module surfaces as a
 * NullPointerException rather than a null preferences object.
 */
package com.nordalor.tyretracker;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideDefaultSharedPreferencesFactory implements Provider<SharedPreferences> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideDefaultSharedPreferencesFactory(AndroidModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideDefaultSharedPreferences(module, contextProvider.get());
  }

  public static SharedPreferences provideDefaultSharedPreferences(AndroidModule module,
      Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideDefaultSharedPreferences(context));
  }
}
