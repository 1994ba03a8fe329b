package app.chart.path;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * A path with the paint it is drawn with.
 */
public class PathPainter {
    private final Paint paint;
    private final Path path;

    public PathPainter(Paint paint, Path path) {
        this.paint = paint;
        this.path = path;
    }

    public void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }
}
