// Renamed RecyclerView class: stands for androidx.recyclerview.widget.AsyncDifferConfig.
package androidx.recyclerview.widget

typealias c_2<T> = AsyncDifferConfig<T>
