// Stand-in for io.github.yavski.fabspeeddial.FabSpeedDial (FAB Speed Dial library): a floating
// button that opens the items of a menu resource.
package io.github.yavski.fabspeeddial;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.SupportMenuInflater;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.internal.NavigationMenu;

/**
 * The menu comes from the layout attribute {@code fabMenu} (a menu resource). Tapping the button
 * asks the listener to prepare the menu and then lists its visible items above the button;
 * tapping an item reports it to the listener, and the list closes unless the listener returns
 * true. Tapping the button again closes the list.
 */
public class FabSpeedDial extends LinearLayout {

    /**
     * onPrepareMenu runs before each opening and returns false to keep the menu shut;
     * onMenuItemSelected gets the chosen item and returns true when the menu should stay open.
     */
    public interface MenuListener {
        boolean onPrepareMenu(NavigationMenu navigationMenu);

        boolean onMenuItemSelected(MenuItem menuItem);
    }

    private final NavigationMenu menu;
    private final LinearLayout itemsLayout;
    private MenuListener menuListener;

    public FabSpeedDial(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.END | Gravity.BOTTOM);

        menu = new NavigationMenu(context);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("fabMenu".equals(attrs.getAttributeName(i))) {
                new SupportMenuInflater(context).inflate(attrs.getAttributeResourceValue(i, 0), menu);
            }
        }

        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(VERTICAL);
        itemsLayout.setGravity(Gravity.END);
        addView(itemsLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        FloatingActionButton fab = new FloatingActionButton(context);
        fab.setImageResource(android.R.drawable.ic_input_add);
        fab.setOnClickListener(v -> {
            if (itemsLayout.getChildCount() > 0) {
                closeMenu();
            } else {
                openMenu();
            }
        });
        int margin = (int) (16 * getResources().getDisplayMetrics().density);
        LayoutParams fabParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        fabParams.setMargins(margin, margin, margin, margin);
        addView(fab, fabParams);
    }

    public void setMenuListener(MenuListener menuListener) {
        this.menuListener = menuListener;
    }

    public void closeMenu() {
        itemsLayout.removeAllViews();
    }

    /**
     * Closes the menu and takes the whole speed dial off the screen.
     */
    public void hide() {
        closeMenu();
        setVisibility(GONE);
    }

    private void openMenu() {
        if (menuListener != null && !menuListener.onPrepareMenu(menu)) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            TextView label = new TextView(getContext());
            label.setText(item.getTitle());
            label.setTextColor(Color.BLACK);
            label.setCompoundDrawablesWithIntrinsicBounds(null, null, item.getIcon(), null);
            label.setCompoundDrawablePadding((int) (8 * density));
            label.setGravity(Gravity.CENTER_VERTICAL);
            label.setPadding((int) (12 * density), (int) (8 * density), (int) (12 * density), (int) (8 * density));
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(4 * density);
            label.setBackground(background);
            label.setOnClickListener(v -> {
                if (menuListener == null || !menuListener.onMenuItemSelected(item)) {
                    closeMenu();
                }
            });
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(0, (int) (4 * density), (int) (24 * density), (int) (4 * density));
            itemsLayout.addView(label, params);
        }
    }
}
