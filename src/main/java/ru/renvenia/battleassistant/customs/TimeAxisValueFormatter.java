package ru.renvenia.battleassistant.customs;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Labels a chart's x axis whose values are seconds since the match start as minutes:seconds.
 */
public class TimeAxisValueFormatter implements IAxisValueFormatter {

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return Converters.secondsToTextShort(value);
    }
}
