/* Stand-in for MPAndroidChart's RadarData: the radar data sets of a radar chart, added one by one. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.ArrayList;

public class RadarData extends ChartData<IRadarDataSet> {

    public RadarData() {
        super(new ArrayList<>());
    }
}
