package registry;

public final class Registry {
    /**
     * Identifies one kind of entry; each key is its own (anonymous) subclass, typed by the entry.
     */
    public abstract static class Key<T> {
    }
}
