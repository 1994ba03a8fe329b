// Renamed stdlib class: stands for kotlin.Function.
package wj

typealias b_2<R> = kotlin.Function<R>
