// Stand-in for com.adroitandroid.chipcloud.ChipListener (ChipCloud library).
package com.adroitandroid.chipcloud;

/**
 * Told which chip of a ChipCloud the user selected or deselected, by its index in the order the
 * chips were added.
 */
public interface ChipListener {
    void chipSelected(int index);

    void chipDeselected(int index);
}
