package com.nordalor.tyretracker.util;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.nordalor.tyretracker.R;

import java.util.Locale;

/**
 * Chart marker of the analysis bar charts: shows the highlighted bar's value and frequency, e.g.
 * "60 : 12", in the layout's tvContent.
 */
public class SpeedFreqMarkerView extends MarkerView {

    private final TextView tvContent;

    public SpeedFreqMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        tvContent.setText(String.format(Locale.US, "%.0f : %.0f", e.getX(), e.getY()));
        super.refreshContent(e, highlight);
    }
}
