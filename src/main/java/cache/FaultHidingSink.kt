/*
 * Wraps a sink so that an IOException from write, flush or close is caught, recorded in hasErrors
 * and passed to onException instead of being thrown. After the first failure, later writes drop
 * their bytes without reaching the delegate.
 */
package cache

import okio.Buffer
import okio.ForwardingSink
import okio.Sink
import java.io.IOException

/**
 * Sink代理类，它处理所有 IOException 以避免应用崩溃。
 * 本地存储应是最佳效果，不应该崩溃。
 */
internal class FaultHidingSink(
    delegate: Sink,
    private val onException: (e: IOException) -> Unit
) : ForwardingSink(delegate) {

    /**
     * Set on any failure and never reset, so one error mutes all later writes.
     */
    var hasErrors = false

    override fun close() {
        try {
            super.close()
        } catch (e: IOException) {
            hasErrors = true
            onException(e)
        }
    }

    override fun flush() {
        try {
            super.flush()
        } catch (e: IOException) {
            hasErrors = true
            onException(e)
        }
    }

    /**
     * 重写 [ForwardingSink.write] 越过委托。一般传递到委托需经过 [ForwardingSink.write]，
     * 但在转发失败后，我们应避免转发更多的数据。
     */
    override fun write(source: Buffer, byteCount: Long) {
        // 已出错的情况，直接丢弃数据，不再转发给委托
        if (hasErrors) {
            source.skip(byteCount)
            return
        }

        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            hasErrors = true
            onException(e)
        }
    }

}
