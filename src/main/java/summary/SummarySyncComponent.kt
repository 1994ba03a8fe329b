/*
 * Component whose only supported event, 5, registers the summary sync broadcast receiver; any
 * other event and every onCall throw IllegalArgumentException.
 */
package summary

import component.ComponentBase

class SummarySyncComponent : ComponentBase<SummarySyncRegistrar>() {

    override fun onCall(appContext: Any, methodName: String, inputData: Any?): Any {
        throw IllegalArgumentException("SummarySyncComponent:$methodName")
    }

    override fun onEvent(appContext: Any, event: Int) {
        when (event) {
            // Each delivery of event 5 creates and registers a new receiver.
            5 -> instance.register()
            else -> {
                throw IllegalArgumentException("SummarySyncComponent:$event")
            }
        }
    }

    override fun createInstance() = SummarySyncRegistrar()
}
