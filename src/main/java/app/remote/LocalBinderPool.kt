/*
 * In-process pool that copies the given code-to-binder map into a concurrent map at construction
 * and serves lookups from it.
 */
package app.remote

import android.os.IBinder
import java.util.concurrent.ConcurrentHashMap

class LocalBinderPool(private val mBinder: Map<Int, IBinder>)
    : BinderPoolStub() {

    private val binderMap = ConcurrentHashMap<Int, IBinder>()

    override fun getBinderMap(): Map<Int, IBinder> {
        return binderMap
    }

    override fun getVersion(): Int {
        return 0
    }


    init {
        binderMap.putAll(mBinder)
    }

    companion object
}
