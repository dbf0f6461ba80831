package com.nordalor.tyretracker.core;

/**
 * Declares no endpoints: BootstrapService creates it but calls none of its methods.
 */
public interface NotificationService {
}
