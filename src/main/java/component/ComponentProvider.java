package component;

/**
 * Casts an injection target to the type its component's inject method takes.
 */
public final class ComponentProvider {

    private ComponentProvider() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T cast(Object instance) {
        return (T) instance;
    }
}
