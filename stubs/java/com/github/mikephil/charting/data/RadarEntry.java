/* Stand-in for MPAndroidChart's RadarEntry: a value on one spoke of a radar chart (kept as y; the
 * spoke is the entry's index in its set). */
package com.github.mikephil.charting.data;

public class RadarEntry extends Entry {

    public RadarEntry(float value) {
        super(0f, value);
    }
}
