// Stand-in for com.adroitandroid.chipcloud.ChipCloud (ChipCloud library): a row of selectable chips.
package com.adroitandroid.chipcloud;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Lays its chips out in one horizontal row. Tapping a chip toggles it; every toggle is reported to
 * the chip listener with the chip's index, and any number of chips may be selected at once.
 */
public class ChipCloud extends LinearLayout {
    private ChipListener chipListener;

    public ChipCloud(Context context) {
        this(context, null);
    }

    public ChipCloud(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Appends one unselected chip per label, after the chips already present.
     */
    public void addChips(String[] labels) {
        float density = getResources().getDisplayMetrics().density;
        for (String label : labels) {
            TextView chip = new TextView(getContext());
            chip.setText(label);
            chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            chip.setGravity(Gravity.CENTER);
            chip.setPadding((int) (12 * density), (int) (6 * density), (int) (12 * density), (int) (6 * density));
            showState(chip, false, density);
            chip.setOnClickListener(v -> {
                boolean selected = !v.isSelected();
                showState((TextView) v, selected, density);
                if (chipListener != null) {
                    int index = indexOfChild(v);
                    if (selected) {
                        chipListener.chipSelected(index);
                    } else {
                        chipListener.chipDeselected(index);
                    }
                }
            });
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins((int) (4 * density), (int) (4 * density), (int) (4 * density), (int) (4 * density));
            addView(chip, params);
        }
    }

    public void setChipListener(ChipListener chipListener) {
        this.chipListener = chipListener;
    }

    private static void showState(TextView chip, boolean selected, float density) {
        chip.setSelected(selected);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(16 * density);
        background.setColor(selected ? Color.rgb(0x3F, 0x51, 0xB5) : Color.rgb(0xE0, 0xE0, 0xE0));
        chip.setBackground(background);
        chip.setTextColor(selected ? Color.WHITE : Color.BLACK);
    }
}
