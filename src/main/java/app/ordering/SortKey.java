package app.ordering;

/**
 * The value ranked items are ordered by.
 */
public interface SortKey extends Comparable<SortKey> {
}
