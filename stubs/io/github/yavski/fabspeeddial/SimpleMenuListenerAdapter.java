// Stand-in for io.github.yavski.fabspeeddial.SimpleMenuListenerAdapter (FAB Speed Dial library).
package io.github.yavski.fabspeeddial;

import android.view.MenuItem;

import com.google.android.material.internal.NavigationMenu;

/**
 * A MenuListener whose defaults show the menu unchanged and let the speed dial close after any
 * selection; callers override what they need.
 */
public class SimpleMenuListenerAdapter implements FabSpeedDial.MenuListener {
    @Override
    public boolean onPrepareMenu(NavigationMenu navigationMenu) {
        return true;
    }

    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        return false;
    }
}
