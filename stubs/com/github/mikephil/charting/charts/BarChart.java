// Stand-in for com.github.mikephil.charting.charts.BarChart (MPAndroidChart): a bar chart view
// drawn plainly on a Canvas.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

/**
 * Draws the bars of its data sets against x and y ranges taken from the data (the y range from
 * the left axis minimum when set), with the enabled axes, x labels and legend, or the no-data text
 * while there are no bars. A tap highlights the bar nearest in x, draws it in its highlight colour
 * with the marker above it and tells the listener; tapping it again clears the selection. A pinch
 * zooms along x and a drag pans the zoomed chart, each while enabled.
 */
public class BarChart extends View {
    private BarData data;
    private OnChartValueSelectedListener selectionListener;
    private boolean drawGridBackground;
    private String noDataText = "No chart data available.";
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final XAxis xAxis = new XAxis();
    private MarkerView marker;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean fitBars;
    private Highlight highlight;
    private BarEntry highlighted;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    /** Where bars are drawn, and the x range shown in it, as found by the last drawing. */
    private final RectF content = new RectF();
    private float xLow;
    private float xHigh;
    private float viewMin;
    private float zoom = 1f;
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaler;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextSize(12 * density);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                select(e.getX());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (dragEnabled && content.width() > 0) {
                    viewMin += distanceX / content.width() * visibleRange();
                    invalidate();
                }
                return dragEnabled;
            }
        });
        scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!scaleXEnabled || content.width() <= 0) {
                    return false;
                }
                float fraction = (detector.getFocusX() - content.left) / content.width();
                float focus = viewMin + fraction * visibleRange();
                zoom = Math.max(1f, zoom * detector.getScaleFactor());
                viewMin = focus - fraction * visibleRange();
                invalidate();
                return true;
            }
        });
    }

    public void setData(BarData data) {
        this.data = data;
        highlight = null;
        highlighted = null;
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public void setDrawGridBackground(boolean drawGridBackground) {
        this.drawGridBackground = drawGridBackground;
    }

    public void setNoDataText(String noDataText) {
        this.noDataText = noDataText;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    public void setScaleXEnabled(boolean scaleXEnabled) {
        this.scaleXEnabled = scaleXEnabled;
    }

    /**
     * This chart zooms only along x, so there is no y zoom to switch; the app only switches it off.
     */
    public void setScaleYEnabled(boolean enabled) {
    }

    /**
     * This chart has no double-tap zoom to switch; the app only switches it off.
     */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    /**
     * This chart has no zoom of both axes together to switch; the app only switches it off.
     */
    public void setPinchZoom(boolean enabled) {
    }

    /**
     * When true the x range reaches half a bar beyond the first and last bars, so they show whole.
     */
    public void setFitBars(boolean fitBars) {
        this.fitBars = fitBars;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !hasBars()) {
            return super.onTouchEvent(event);
        }
        scaler.onTouchEvent(event);
        if (!scaler.isInProgress()) {
            gestures.onTouchEvent(event);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        if (!hasBars()) {
            paint.setColor(Color.rgb(247, 189, 51));
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }

        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = 0, yMax = -Float.MAX_VALUE;
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry entry : set.getEntries()) {
                xMin = Math.min(xMin, entry.getX());
                xMax = Math.max(xMax, entry.getX());
                yMin = Math.min(yMin, entry.getY());
                yMax = Math.max(yMax, entry.getY());
            }
        }
        float half = data.getBarWidth() / 2;
        xLow = fitBars ? xMin - half : xMin;
        xHigh = Math.max(fitBars ? xMax + half : xMax, xLow + data.getBarWidth());
        float yLow = axisLeft.getAxisMinimum() != null ? axisLeft.getAxisMinimum() : yMin;
        float yHigh = Math.max(yMax, yLow + 1);
        viewMin = Math.max(xLow, Math.min(viewMin, xHigh - visibleRange()));

        float pad = 8 * density;
        float textHeight = paint.getTextSize() + pad;
        float labelWidth = paint.measureText(label(yHigh)) + pad;
        content.set(pad + (axisLeft.isEnabled() ? labelWidth : 0), pad,
                getWidth() - pad - (axisRight.isEnabled() ? labelWidth : 0),
                getHeight() - pad - (legend.isEnabled() ? textHeight : 0));
        boolean labelsOnTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        if (xAxis.isEnabled()) {
            if (labelsOnTop) {
                content.top += textHeight;
            } else {
                content.bottom -= textHeight;
            }
        }
        float yScale = content.height() / (yHigh - yLow);

        if (drawGridBackground) {
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawYAxis(canvas, axisLeft, content.left, Paint.Align.RIGHT, yLow, yHigh, yScale);
        drawYAxis(canvas, axisRight, content.right, Paint.Align.LEFT, yLow, yHigh, yScale);

        int saved = canvas.save();
        canvas.clipRect(content.left, 0, content.right, getHeight());
        paint.setTextAlign(Paint.Align.CENTER);
        TreeSet<Float> xValues = new TreeSet<>();
        for (BarDataSet set : data.getDataSets()) {
            List<BarEntry> entries = set.getEntries();
            for (int i = 0; i < entries.size(); i++) {
                BarEntry entry = entries.get(i);
                xValues.add(entry.getX());
                float top = content.bottom - (Math.max(entry.getY(), yLow) - yLow) * yScale;
                paint.setColor(entry == highlighted ? set.getHighLightColor() : set.getColor(i));
                canvas.drawRect(toPixel(entry.getX() - half), top, toPixel(entry.getX() + half), content.bottom, paint);
                if (set.isDrawValuesEnabled()) {
                    paint.setColor(Color.DKGRAY);
                    canvas.drawText(label(entry.getY()), toPixel(entry.getX()), top - pad / 2, paint);
                }
            }
        }
        if (xAxis.isEnabled()) {
            paint.setColor(Color.DKGRAY);
            float y = labelsOnTop ? content.top - pad : content.bottom + textHeight - pad / 2;
            Float last = null;
            // This stub puts x labels at the bars' own x values and skips any label closer than
            // the granularity to the last one drawn, whereas MPAndroidChart places x labels at
            // evenly rounded steps along the axis.
            for (float x : xValues) {
                if (last == null || x - last >= xAxis.getGranularity()) {
                    canvas.drawText(label(x), toPixel(x), y, paint);
                    last = x;
                }
            }
        }
        canvas.restoreToCount(saved);

        if (legend.isEnabled()) {
            paint.setTextAlign(Paint.Align.LEFT);
            float x = pad;
            float y = getHeight() - pad;
            for (BarDataSet set : data.getDataSets()) {
                if (set.getLabel() == null || set.getLabel().isEmpty()) {
                    continue;
                }
                paint.setColor(set.getColor(0));
                canvas.drawRect(x, y - paint.getTextSize(), x + paint.getTextSize(), y, paint);
                x += paint.getTextSize() + pad / 2;
                paint.setColor(Color.DKGRAY);
                canvas.drawText(set.getLabel(), x, y, paint);
                x += paint.measureText(set.getLabel()) + pad * 2;
            }
        }

        if (highlighted != null && marker != null) {
            marker.refreshContent(highlighted, highlight);
            marker.draw(canvas, toPixel(highlighted.getX()),
                    content.bottom - (Math.max(highlighted.getY(), yLow) - yLow) * yScale);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float lineX, Paint.Align align,
                           float yLow, float yHigh, float yScale) {
        if (!axis.isEnabled()) {
            return;
        }
        paint.setColor(Color.GRAY);
        paint.setTextAlign(align);
        if (axis.isDrawAxisLineEnabled()) {
            canvas.drawLine(lineX, content.top, lineX, content.bottom, paint);
        }
        // This stub always draws six y labels at exact fifths of the range, for example 0, 2.4,
        // 4.8, 7.2, 9.6 and 12 for a range of 0 to 12, whereas MPAndroidChart rounds the label
        // step to a round number.
        int steps = 5;
        for (int i = 0; i <= steps; i++) {
            float value = yLow + (yHigh - yLow) * i / steps;
            float y = content.bottom - (value - yLow) * yScale;
            if (axis.isDrawGridLinesEnabled()) {
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            float gap = 4 * density;
            canvas.drawText(label(value), align == Paint.Align.RIGHT ? lineX - gap : lineX + gap, y, paint);
        }
    }

    /**
     * Highlights the bar nearest in x to the tapped pixel, or clears the highlight when that bar
     * is already highlighted or its data set does not allow highlighting.
     */
    private void select(float pixelX) {
        if (content.width() <= 0) {
            return;
        }
        float x = viewMin + (pixelX - content.left) / content.width() * visibleRange();
        BarEntry nearest = null;
        int setIndex = -1;
        List<BarDataSet> sets = data.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            for (BarEntry entry : sets.get(s).getEntries()) {
                if (nearest == null || Math.abs(entry.getX() - x) < Math.abs(nearest.getX() - x)) {
                    nearest = entry;
                    setIndex = s;
                }
            }
        }
        if (nearest == highlighted || !sets.get(setIndex).isHighlightEnabled()) {
            highlighted = null;
            highlight = null;
            if (selectionListener != null) {
                selectionListener.onNothingSelected();
            }
        } else {
            highlighted = nearest;
            highlight = new Highlight(nearest.getX(), nearest.getY(), setIndex);
            if (selectionListener != null) {
                selectionListener.onValueSelected(nearest, highlight);
            }
        }
        invalidate();
    }

    private boolean hasBars() {
        if (data != null) {
            for (BarDataSet set : data.getDataSets()) {
                if (!set.getEntries().isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    private float visibleRange() {
        return (xHigh - xLow) / zoom;
    }

    private float toPixel(float x) {
        return content.left + (x - viewMin) / visibleRange() * content.width();
    }

    private static String label(float value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format(Locale.ROOT, "%.1f", value);
    }
}
