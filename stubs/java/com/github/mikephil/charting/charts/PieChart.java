/* Stand-in for MPAndroidChart's PieChart: the one data set's entries as slices sized by value (with
 * a gap between slices), a hole with centre text, and each slice's value and label written inside
 * or outside it as the data set says. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.List;

public class PieChart extends PieRadarChartBase<PieData> {

    /**
     * The hole is always half the radius in this stub. In MPAndroidChart the hole radius starts at
     * 50 percent but can be changed with setHoleRadius.
     */
    private static final float HOLE_RADIUS = 0.5f;

    private CharSequence centerText = "";
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private boolean drawCenterText = true;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = 13f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCenterText(CharSequence text) {
        centerText = text;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    /** In dp. */
    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    @Override
    protected void drawChart(Canvas canvas, RectF content) {
        IPieDataSet set = mData.getDataSets().get(0);
        List<PieEntry> entries = set.getValues();
        float total = 0f;
        int slices = 0;
        for (PieEntry e : entries) {
            total += Math.abs(e.getValue());
            if (e.getValue() != 0f) slices++;
        }
        boolean outside = set.getXValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE
                || set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float textRoom = outside ? 2f * dp(Math.max(set.getValueTextSize(), entryLabelTextSize)) : 0f;
        float radius = Math.min(content.width(), content.height()) / 2f - dp(set.getSelectionShift()) - textRoom;
        float cx = content.centerX();
        float cy = content.centerY();
        float hole = drawHole ? radius * HOLE_RADIUS : 0f;
        RectF outer = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        RectF inner = new RectF(cx - hole, cy - hole, cx + hole, cy + hole);
        float gap = slices > 1 ? (float) Math.toDegrees(dp(set.getSliceSpace()) / radius) : 0f;

        float angle = START_ANGLE;
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < entries.size(); i++) {
            float sweep = total == 0f ? 0f : Math.abs(entries.get(i).getValue()) / total * 360f;
            if (sweep > gap) {
                Path slice = new Path();
                slice.arcTo(outer, angle + gap / 2f, sweep - gap);
                if (hole > 0f) {
                    slice.arcTo(inner, angle + sweep - gap / 2f, -(sweep - gap));
                } else {
                    slice.lineTo(cx, cy);
                }
                slice.close();
                mPaint.setColor(set.getColor(i));
                canvas.drawPath(slice, mPaint);
            }
            angle += sweep;
        }
        // Only the opaque hole is drawn here. MPAndroidChart by default also draws a
        // half-transparent ring around the hole, out to 55 percent of the radius.
        if (hole > 0f) {
            mPaint.setColor(holeColor);
            canvas.drawCircle(cx, cy, hole, mPaint);
        }

        angle = START_ANGLE;
        for (PieEntry e : entries) {
            float sweep = total == 0f ? 0f : Math.abs(e.getValue()) / total * 360f;
            if (sweep > 0f) {
                float mid = angle + sweep / 2f;
                boolean valueShown = mData.isDrawValuesEnabled();
                boolean labelShown = e.getLabel() != null;
                boolean together = set.getXValuePosition() == set.getYValuePosition();
                float lineShift = 0f;
                if (valueShown) {
                    textPaint(set.getValueTextColor(), set.getValueTextSize(), Paint.Align.CENTER);
                    lineShift = mTextPaint.getFontSpacing();
                    drawSliceText(canvas, set.getYValuePosition(), formatValue(e.getValue()),
                            cx, cy, radius, hole, mid, 0f);
                }
                if (labelShown) {
                    textPaint(entryLabelColor, entryLabelTextSize, Paint.Align.CENTER);
                    drawSliceText(canvas, set.getXValuePosition(), e.getLabel(),
                            cx, cy, radius, hole, mid, valueShown && together ? lineShift : 0f);
                }
            }
            angle += sweep;
        }

        if (drawCenterText && centerText != null && centerText.length() > 0) {
            int width = (int) ((hole > 0f ? hole : radius) * 2f * 0.8f);
            if (width > 0) {
                TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(Color.BLACK);
                paint.setTextSize(dp(12f));
                StaticLayout layout = StaticLayout.Builder
                        .obtain(centerText, 0, centerText.length(), paint, width)
                        .setAlignment(Layout.Alignment.ALIGN_CENTER)
                        .build();
                canvas.save();
                canvas.translate(cx - width / 2f, cy - layout.getHeight() / 2f);
                layout.draw(canvas);
                canvas.restore();
            }
        }
    }

    /**
     * Writes a text at a slice's middle angle: inside, halfway across the slice's ring; outside,
     * just past the rim, aligned away from the pie. lineShift moves it down by whole lines.
     */
    private void drawSliceText(Canvas canvas, PieDataSet.ValuePosition position, String text,
                               float cx, float cy, float radius, float hole, float angle, float lineShift) {
        float[] p;
        if (position == PieDataSet.ValuePosition.OUTSIDE_SLICE) {
            // Outside text is placed just past the rim with no connecting line. MPAndroidChart,
            // with its default black value line colour, draws a line from the slice out to outside
            // values and labels.
            p = point(cx, cy, radius + dp(4f), angle);
            mTextPaint.setTextAlign(p[0] >= cx ? Paint.Align.LEFT : Paint.Align.RIGHT);
        } else {
            p = point(cx, cy, hole > 0f ? (radius + hole) / 2f : radius * 0.6f, angle);
        }
        canvas.drawText(text, p[0], p[1] - (mTextPaint.ascent() + mTextPaint.descent()) / 2f + lineShift,
                mTextPaint);
    }
}
