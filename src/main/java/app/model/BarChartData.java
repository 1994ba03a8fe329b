package app.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A stacked bar: its value is the bar's full height, its segments are drawn from the largest
 * down, each in its own colour.
 */
public class BarChartData extends TimedChartEntry {
    private List<Segment> segments = new ArrayList<>();

    public BarChartData(int index, float value, long timestamp, int type) {
        super(index, value, timestamp, type);
    }

    public List<Segment> getSegments() {
        return segments;
    }

    public void setSegments(List<Segment> segments) {
        this.segments = segments;
    }

    public static class Segment {
        public final int color;
        public final float value;
        /** The top visible segment of the bar, drawn with rounded top corners. */
        public final boolean isTop;

        public Segment(int color, float value, boolean isTop) {
            this.color = color;
            this.value = value;
            this.isTop = isTop;
        }
    }
}
