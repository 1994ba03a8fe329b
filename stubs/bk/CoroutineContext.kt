// Renamed stdlib class: stands for kotlin.coroutines.CoroutineContext.
package bk

typealias CoroutineContext = kotlin.coroutines.CoroutineContext
