package app.style;

/**
 * Compact styling fields.
 */
public class CompactStyle extends ViewStyle {

    /** row count. */
    public int rowCount;

    /** column count. */
    public int columnCount;

    /** row spacing. */
    public int rowSpacing;

    /** column spacing. */
    public int columnSpacing;

    /** cell padding. */
    public int cellPadding;

    /** scale of each cell. */
    public float cellScale;
}
