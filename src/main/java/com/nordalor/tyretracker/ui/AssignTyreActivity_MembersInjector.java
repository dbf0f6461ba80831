/*
 * The static injectBus writes the given Bus into an AssignTyreActivity; the constructor ignores
 * its provider.
 */
package com.nordalor.tyretracker.ui;

import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class AssignTyreActivity_MembersInjector {
  public static void injectBus(AssignTyreActivity instance, Bus bus) {
    instance.bus = bus;
  }

  public AssignTyreActivity_MembersInjector(Provider<Bus> busProvider) {}
}
