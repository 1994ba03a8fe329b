/*
 * Always primary, so it sorts before non-primary items with equal keys.
 */
package app.ordering;

public abstract class PinnedItem extends RankedItem {
    @Override
    public boolean isPrimary() {
        return true;
    }
}
