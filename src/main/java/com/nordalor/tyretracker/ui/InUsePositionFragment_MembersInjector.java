package com.nordalor.tyretracker.ui;

import com.squareup.otto.Bus;

import javax.inject.Provider;

/**
 * Static setter for InUsePositionFragment's bus field. The constructor keeps nothing.
 */
public final class InUsePositionFragment_MembersInjector {
  public InUsePositionFragment_MembersInjector(Provider<Bus> busProvider) {
  }

  public static void injectBus(InUsePositionFragment instance, Bus bus) {
    instance.bus = bus;
  }
}
