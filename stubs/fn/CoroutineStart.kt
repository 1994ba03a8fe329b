// Renamed coroutines class: stands for kotlinx.coroutines.CoroutineStart.
package fn

typealias CoroutineStart = kotlinx.coroutines.CoroutineStart
