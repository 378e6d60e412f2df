/* Stand-in for MPAndroidChart's ChartData: a chart's data sets, kept as the very list it was given,
 * and their bounds, worked out again by notifyDataChanged. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {

    protected final List<T> mDataSets;
    private boolean drawValues = true;
    private int entryCount;
    private float xMin, xMax, yMin, yMax;
    private float leftMin, leftMax, rightMin, rightMax;

    public ChartData(List<T> dataSets) {
        mDataSets = dataSets;
        notifyDataChanged();
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public void addDataSet(T dataSet) {
        mDataSets.add(dataSet);
        notifyDataChanged();
    }

    /** Whether the charts write each entry's value next to it. */
    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    /**
     * Works out the entry count and the x and y bounds again from the data sets, and the y bounds
     * of each axis from the sets that depend on it (from all sets when none does).
     */
    public void notifyDataChanged() {
        entryCount = 0;
        float[] all = {Float.MAX_VALUE, -Float.MAX_VALUE};
        float[] x = {Float.MAX_VALUE, -Float.MAX_VALUE};
        float[] left = {Float.MAX_VALUE, -Float.MAX_VALUE};
        float[] right = {Float.MAX_VALUE, -Float.MAX_VALUE};
        for (T set : mDataSets) {
            float[] side = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? left : right;
            for (Entry e : set.getValues()) {
                entryCount++;
                include(all, e.getY());
                include(side, e.getY());
                include(x, e.getX());
            }
        }
        if (entryCount == 0) {
            all[0] = all[1] = x[0] = x[1] = 0f;
        }
        xMin = x[0];
        xMax = x[1];
        yMin = all[0];
        yMax = all[1];
        leftMin = left[0] <= left[1] ? left[0] : yMin;
        leftMax = left[0] <= left[1] ? left[1] : yMax;
        rightMin = right[0] <= right[1] ? right[0] : yMin;
        rightMax = right[0] <= right[1] ? right[1] : yMax;
    }

    private static void include(float[] bounds, float value) {
        bounds[0] = Math.min(bounds[0], value);
        bounds[1] = Math.max(bounds[1], value);
    }

    public int getEntryCount() {
        return entryCount;
    }

    public float getXMin() {
        return xMin;
    }

    public float getXMax() {
        return xMax;
    }

    public float getYMin() {
        return yMin;
    }

    public float getYMax() {
        return yMax;
    }

    public float getYMin(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? leftMin : rightMin;
    }

    public float getYMax(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? leftMax : rightMax;
    }
}
