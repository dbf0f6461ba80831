/*
 * Bridges AndroidModule.providePackageInfo to Provider<PackageInfo>. Each get() obtains a Context,
 * asks the module, and passes the result through checkNotNullFromProvides. Callers therefore never
 * receive null; a null from the module throws instead.
 */
package com.nordalor.tyretracker;

import android.content.Context;
import android.content.pm.PackageInfo;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvidePackageInfoFactory implements Provider<PackageInfo> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvidePackageInfoFactory(AndroidModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PackageInfo get() {
    return providePackageInfo(module, contextProvider.get());
  }

  public static PackageInfo providePackageInfo(AndroidModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.providePackageInfo(context));
  }
}
