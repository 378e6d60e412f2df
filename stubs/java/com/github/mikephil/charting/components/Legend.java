/* Stand-in for MPAndroidChart's Legend: one entry per data set of the chart's data, rebuilt each
 * time the chart's data is set or changed, and where and how the chart lays the entries out. */
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.data.ChartData;

public class Legend extends ComponentBase {

    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }

    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    private LegendEntry[] entries = new LegendEntry[0];
    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    private boolean drawInside = false;
    private float formSize = 8f;
    private float xEntrySpace = 6f;
    private float yEntrySpace = 0f;

    /** Makes one entry per data set, labelled and coloured as the set; no data gives none. */
    public void computeEntries(ChartData<?> data) {
        // Each set gives one entry in its first colour; MPAndroidChart's legend renderer instead
        // gives a pie set one entry per slice, labelled as the slice, and a set of several colours
        // one entry per colour.
        int count = data == null ? 0 : data.getDataSetCount();
        entries = new LegendEntry[count];
        for (int i = 0; i < count; i++) {
            entries[i] = new LegendEntry(data.getDataSets().get(i).getLabel(),
                    data.getDataSets().get(i).getColor());
        }
    }

    public LegendEntry[] getEntries() {
        return entries;
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        verticalAlignment = alignment;
    }

    public LegendVerticalAlignment getVerticalAlignment() {
        return verticalAlignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        horizontalAlignment = alignment;
    }

    public LegendHorizontalAlignment getHorizontalAlignment() {
        return horizontalAlignment;
    }

    public void setOrientation(LegendOrientation orientation) {
        this.orientation = orientation;
    }

    public LegendOrientation getOrientation() {
        return orientation;
    }

    public void setDrawInside(boolean drawInside) {
        this.drawInside = drawInside;
    }

    public boolean isDrawInsideEnabled() {
        return drawInside;
    }

    public void setFormSize(float size) {
        formSize = size;
    }

    public float getFormSize() {
        return formSize;
    }

    public void setXEntrySpace(float space) {
        xEntrySpace = space;
    }

    public float getXEntrySpace() {
        return xEntrySpace;
    }

    public void setYEntrySpace(float space) {
        yEntrySpace = space;
    }

    public float getYEntrySpace() {
        return yEntrySpace;
    }
}
