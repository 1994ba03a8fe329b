package app.ordering;

/**
 * Plain holder whose fields stay 0 unless assigned; a bucket without screen info keeps width and
 * height 0.
 */
public abstract class RankedItem implements Comparable<RankedItem> {
    // On equal keys, a non-primary item sorts after a primary one.
    @Override // java.lang.Comparable
    public int compareTo(RankedItem rankedItem) {
        int compareTo = sortKey().compareTo(rankedItem.sortKey());
        // The key comparison stands except on a tie between a primary and a non-primary item;
        // the primary side then sorts first.
        return compareTo != 0 ? compareTo : Boolean.compare(rankedItem.isPrimary(), isPrimary());
    }

    public abstract SortKey sortKey();

    public abstract boolean isPrimary();
}
