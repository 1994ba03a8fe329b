package providers;

/**
 * Marks a generated provider class; such a class hands out its value through a static method.
 */
public interface Provider2 {
}
