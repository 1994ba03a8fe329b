/*
 * Holds one shared registry key typed to PinnedItem, built as an anonymous Registry.Key subclass.
 */
package app.ordering;

public final class ItemTypes {
    public static final registry.Registry.Key<PinnedItem> itemType = new registry.Registry.Key<PinnedItem>() {
    };

    public static final registry.Registry.Key<PinnedItem> getItemType() {
        return itemType;
    }
}
