/*
 * Declares an empty helper class with no fields or methods.
 */
package com.nordalor.tyretracker.tpms.helper;

public class HexAsciiHelper {
}
