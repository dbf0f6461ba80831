/*
 * Fills a comparison row holder's title, result1, result2 and parentContainer fields from the row
 * layout when ButterKnife.bind runs in its constructor.
 */
package com.nordalor.tyretracker.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.nordalor.tyretracker.R;

public class CompareResultsAdapter$CompareViewHolder_ViewBinding implements Unbinder {
    public CompareResultsAdapter$CompareViewHolder_ViewBinding(CompareResultsAdapter.CompareViewHolder target,
            View source) {
        // Throws, naming the field, if the row layout lacks the view or it has another type.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.result1 = Utils.findRequiredViewAsType(source, R.id.result1, "field 'result1'", TextView.class);
        target.result2 = Utils.findRequiredViewAsType(source, R.id.result2, "field 'result2'", TextView.class);
        target.parentContainer = Utils.findRequiredViewAsType(source, R.id.parentContainer, "field 'parentContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
    }
}
