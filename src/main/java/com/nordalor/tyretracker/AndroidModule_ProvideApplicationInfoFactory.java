/*
 * Supplies an ApplicationInfo by taking a Context from contextProvider and handing it to
 * AndroidModule.provideApplicationInfo, with null rejected. Unlike the account manager factory, it
 * has no static create method, so callers construct it with its constructor.
 */
package com.nordalor.tyretracker;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideApplicationInfoFactory implements Provider<ApplicationInfo> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideApplicationInfoFactory(AndroidModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ApplicationInfo get() {
    return provideApplicationInfo(module, contextProvider.get());
  }

  public static ApplicationInfo provideApplicationInfo(AndroidModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideApplicationInfo(context));
  }
}
