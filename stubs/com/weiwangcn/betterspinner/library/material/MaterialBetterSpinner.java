// Stand-in for com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner (BetterSpinner
// library): a drop-down chooser built on AutoCompleteTextView.
package com.weiwangcn.betterspinner.library.material;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * Cannot be typed into; a tap drops down all of the adapter's items (a second tap closes the
 * list), and choosing one puts it in the field and reports it to the item click listener.
 */
public class MaterialBetterSpinner extends AppCompatAutoCompleteTextView {

    public MaterialBetterSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setKeyListener(null);
    }

    /**
     * The field's text never narrows the list: every item stays offered.
     */
    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (isPopupShowing()) {
                dismissDropDown();
            } else {
                showDropDown();
            }
            performClick();
        }
        return true;
    }
}
