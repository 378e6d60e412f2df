/* Stand-in for MPAndroidChart's LineRadarDataSet: the line width and the fill under a line or
 * inside a radar shape. */
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineRadarDataSet;

import java.util.List;

public abstract class LineRadarDataSet<T extends Entry> extends DataSet<T>
        implements ILineRadarDataSet<T> {

    private int fillColor = Color.rgb(140, 234, 255);
    private Drawable fillDrawable;
    private int fillAlpha = 85;
    private float lineWidth = 2.5f;
    private boolean drawFilled = false;

    public LineRadarDataSet(List<T> values, String label) {
        super(values, label);
    }

    /** Fills with a colour (at the fill alpha) instead of a drawable. */
    public void setFillColor(int color) {
        fillColor = color;
        fillDrawable = null;
    }

    @Override
    public int getFillColor() {
        return fillColor;
    }

    public void setFillDrawable(Drawable drawable) {
        fillDrawable = drawable;
    }

    @Override
    public Drawable getFillDrawable() {
        return fillDrawable;
    }

    public void setFillAlpha(int alpha) {
        fillAlpha = alpha;
    }

    @Override
    public int getFillAlpha() {
        return fillAlpha;
    }

    /** In dp. */
    public void setLineWidth(float width) {
        lineWidth = width;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    @Override
    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }
}
