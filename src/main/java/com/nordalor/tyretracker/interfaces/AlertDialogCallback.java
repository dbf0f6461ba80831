/*
 * Interface with no methods, so implementing it only marks a type.
 */
package com.nordalor.tyretracker.interfaces;

public interface AlertDialogCallback {
}
