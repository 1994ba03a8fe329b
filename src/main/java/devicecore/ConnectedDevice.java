package devicecore;

/**
 * A device the companion knows, with its details of type T.
 */
public interface ConnectedDevice<T> {
    T getDeviceInfo();

    String getDid();

    boolean isBound();

    boolean isConnected();
}
