package task.exec

import java.util.concurrent.Executor

/**
 * rejected thread handler
 */
interface RejectionCallback {
    /**
     * Called with the rejecting pool before the fallback policy handles the task.
     */
    fun onRejected(executor: Executor?)
}
