/*
 * Assigns the bus and service provider of an InspectFragment; each static method writes one field
 * directly, so those fields cannot be private.
 */
package com.nordalor.tyretracker.ui.transactionfragments;

import com.nordalor.tyretracker.BootstrapServiceProvider;
import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class InspectFragment_MembersInjector {
	
	public InspectFragment_MembersInjector(
			Provider<Bus> busProvider,
			Provider<BootstrapServiceProvider> bootstrapServiceProvider) {
    
  }

	public static void injectBus(InspectFragment instance,
			Bus bus) {
		instance.bus = bus;
	}

	public static void injectServiceProvider(
			InspectFragment instance,
			BootstrapServiceProvider serviceProvider) {
		instance.serviceProvider = serviceProvider;
	}
	

}
