/*
 * Base for batches that fill a fixed-size float buffer starting at index position, with scaleX and
 * scaleY set together by setScale. reset rewinds position to 0 without clearing buffer.
 */
package app.chart.render;

/**
 * generic chart batch class
 */
public abstract class ChartBatch<T> {
    public float scaleX = 1f;
    public float scaleY = 1f;
    public int lineStart = 0;
    public int lineEnd = 0;
    public final float[] buffer;
    public int position = 0;

    public ChartBatch(int max) {
        this.buffer = new float[max];
    }

    public void setScale(float x, float y) {
        scaleX = x;
        scaleY = y;
    }

    public int capacity() {
        return buffer.length;
    }

    public void reset() {
        position = 0;
    }
}
