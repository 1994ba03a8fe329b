/*
 * Holds a flat set of public, mutable layout, drawing and state fields that other code reads and
 * writes directly. There are no methods, so nothing checks ranges or keeps related pairs
 * consistent, such as startIndex and endIndex, startTime and endTime, or minWidth and maxWidth.
 */
package app.style;

public class ViewStyle {
    /** points of one day (24 hourly, 288 five-minute slots). */
    public int dataPointCount;
    public boolean isVisible;
    public boolean isMeasured;
    public boolean isLaidOut;
    public float alphaLevel;
    public boolean isClipped;
    public float aspectRatio;
    public boolean isTransparent;
    public boolean isShadowed;
    public float elevation;
    public boolean isRounded;
    public float friction;
    public boolean isHidden;
    public float height;
    public int colorIndex;
    public int columnIndex;
    /**
     * label is the only object field, so it starts as null and readers must handle that.
     */
    public String label;
    public int cornerCount;
    public int endIndex;
    public float marginLeft;
    public float marginTop;
    public boolean isExpanded;
    public float offset;
    public int originX;
    public int originY;
    public int depth;
    public int durationCount;
    public int layerType;
    public int lineCount;
    public float paddingBottom;
    public int paddingLeft;
    public float posX;
    public int paddingRight;
    public int paddingTop;
    public int rowIndex;
    public float posY;
    public boolean isAnimating;
    public float radius;
    public int snapIndex;
    public int startIndex;
    public int maxLines;
    public boolean isEnabledHorizontal;
    public float rotation;
    public float strokeWidth;
    public float scaleX;
    public float scaleY;
    public float translationX;
    /**
     * The times are doubles while the indices beside them are ints; nothing here converts between
     * the two.
     */
    public double endTime;
    public int spanCount;
    public double startTime;
    public int maxRetries;
    public int gravity;
    public int maxHeight;
    public boolean isPressed;
    public int minWidth;
    public int maxWidth;
    public int zIndex;
    public boolean isChecked;
    public float translationY;
    public boolean isActivated;
    public int order;
    public boolean isInitialized;
    public int tagId;
    public boolean isHovered;
    public boolean isSelected;
    public boolean isLoading;
    public int zoneCount;
    public boolean isHorizontal;
    public int minHeight;
    public boolean isDragging;
    public float weight;
    public boolean isDirty;
    public float marginRight;
    public boolean isRemovable;
    public float width;
    public boolean isNested;
    public float isWrapping;
    public boolean isLocked;
    public int textSize;
    public boolean isInverted;
    public int durationMillis;
    public boolean isSnapped;
    public boolean isVerticalOnly;
    public boolean isAttached;
    public boolean isSticky;
    public int paddingStart;
    public boolean isAccelerated;
    public boolean isExpandable;
    public boolean isFocused;
    public float itemSpacing;
    public int resId;
    public float skew;
    /**
     * These two initializers set the same values Java assigns by default; every other primitive
     * field likewise starts at 0 or false.
     */
    public boolean isFixed = false;
    public float marginBottom = 0.0F;

    public ViewStyle() {
    }
}
