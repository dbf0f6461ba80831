package com.nordalor.tyretracker.events;

/**
 * Bus event for a request the back end refused as unauthorised (HTTP 401).
 */
public class UnAuthorizedErrorEvent {
}
