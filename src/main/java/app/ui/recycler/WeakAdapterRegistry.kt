/*
 * Removes each adapter's list-change callback from its ObservableList once the adapter has been
 * garbage collected. register starts a background thread if none is alive and returns an
 * AdapterReference tied to the shared ReferenceQueue. The thread blocks on that queue and calls
 * cleanup for every reference the collector enqueues.
 */
package app.ui.recycler

import androidx.databinding.ObservableList
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

/**
 * 弱引用管理类，用于跟踪 BaseBindingAdapter 和对应的回调。
 */
object WeakAdapterRegistry {

    // 弱引用队列，用于回收引用对象
    private val referenceQueue: ReferenceQueue<Any> = ReferenceQueue()

    // 清理线程引用
    private var cleanupThread: CleanupThread? = null

    /**
     * 注册适配器和回调。
     *
     * @param adapter BaseBindingAdapter 实例。
     * @param items ObservableList 数据列表。
     * @param callback 数据列表回调。
     * @return 返回注册的弱引用。
     */
    fun <T, A : BaseBindingAdapter<T>> register(
        adapter: A,
        items: ObservableList<T>,
        callback: AdapterListCallback<T>
    ): WeakReference<A> {
        // 如果清理线程未启动或已停止，重启清理线程
        if (cleanupThread?.isAlive != true) {
            // A thread that ended after an interruption is replaced on the next register call.
            cleanupThread = CleanupThread().apply {
                start()
            }
        }
        // 创建并返回弱引用对象
        return AdapterReference(adapter, items, callback)
    }

    /**
     * 返回弱引用队列。
     *
     * @return ReferenceQueue 实例。
     */
    fun getReferenceQueue(): ReferenceQueue<Any> {
        // This is the same queue every AdapterReference is registered with.
        return referenceQueue
    }

    /**
     * 清理线程类，用于在后台监控并处理回收的引用。
     */
    private class CleanupThread : Thread() {
        override fun run() {
            try {
                // 循环阻塞等待回收对象
                while (true) {
                    // remove() blocks until something is enqueued; anything that is not an
                    // AdapterReference is skipped by the safe cast.
                    val ref = referenceQueue.remove() as? AdapterReference<*, *>
                    ref?.cleanup()
                }
            } catch (_: InterruptedException) {
                // 允许线程中断并退出
            }
        }
    }

    /**
     * 弱引用类，用于引用 BaseBindingAdapter 和管理清理逻辑。
     */
    private class AdapterReference<T, A : BaseBindingAdapter<T>>(
        referent: A,
        private val items: ObservableList<T>,
        private val callback: AdapterListCallback<T>
    ) : WeakReference<A>(referent, referenceQueue) {
        /**
         * 执行清理逻辑，解除数据列表回调。
         */
        fun cleanup() {
            // Runs on the cleanup thread, not the main thread. items and callback are held
            // strongly, so both outlive the adapter until this point.
            items.removeOnListChangedCallback(callback)
        }
    }
}
