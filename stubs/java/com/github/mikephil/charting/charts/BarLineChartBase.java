/* Stand-in for MPAndroidChart's BarLineChartBase: a chart with an x axis and a left and a right
 * value axis, each drawn with its line, grid lines and labels around the data. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * Each frame fits the content area inside the labels of every enabled axis, then draws the grid
 * background, the axes and the data clipped to that area; unlike MPAndroidChart, which lets the
 * user zoom and drag the view, this stub always shows the whole data range.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>>
        extends Chart<T> {

    private enum Side { LEFT, TOP, RIGHT, BOTTOM }

    protected final YAxis mAxisLeft = new YAxis();
    protected final YAxis mAxisRight = new YAxis();
    private boolean pinchZoom = false;
    private boolean drawGridBackground = true;
    private RectF mContent;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * The flag is only stored, and this stub has no touch handling, so pinch zoom never happens
     * here; MPAndroidChart's version lets two fingers zoom both axes together.
     */
    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /** True when the x axis runs upwards and the values to the right (horizontal bars). */
    protected boolean isHorizontal() {
        return false;
    }

    /** The room, in x units, added on both sides of the x range. */
    protected float getXSpace() {
        return 0f;
    }

    /** Draws the data sets; positions come from toPixel. */
    protected abstract void drawData(Canvas canvas);

    protected YAxis getAxis(YAxis.AxisDependency dependency) {
        return dependency == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    /** The pixel of an (x, y) value, y read on the given axis. */
    protected float[] toPixel(float x, float y, YAxis axis) {
        return isHorizontal() ? new float[]{along(axis, y), along(mXAxis, x)}
                : new float[]{along(mXAxis, x), along(axis, y)};
    }

    /** A value's pixel along the direction its axis runs in (x pixel or y pixel). */
    private float along(AxisBase axis, float value) {
        float fraction = (value - axis.mAxisMinimum) / axis.getAxisRange();
        return runsAcross(axis) ? mContent.left + fraction * mContent.width()
                : mContent.bottom - fraction * mContent.height();
    }

    private boolean runsAcross(AxisBase axis) {
        return (axis == mXAxis) != isHorizontal();
    }

    private Side sideOf(AxisBase axis) {
        if (axis == mXAxis) {
            boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
            return isHorizontal() ? (bottom ? Side.LEFT : Side.RIGHT) : (bottom ? Side.BOTTOM : Side.TOP);
        }
        boolean left = axis == mAxisLeft;
        return isHorizontal() ? (left ? Side.TOP : Side.BOTTOM) : (left ? Side.LEFT : Side.RIGHT);
    }

    @Override
    protected void drawChart(Canvas canvas, RectF content) {
        mXAxis.calculate(mData.getXMin() - getXSpace(), mData.getXMax() + getXSpace());
        mAxisLeft.calculate(mData.getYMin(YAxis.AxisDependency.LEFT), mData.getYMax(YAxis.AxisDependency.LEFT));
        mAxisRight.calculate(mData.getYMin(YAxis.AxisDependency.RIGHT), mData.getYMax(YAxis.AxisDependency.RIGHT));
        AxisBase[] axes = {mXAxis, mAxisLeft, mAxisRight};

        for (AxisBase axis : axes) {
            if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) continue;
            textPaint(axis.getTextColor(), axis.getTextSize(), Paint.Align.LEFT);
            float room;
            Side side = sideOf(axis);
            if (side == Side.LEFT || side == Side.RIGHT) {
                room = dp(axis.getXOffset());
                for (float v : axis.mEntries) {
                    room = Math.max(room, mTextPaint.measureText(axis.getFormattedLabel(v)) + dp(axis.getXOffset()));
                }
            } else {
                room = mTextPaint.getFontSpacing() + dp(axis.getYOffset());
            }
            switch (side) {
                case LEFT: content.left += room; break;
                case TOP: content.top += room; break;
                case RIGHT: content.right -= room; break;
                default: content.bottom -= room; break;
            }
        }
        mContent = content;

        if (drawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, mPaint);
        }
        for (AxisBase axis : axes) {
            if (axis.isEnabled()) drawAxis(canvas, axis);
        }
        canvas.save();
        canvas.clipRect(content);
        drawData(canvas);
        canvas.restore();
    }

    private void drawAxis(Canvas canvas, AxisBase axis) {
        RectF c = mContent;
        boolean across = runsAcross(axis);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1f));
        mPaint.setColor(Color.GRAY);
        if (axis.isDrawGridLinesEnabled()) {
            mPaint.setPathEffect(axis.getGridDashPathEffect());
            for (float v : axis.mEntries) {
                float p = along(axis, v);
                if (across) canvas.drawLine(p, c.top, p, c.bottom, mPaint);
                else canvas.drawLine(c.left, p, c.right, p, mPaint);
            }
            mPaint.setPathEffect(null);
        }
        Side side = sideOf(axis);
        if (axis.isDrawAxisLineEnabled()) {
            switch (side) {
                case LEFT: canvas.drawLine(c.left, c.top, c.left, c.bottom, mPaint); break;
                case TOP: canvas.drawLine(c.left, c.top, c.right, c.top, mPaint); break;
                case RIGHT: canvas.drawLine(c.right, c.top, c.right, c.bottom, mPaint); break;
                default: canvas.drawLine(c.left, c.bottom, c.right, c.bottom, mPaint); break;
            }
        }
        if (axis.isDrawLabelsEnabled()) {
            Paint.Align align = side == Side.LEFT ? Paint.Align.RIGHT
                    : side == Side.RIGHT ? Paint.Align.LEFT : Paint.Align.CENTER;
            textPaint(axis.getTextColor(), axis.getTextSize(), align);
            float centerShift = -(mTextPaint.ascent() + mTextPaint.descent()) / 2f;
            for (float v : axis.mEntries) {
                String label = axis.getFormattedLabel(v);
                float p = along(axis, v);
                switch (side) {
                    case LEFT:
                        canvas.drawText(label, c.left - dp(axis.getXOffset()), p + centerShift, mTextPaint);
                        break;
                    case RIGHT:
                        canvas.drawText(label, c.right + dp(axis.getXOffset()), p + centerShift, mTextPaint);
                        break;
                    case TOP:
                        canvas.drawText(label, p, c.top - dp(axis.getYOffset()) - mTextPaint.descent(), mTextPaint);
                        break;
                    default:
                        canvas.drawText(label, p, c.bottom + dp(axis.getYOffset()) - mTextPaint.ascent(), mTextPaint);
                        break;
                }
            }
        }
    }

    /** Writes an entry's value at a pixel, in the data set's value colour and size. */
    protected void drawValue(Canvas canvas, IDataSet<?> set, float value, float x, float y) {
        textPaint(set.getValueTextColor(), set.getValueTextSize(), Paint.Align.CENTER);
        canvas.drawText(formatValue(value), x, y, mTextPaint);
    }
}
