package http;

import app.net.HttpRepository;

/**
 * Creates the bare HttpRepository; its fields are filled afterwards by HttpRepositoryInjector.
 */
public final class HttpRepositoryFactory {
    private HttpRepositoryFactory() {
    }

    public static HttpRepository createRepository() {
        return new HttpRepository();
    }
}
