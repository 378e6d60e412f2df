/* Stand-in for MPAndroidChart's IDataSet: what a chart reads from any data set to draw it. */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface IDataSet<T extends Entry> {

    List<T> getValues();

    String getLabel();

    /** The first colour, the one the legend shows. */
    int getColor();

    /** The colour at an index, the colours repeating when the index passes their count. */
    int getColor(int index);

    int getValueTextColor();

    float getValueTextSize();

    YAxis.AxisDependency getAxisDependency();
}
