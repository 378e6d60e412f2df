/* Stand-in for MPAndroidChart's HorizontalBarChart: a bar chart turned so the x axis runs upwards
 * on the left and the bars grow to the right. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

public class HorizontalBarChart extends BarChart {

    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean isHorizontal() {
        return true;
    }
}
