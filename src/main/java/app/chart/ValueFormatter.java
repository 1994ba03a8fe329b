package app.chart;

import app.model.GlucoseChartSet;
import app.model.TimedChartEntry;

/**
 * Turns chart values into label text: axis labels, bar labels and the label of one point of a
 * glucose set. Subclasses override the labels they draw; the others fall back to the value.
 */
public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    public String getAxisLabel(float value, ChartBase axis) {
        return getFormattedValue(value);
    }

    public String getBarLabel(TimedChartEntry barEntry) {
        return getFormattedValue(barEntry.getY());
    }

    /**
     * Label of the point at index in the set; the base has none.
     */
    public String formatIndexLabel(GlucoseChartSet barEntry, int index) {
        return "";
    }
}
