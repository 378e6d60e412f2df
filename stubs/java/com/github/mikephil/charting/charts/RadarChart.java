/* Stand-in for MPAndroidChart's RadarChart: one spoke per entry index (labelled through the x axis
 * formatter with the index), a web of rings at the y axis's label steps, and each data set as a
 * shape whose corners sit at their entries' values along the spokes. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

public class RadarChart extends PieRadarChartBase<RadarData> {

    private final YAxis mYAxis = new YAxis();

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getYAxis() {
        return mYAxis;
    }

    @Override
    protected void drawChart(Canvas canvas, RectF content) {
        int spokes = 0;
        for (IRadarDataSet set : mData.getDataSets()) {
            spokes = Math.max(spokes, set.getValues().size());
        }
        float step = 360f / spokes;
        mYAxis.calculate(mData.getYMin(), mData.getYMax());
        mYAxis.extendToLastEntry();
        float min = mYAxis.mAxisMinimum;
        float range = mYAxis.getAxisRange();

        boolean xLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled();
        String[] labels = new String[spokes];
        float labelWidth = 0f;
        float labelHeight = 0f;
        if (xLabels) {
            textPaint(mXAxis.getTextColor(), mXAxis.getTextSize(), Paint.Align.CENTER);
            for (int i = 0; i < spokes; i++) {
                labels[i] = mXAxis.getFormattedLabel(i);
                labelWidth = Math.max(labelWidth, mTextPaint.measureText(labels[i]));
            }
            labelHeight = mTextPaint.getFontSpacing();
        }
        float gap = dp(mXAxis.getYOffset()) + dp(4f);
        float radius = Math.min(content.width() / 2f - labelWidth - gap, content.height() / 2f - labelHeight - gap);
        float cx = content.centerX();
        float cy = content.centerY();

        mPaint.setStyle(Paint.Style.STROKE);
        // The spokes and the rings share one 0.75 dp width here. MPAndroidChart's radar chart
        // draws the spokes at 1.5 dp and the inner web at 0.75 dp by default.
        mPaint.setStrokeWidth(dp(0.75f));
        mPaint.setColor(Color.argb(150, 122, 122, 122));
        for (int i = 0; i < spokes; i++) {
            float[] p = point(cx, cy, radius, START_ANGLE + i * step);
            canvas.drawLine(cx, cy, p[0], p[1], mPaint);
        }
        for (float ring : mYAxis.mEntries) {
            if (ring <= min) continue;
            Path web = new Path();
            for (int i = 0; i < spokes; i++) {
                float[] p = point(cx, cy, (ring - min) / range * radius, START_ANGLE + i * step);
                if (i == 0) web.moveTo(p[0], p[1]);
                else web.lineTo(p[0], p[1]);
            }
            web.close();
            canvas.drawPath(web, mPaint);
        }

        for (IRadarDataSet set : mData.getDataSets()) {
            if (set.getValues().isEmpty()) continue;
            Path shape = new Path();
            for (int i = 0; i < set.getValues().size(); i++) {
                RadarEntry e = set.getValues().get(i);
                float[] p = point(cx, cy, (e.getY() - min) / range * radius, START_ANGLE + i * step);
                if (i == 0) shape.moveTo(p[0], p[1]);
                else shape.lineTo(p[0], p[1]);
            }
            shape.close();
            if (set.isDrawFilledEnabled()) {
                drawFill(canvas, shape, set);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            mPaint.setColor(set.getColor());
            canvas.drawPath(shape, mPaint);
            if (mData.isDrawValuesEnabled()) {
                textPaint(set.getValueTextColor(), set.getValueTextSize(), Paint.Align.CENTER);
                for (int i = 0; i < set.getValues().size(); i++) {
                    RadarEntry e = set.getValues().get(i);
                    float[] p = point(cx, cy, (e.getY() - min) / range * radius, START_ANGLE + i * step);
                    canvas.drawText(formatValue(e.getY()), p[0], p[1] - dp(4f), mTextPaint);
                }
            }
        }

        if (xLabels) {
            textPaint(mXAxis.getTextColor(), mXAxis.getTextSize(), Paint.Align.CENTER);
            for (int i = 0; i < spokes; i++) {
                float angle = START_ANGLE + i * step;
                float[] p = point(cx, cy, radius + gap, angle);
                float cos = (float) Math.cos(Math.toRadians(angle));
                mTextPaint.setTextAlign(cos > 0.1f ? Paint.Align.LEFT
                        : cos < -0.1f ? Paint.Align.RIGHT : Paint.Align.CENTER);
                float sin = (float) Math.sin(Math.toRadians(angle));
                float baseline = p[1] - (mTextPaint.ascent() + mTextPaint.descent()) / 2f
                        + sin * labelHeight / 2f;
                canvas.drawText(labels[i], p[0], baseline, mTextPaint);
            }
        }
        if (mYAxis.isEnabled() && mYAxis.isDrawLabelsEnabled()) {
            textPaint(mYAxis.getTextColor(), mYAxis.getTextSize(), Paint.Align.LEFT);
            for (float ring : mYAxis.mEntries) {
                float[] p = point(cx, cy, (ring - min) / range * radius, START_ANGLE);
                canvas.drawText(mYAxis.getFormattedLabel(ring), p[0] + dp(mYAxis.getXOffset()), p[1], mTextPaint);
            }
        }
    }
}
