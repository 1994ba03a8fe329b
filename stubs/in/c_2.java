// Renamed coroutines class: stands for kotlinx.coroutines.flow.Flow.
package in;

public interface c_2<T> extends kotlinx.coroutines.flow.Flow<T> {
}
