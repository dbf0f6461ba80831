package com.nordalor.tyretracker.ui;

import com.squareup.otto.Bus;

import javax.inject.Provider;

/**
 * Static setter for InUseDepthFragment's bus field. The constructor keeps nothing.
 */
public final class InUseDepthFragment_MembersInjector {
  public InUseDepthFragment_MembersInjector(Provider<Bus> busProvider) {
  }

  public static void injectBus(InUseDepthFragment instance, Bus bus) {
    instance.bus = bus;
  }
}
