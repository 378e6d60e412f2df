/* Stand-in for MPAndroidChart's PieRadarChartBase: a round chart drawn around the centre of its
 * content area, starting at the top and going clockwise. Rotation by touch is not implemented; its
 * switch is kept. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class PieRadarChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>>
        extends Chart<T> {

    /** The angle, in degrees clockwise from three o'clock, where drawing starts (the top). */
    protected static final float START_ANGLE = 270f;

    private boolean rotationEnabled = true;

    public PieRadarChartBase(Context context) {
        super(context);
    }

    public PieRadarChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    /** The point at a distance from the centre in a direction given in degrees. */
    protected static float[] point(float centerX, float centerY, float distance, float angle) {
        double rad = Math.toRadians(angle);
        return new float[]{centerX + (float) (distance * Math.cos(rad)),
                centerY + (float) (distance * Math.sin(rad))};
    }
}
