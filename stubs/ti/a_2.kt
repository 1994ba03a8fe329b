// Renamed Dagger class: stands for dagger.Lazy.
package ti

typealias a_2<T> = dagger.Lazy<T>
