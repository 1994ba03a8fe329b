// Renamed coroutines class: stands for kotlinx.coroutines.GlobalScope (g is its instance).
package fn

object GlobalScope {
    @JvmField
    val g: kotlinx.coroutines.CoroutineScope = kotlinx.coroutines.GlobalScope
}
