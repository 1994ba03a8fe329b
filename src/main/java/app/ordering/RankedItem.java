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
        // The key comparison stands except on a tie with this side non-primary and the other
        // primary; a primary-versus-non-primary tie returns 0.
        return (compareTo != 0 || isPrimary() || !rankedItem.isPrimary()) ? compareTo : 1;
    }

    public abstract SortKey sortKey();

    public abstract boolean isPrimary();
}
