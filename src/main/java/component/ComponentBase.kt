package component

/**
 * A feature component: its instance is created on first use, and it answers events by code and
 * calls by method name.
 */
abstract class ComponentBase<T> {
    val instance: T by lazy { createInstance() }

    abstract fun createInstance(): T

    abstract fun onEvent(appContext: Any, code: Int)

    abstract fun onCall(appContext: Any, methodName: String, inputData: Any?): Any?
}
