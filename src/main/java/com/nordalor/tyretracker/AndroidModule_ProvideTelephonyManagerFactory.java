/*
 * Supplies a TelephonyManager. First get() fetches the Context from contextProvider; then the
 * static provideTelephonyManager calls the module and throws NullPointerException if it returned
 * null. The factory holds only the module and the provider, so it keeps no state between calls.
 */
package com.nordalor.tyretracker;

import android.content.Context;
import android.telephony.TelephonyManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideTelephonyManagerFactory implements Provider<TelephonyManager> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideTelephonyManagerFactory(AndroidModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TelephonyManager get() {
    return provideTelephonyManager(module, contextProvider.get());
  }

  public static TelephonyManager provideTelephonyManager(AndroidModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideTelephonyManager(context));
  }
}
