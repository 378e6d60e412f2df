/* Stand-in for MPAndroidChart's Chart: a View (inflatable from XML) that keeps the data it is given
 * and draws it plainly in onDraw, with its legend (one entry per data set) and description.
 * No animation: the animate methods redraw the final state. No touch gestures either: their
 * switches are kept but nothing reads them. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineRadarDataSet;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    private static final DecimalFormat VALUE_FORMAT = new DecimalFormat("#,##0.#");

    protected T mData;
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final XAxis mXAxis = new XAxis();
    private boolean touchEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private float extraLeft, extraTop, extraRight, extraBottom;

    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    /** Keeps the data (null clears the chart), rebuilds the legend and redraws. */
    public void setData(T data) {
        mData = data;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    /** Rebuilds the legend from the data sets and redraws with the data's current bounds. */
    public void notifyDataSetChanged() {
        mLegend.computeEntries(mData);
        // This stub invalidates here, so setData and notifyDataSetChanged redraw the new data at
        // once. In MPAndroidChart neither call invalidates, and callers follow them with
        // invalidate().
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    /** Extra room around the drawing, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = left;
        extraTop = top;
        extraRight = right;
        extraBottom = bottom;
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    public void animateXY(int durationMillisX, int durationMillisY,
                          Easing.EasingOption easingX, Easing.EasingOption easingY) {
        invalidate();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    protected static String formatValue(float value) {
        return VALUE_FORMAT.format(value);
    }

    /** Sets the text paint for a component's text, sizes in dp. */
    protected void textPaint(int color, float sizeDp, Paint.Align align) {
        mTextPaint.setColor(color);
        mTextPaint.setTextSize(dp(sizeDp));
        mTextPaint.setTextAlign(align);
    }

    /** Fills a line's or radar shape's area with the set's fill drawable, else its fill colour. */
    protected void drawFill(Canvas canvas, Path path, ILineRadarDataSet<?> set) {
        if (set.getFillDrawable() != null) {
            RectF bounds = new RectF();
            path.computeBounds(bounds, true);
            canvas.save();
            canvas.clipPath(path);
            set.getFillDrawable().setBounds((int) bounds.left, (int) bounds.top,
                    (int) bounds.right, (int) bounds.bottom);
            set.getFillDrawable().draw(canvas);
            canvas.restore();
        } else {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getFillColor());
            mPaint.setAlpha(set.getFillAlpha());
            canvas.drawPath(path, mPaint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            textPaint(Color.rgb(247, 189, 51), 12f, Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        RectF content = new RectF(getPaddingLeft() + dp(extraLeft), getPaddingTop() + dp(extraTop),
                getWidth() - getPaddingRight() - dp(extraRight),
                getHeight() - getPaddingBottom() - dp(extraBottom));
        drawLegend(canvas, content);
        drawChart(canvas, content);
        if (mDescription.isEnabled() && mDescription.getText() != null) {
            textPaint(mDescription.getTextColor(), mDescription.getTextSize(), Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(),
                    getWidth() - getPaddingRight() - dp(mDescription.getXOffset()),
                    getHeight() - getPaddingBottom() - dp(mDescription.getYOffset()), mTextPaint);
        }
    }

    /** Draws the data inside the content rectangle, which the subclass may shrink first. */
    protected abstract void drawChart(Canvas canvas, RectF content);

    /**
     * Draws the legend: coloured squares with labels, wrapped into lines (one entry a line when
     * vertical), placed by the alignments. Unless drawn inside, the room it takes is cut from the
     * content rectangle.
     */
    private void drawLegend(Canvas canvas, RectF content) {
        LegendEntry[] entries = mLegend.getEntries();
        if (!mLegend.isEnabled() || entries.length == 0) {
            return;
        }
        textPaint(mLegend.getTextColor(), mLegend.getTextSize(), Paint.Align.LEFT);
        float form = dp(mLegend.getFormSize());
        float formToText = dp(5f);
        float xSpace = dp(mLegend.getXEntrySpace());
        float ySpace = dp(mLegend.getYEntrySpace());
        float lineHeight = Math.max(form, mTextPaint.getFontSpacing());
        boolean vertical = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL;

        float[] widths = new float[entries.length];
        for (int i = 0; i < entries.length; i++) {
            widths[i] = form + (entries[i].label == null ? 0f
                    : formToText + mTextPaint.measureText(entries[i].label));
        }
        List<int[]> lines = new ArrayList<>();
        List<Float> lineWidths = new ArrayList<>();
        int start = 0;
        float width = 0f;
        for (int i = 0; i < entries.length; i++) {
            // Here a horizontal legend always breaks to a new line when the next entry would pass
            // the content width. MPAndroidChart's legend wraps only after setWordWrapEnabled(true)
            // and otherwise keeps all entries on one line.
            if (i > start && (vertical || width + xSpace + widths[i] > content.width())) {
                lines.add(new int[]{start, i});
                lineWidths.add(width);
                start = i;
                width = 0f;
            }
            width += (i > start ? xSpace : 0f) + widths[i];
        }
        lines.add(new int[]{start, entries.length});
        lineWidths.add(width);
        float maxWidth = 0f;
        for (float w : lineWidths) {
            maxWidth = Math.max(maxWidth, w);
        }
        float height = lines.size() * lineHeight + (lines.size() - 1) * ySpace;

        RectF area = new RectF(content);
        float top;
        switch (mLegend.getVerticalAlignment()) {
            case TOP:
                top = area.top;
                if (!mLegend.isDrawInsideEnabled()) content.top += height + ySpace;
                break;
            case BOTTOM:
                top = area.bottom - height;
                if (!mLegend.isDrawInsideEnabled()) content.bottom -= height + ySpace;
                break;
            default:
                top = area.centerY() - height / 2f;
                if (!mLegend.isDrawInsideEnabled()) {
                    if (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.LEFT) {
                        content.left += maxWidth + xSpace;
                    } else if (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
                        content.right -= maxWidth + xSpace;
                    }
                }
                break;
        }
        for (int l = 0; l < lines.size(); l++) {
            float x;
            switch (mLegend.getHorizontalAlignment()) {
                case LEFT:
                    x = area.left;
                    break;
                case RIGHT:
                    x = area.right - lineWidths.get(l);
                    break;
                default:
                    x = area.centerX() - lineWidths.get(l) / 2f;
                    break;
            }
            float centerY = top + l * (lineHeight + ySpace) + lineHeight / 2f;
            for (int i = lines.get(l)[0]; i < lines.get(l)[1]; i++) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(entries[i].formColor);
                canvas.drawRect(x, centerY - form / 2f, x + form, centerY + form / 2f, mPaint);
                if (entries[i].label != null) {
                    canvas.drawText(entries[i].label, x + form + formToText,
                            centerY - (mTextPaint.ascent() + mTextPaint.descent()) / 2f, mTextPaint);
                }
                x += widths[i] + xSpace;
            }
        }
    }
}
