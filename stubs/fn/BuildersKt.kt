// Renamed coroutines class: stands for kotlinx.coroutines.BuildersKt (c is launch).
package fn

import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

object BuildersKt {
    @JvmStatic
    fun c(
        scope: kotlinx.coroutines.CoroutineScope,
        context: CoroutineContext,
        start: kotlinx.coroutines.CoroutineStart,
        block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit
    ): kotlinx.coroutines.Job = scope.launch(context, start, block)
}
