package com.nordalor.tyretracker.util;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * TabLayout whose tabs can show a badge, such as a count, after their title.
 */
public class BadgedTabLayout extends TabLayout {

    public BadgedTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the text as a badge on the tab at index, e.g. "Used (3)"; a later call replaces it.
     * The plain title is kept in the tab's tag. An index without a tab is ignored.
     */
    public void setBadgeText(int index, String text) {
        final Tab tab = getTabAt(index);
        if (tab == null) {
            return;
        }
        if (!(tab.getTag() instanceof CharSequence)) {
            tab.setTag(tab.getText());
        }
        tab.setText(tab.getTag() + " (" + text + ")");
    }
}
