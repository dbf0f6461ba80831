/*
 * Declares no requests, so a Retrofit proxy built for it has nothing to call.
 */
package com.nordalor.tyretracker.core;

public interface AddressService {
}
