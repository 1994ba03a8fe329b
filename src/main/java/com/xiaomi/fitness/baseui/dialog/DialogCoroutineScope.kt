/*
 * Coroutine scope tied to a dialog and its host activity: coroutines run on the assigned
 * dispatcher under one shared supervisor job. dismiss runs when called directly, through close, or
 * on the host's ON_DESTROY once the scope is registered as an observer; it hides a showing dialog,
 * cancels the job and detaches from the host lifecycle.
 */
package com.xiaomi.fitness.baseui.dialog

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import timepicker.BaseDialogFragment
import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

class DialogCoroutineScope(
) : CoroutineScope , Closeable , LifecycleObserver {

    /**
     * Both must be assigned before coroutineContext or dismiss is used, or the access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var scope: CoroutineDispatcher
    lateinit var  dialogHost: FragmentActivity

    var dialog: BaseDialogFragment<*>? = null

    private val job = SupervisorJob()

    /**
     * All launches share one SupervisorJob, cancelled when the scope is dismissed.
     */
    override val coroutineContext: CoroutineContext
        get() = scope + job

    override fun close() {
        dismiss()
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun dismiss(){
        if(dialog?.isShowing2() == true){
            // Dismissing while allowing state loss avoids an exception when the host has already
            // saved its state.
            dialog?.dismissAllowingStateLoss()
        }
        dialog = null
        // Once cancelled, the job stays cancelled, so later launches in this scope are cancelled
        // at once.
        job.cancel()
        dialogHost.lifecycle.removeObserver(this)
    }
}
