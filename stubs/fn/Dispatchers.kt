// Renamed coroutines class: stands for kotlinx.coroutines.Dispatchers (a Default, b Main, c IO).
package fn

import kotlinx.coroutines.CoroutineDispatcher

object Dispatchers {
    @JvmStatic
    fun a(): CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Default

    @JvmStatic
    fun b(): CoroutineDispatcher = kotlinx.coroutines.Dispatchers.Main

    @JvmStatic
    fun c(): CoroutineDispatcher = kotlinx.coroutines.Dispatchers.IO
}
