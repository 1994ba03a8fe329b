// Renamed coroutines class: stands for kotlinx.coroutines.CoroutineScope.
package fn

typealias CoroutineScope = kotlinx.coroutines.CoroutineScope
