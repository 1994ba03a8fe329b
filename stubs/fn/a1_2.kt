// Renamed coroutines class: stands for kotlinx.coroutines.Dispatchers (b is Main, as in fn.Dispatchers).
package fn

import kotlinx.coroutines.CoroutineDispatcher

object a1_2 {
    @JvmStatic
    fun b(): CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Main
}
