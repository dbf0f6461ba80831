package com.nordalor.tyretracker.util;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Page transition that shrinks and fades the pages moving out while they slide.
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    /**
     * position is the page's offset from the centre in page widths: 0 is the current page, -1 and
     * 1 its neighbours.
     */
    @Override
    public void transformPage(@NonNull View page, float position) {
        if (position < -1 || position > 1) {
            // Off screen.
            page.setAlpha(0f);
            return;
        }
        final float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
        final float horizontalMargin = page.getWidth() * (1 - scale) / 2;
        final float verticalMargin = page.getHeight() * (1 - scale) / 2;
        // Keep the shrunk page next to its neighbour instead of leaving a gap.
        page.setTranslationX(position < 0 ? horizontalMargin - verticalMargin / 2 : -horizontalMargin + verticalMargin / 2);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
    }
}
