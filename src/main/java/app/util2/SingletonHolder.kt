/*
 * Creates one instance per holder on the first get call, using double-checked locking on the
 * volatile value; later calls ignore their argument and return the stored instance.
 */
package app.util2

/**
 * 单例的持有者.
 * */
open class SingletonHolder<T : Any, A>(@JvmField val creator: (A) -> T) {
    @Volatile
    @JvmField
    var value: T? = null

    fun get(arg: A): T? {
        var v: T? = value
        if (v == null) {
            // Locks on the runtime class, so all holders of the same class share one lock.
            synchronized(javaClass) {
                v = value
                if (v == null) {
                    v = creator.invoke(arg)
                    value = v
                }
            }
        }
        return v
    }
}
