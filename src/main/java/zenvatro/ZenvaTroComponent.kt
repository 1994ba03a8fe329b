/*
 * Routes component events and calls to a ZenvaTroRegistrar made by createInstance: event code 5
 * calls addDataHandler, and any other event code or any method call throws
 * IllegalArgumentException naming it.
 */
package zenvatro

import component.ComponentBase

class ZenvaTroComponent : ComponentBase<ZenvaTroRegistrar>() {
    override fun onEvent(appContext: Any, code: Int) {
        when (code) {
            5 -> instance.addDataHandler()
            else -> throw IllegalArgumentException("ZenvaTroComponent:$code")
        }
    }

    override fun onCall(appContext: Any, methodName: String, inputData: Any?): Any? {
        throw IllegalArgumentException("ZenvaTroComponent:$methodName")
    }

    override fun createInstance(): ZenvaTroRegistrar {
        return ZenvaTroRegistrar()
    }
}
