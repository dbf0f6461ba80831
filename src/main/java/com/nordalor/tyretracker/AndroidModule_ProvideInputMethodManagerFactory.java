/*
 * Provides an InputMethodManager by resolving the Context from contextProvider on each get() and
 * delegating to AndroidModule.provideInputMethodManager. The result is not cached in this class.
 * Dagger's Preconditions check turns a null from the module into a NullPointerException.
 */
package com.nordalor.tyretracker;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideInputMethodManagerFactory implements Provider<InputMethodManager> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideInputMethodManagerFactory(AndroidModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public InputMethodManager get() {
    return provideInputMethodManager(module, contextProvider.get());
  }

  public static InputMethodManager provideInputMethodManager(AndroidModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideInputMethodManager(context));
  }
}
