/* Stand-in for MPAndroidChart's YAxis: a value axis, left or right, that data sets are scaled to. */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency { LEFT, RIGHT }
}
