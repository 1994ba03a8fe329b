/*
 * Holds a bucket code and the width and height behind it.
 */
package app.display;

public class ScreenBucket {
    public int densityCode;
    public int height;
    public int width;
}
