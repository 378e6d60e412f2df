/* Stand-in for MPAndroidChart's LineChart: each data set a line through its entries in list order,
 * optionally filled down to zero (or the axis edge) and with a circle at each entry. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (ILineDataSet set : mData.getDataSets()) {
            if (set.getValues().isEmpty()) continue;
            YAxis axis = getAxis(set.getAxisDependency());
            float base = Math.max(axis.mAxisMinimum, Math.min(0f, axis.mAxisMaximum));
            Path line = new Path();
            for (int i = 0; i < set.getValues().size(); i++) {
                Entry e = set.getValues().get(i);
                float[] p = toPixel(e.getX(), e.getY(), axis);
                if (i == 0) line.moveTo(p[0], p[1]);
                else line.lineTo(p[0], p[1]);
            }
            if (set.isDrawFilledEnabled()) {
                Entry first = set.getValues().get(0);
                Entry last = set.getValues().get(set.getValues().size() - 1);
                Path fill = new Path(line);
                float[] end = toPixel(last.getX(), base, axis);
                float[] start = toPixel(first.getX(), base, axis);
                fill.lineTo(end[0], end[1]);
                fill.lineTo(start[0], start[1]);
                fill.close();
                drawFill(canvas, fill, set);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            mPaint.setColor(set.getColor());
            canvas.drawPath(line, mPaint);

            for (Entry e : set.getValues()) {
                float[] p = toPixel(e.getX(), e.getY(), axis);
                if (set.isDrawCirclesEnabled()) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(set.getCircleColor());
                    canvas.drawCircle(p[0], p[1], dp(set.getCircleRadius()), mPaint);
                    if (set.isDrawCircleHoleEnabled()) {
                        mPaint.setColor(Color.WHITE);
                        canvas.drawCircle(p[0], p[1], dp(set.getCircleRadius()) / 2f, mPaint);
                    }
                }
                // This stub writes a value at every entry, however many there are. MPAndroidChart
                // draws values only while the chart's entry count stays below its max visible
                // count, 100 by default.
                if (mData.isDrawValuesEnabled()) {
                    drawValue(canvas, set, e.getY(), p[0], p[1] - dp(set.getCircleRadius()) - dp(2f));
                }
            }
        }
    }
}
