/*
 * Adapts BootstrapModule.providesUserAgentProvider to a Provider over four Android-side
 * dependencies. get() resolves the ApplicationInfo, PackageInfo, TelephonyManager and ClassLoader
 * in that order. It passes them to the static method, which calls the module and throws if that
 * returns null. The factory keeps nothing between calls.
 */
package com.nordalor.tyretracker;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;

import com.nordalor.tyretracker.core.UserAgentProvider;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger provider that builds a new UserAgentProvider from four Android objects on each get().
 */
public final class BootstrapModule_ProvidesUserAgentProviderFactory implements Provider<UserAgentProvider> {
  private final BootstrapModule module;

  private final Provider<ApplicationInfo> appInfoProvider;

  /**
   * When it is backed by AndroidModule.providePackageInfo, a failed lookup of the app's own
   * package comes out of this provider as a RuntimeException.
   */
  private final Provider<PackageInfo> infoProvider;

  private final Provider<TelephonyManager> telephonyManagerProvider;

  private final Provider<ClassLoader> classLoaderProvider;

  public BootstrapModule_ProvidesUserAgentProviderFactory(BootstrapModule module, Provider<ApplicationInfo> appInfoProvider, Provider<PackageInfo> infoProvider, Provider<TelephonyManager> telephonyManagerProvider, Provider<ClassLoader> classLoaderProvider) {
    this.module = module;
    this.appInfoProvider = appInfoProvider;
    this.infoProvider = infoProvider;
    this.telephonyManagerProvider = telephonyManagerProvider;
    this.classLoaderProvider = classLoaderProvider;
  }

  @Override
  public UserAgentProvider get() {
    // Arguments are evaluated left to right, so if the PackageInfo provider throws, the
    // TelephonyManager and ClassLoader providers are never called and the exception leaves get()
    // as it is.
    return providesUserAgentProvider(module, appInfoProvider.get(), infoProvider.get(), telephonyManagerProvider.get(), classLoaderProvider.get());
  }

  /**
   * Static alternative to the constructor. It stores the providers without calling any of them, so
   * nothing is resolved until get().
   */
  public static BootstrapModule_ProvidesUserAgentProviderFactory create(BootstrapModule module, Provider<ApplicationInfo> appInfoProvider, Provider<PackageInfo> infoProvider, Provider<TelephonyManager> telephonyManagerProvider, Provider<ClassLoader> classLoaderProvider) {
    return new BootstrapModule_ProvidesUserAgentProviderFactory(module, appInfoProvider, infoProvider, telephonyManagerProvider, classLoaderProvider);
  }

  /**
   * Throws when the module returns null, so callers never receive a null UserAgentProvider.
   */
  public static UserAgentProvider providesUserAgentProvider(BootstrapModule module, ApplicationInfo appInfo, PackageInfo info, TelephonyManager telephonyManager, ClassLoader classLoader) {
    return Preconditions.checkNotNullFromProvides(module.providesUserAgentProvider(appInfo, info, telephonyManager, classLoader));
  }
}
