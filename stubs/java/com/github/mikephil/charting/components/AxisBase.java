/* Stand-in for MPAndroidChart's AxisBase: an axis's range, the positions of its labels (round
 * steps inside the range) and how its line, grid and labels are drawn. */
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public abstract class AxisBase extends ComponentBase {

    private static final DecimalFormat DEFAULT_FORMAT = new DecimalFormat("#,##0.##");

    private IAxisValueFormatter valueFormatter;
    private boolean drawAxisLine = true;
    private boolean drawGridLines = true;
    private boolean drawLabels = true;
    private float granularity = 1f;
    private boolean granularityEnabled = false;
    private int labelCount = 6;
    private DashPathEffect gridDashPathEffect;
    private boolean customAxisMin = false;
    private boolean customAxisMax = false;

    /** The range the axis covers, set by calculate. */
    public float mAxisMinimum = 0f;
    public float mAxisMaximum = 0f;
    /** The positions of the labels (and grid lines), set by calculate. */
    public float[] mEntries = new float[0];

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** The label at a position: from the formatter if one is set, else the number itself. */
    public String getFormattedLabel(float value) {
        return valueFormatter != null ? valueFormatter.getFormattedValue(value, this)
                : DEFAULT_FORMAT.format(value);
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    /** The smallest step between two labels. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
        granularityEnabled = true;
    }

    /** The number of labels aimed at; the steps are rounded, so it is not forced. */
    public void setLabelCount(int count, boolean force) {
        labelCount = count;
    }

    public void setAxisMinimum(float min) {
        customAxisMin = true;
        mAxisMinimum = min;
    }

    /** Lets calculate take the maximum from the data again. */
    public void resetAxisMaximum() {
        customAxisMax = false;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getGridDashPathEffect() {
        return gridDashPathEffect;
    }

    /**
     * Sets the range from the data's minimum and maximum (a fixed minimum wins) and puts the
     * labels on round steps inside it, e.g. 0..3 with granularity 1 gives 0, 1, 2, 3.
     */
    public void calculate(float dataMin, float dataMax) {
        float min = customAxisMin ? mAxisMinimum : dataMin;
        float max = customAxisMax ? mAxisMaximum : dataMax;
        if (max <= min) {
            max = min + 1f;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;

        double raw = (max - min) / Math.max(labelCount, 1);
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double residual = raw / magnitude;
        double interval = (residual > 5 ? 10 : residual > 2 ? 5 : residual > 1 ? 2 : 1) * magnitude;
        if (granularityEnabled && interval < granularity) {
            interval = granularity;
        }
        double first = Math.ceil(min / interval) * interval;
        int count = 0;
        for (double v = first; v <= max + interval * 1e-4; v += interval) {
            count++;
        }
        mEntries = new float[count];
        for (int i = 0; i < count; i++) {
            mEntries[i] = (float) (first + i * interval);
        }
    }

    /** Extends the maximum to the next label step so the outermost label sits at the maximum. */
    public void extendToLastEntry() {
        if (mEntries.length > 1 && mEntries[mEntries.length - 1] < mAxisMaximum) {
            float step = mEntries[1] - mEntries[0];
            float[] longer = new float[mEntries.length + 1];
            System.arraycopy(mEntries, 0, longer, 0, mEntries.length);
            longer[mEntries.length] = mEntries[mEntries.length - 1] + step;
            mEntries = longer;
        }
        if (mEntries.length > 0) {
            mAxisMaximum = mEntries[mEntries.length - 1];
        }
    }

    public float getAxisRange() {
        return mAxisMaximum - mAxisMinimum;
    }
}
