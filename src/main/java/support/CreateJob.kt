/*
 * createJob returns a JobImpl that stays active until the first cancel, and from then on holds
 * that cancellation cause. Handlers registered while the job is active are stored in node and run
 * once when it is cancelled, with the cancelling-state handlers before the completion handlers. A
 * handler registered after cancellation is not stored, and it runs at once only when
 * invokeImmediately is set. A parent cancels the job through a cancelling handler that attachChild
 * registers.
 */
package support

import coroutines.Cancellable
import coroutines.ChildHandle
import coroutines.ChildJob
import coroutines.DisposableHandle
import coroutines.InvokeOnCancel
import coroutines.InvokeOnCompletion
import coroutines.Job
import coroutines.JobCancellingNode
import coroutines.NodeList
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement

/**
 * A Job that is active until cancelled; cancelling [parent] cancels it too.
 */
public fun createJob(parent: Job? = null): Job = JobImpl(parent)

private class JobImpl(override val parent: Job?) : AbstractCoroutineContextElement(Job), ChildJob, Cancellable {
    override val node = NodeList()

    @Volatile
    private var cause: CancellationException? = null

    init {
        parent?.attachChild(this)
    }

    override val isActive get() = cause == null

    override fun isCancelled() = cause != null

    // The job starts out active, so there is never a pending start to perform.
    override fun start() = false

    override fun getCancellationException() = cause ?: throw IllegalStateException("Job is still active")

    override fun cancel(cause: CancellationException?) {
        // The check-and-set under the lock lets only the first cancel go on. A later call returns
        // with no effect, even when it passes a different cause.
        val done = synchronized(this) {
            if (this.cause != null) return
            (cause ?: CancellationException("Job was cancelled")).also { this.cause = it }
        }
        // Handlers for the cancelling state run first, then the completion ones.
        node.sortedBy { it !is JobCancellingNode }.forEach { it(done) }
        // sortedBy is stable, so each group ran in registration order, and the handlers ran
        // outside the lock. Clearing them drops the references to them.
        node.clear()
    }

    override fun invokeOnCompletion(
        onCancelling: Boolean,
        invokeImmediately: Boolean,
        handler: (Throwable?) -> Unit
    ): DisposableHandle {
        val n = if (onCancelling) InvokeOnCancel(handler) else InvokeOnCompletion(handler)
        synchronized(this) {
            if (cause == null) {
                node.add(n)
                return DisposableHandle { node.remove(n) }
            }
        }
        // Once cancelled, the handler gets the stored cause, and the handle it returns does
        // nothing.
        if (invokeImmediately) n(cause)
        return DisposableHandle {}
    }

    override fun attachChild(child: ChildJob): ChildHandle {
        // The child is cancelled with this job's cause. Disposing the ChildHandle removes the
        // handler, so a later cancel no longer reaches the child.
        val handle = invokeOnCompletion(onCancelling = true) { child.cancel(it as CancellationException?) }
        return ChildHandle { handle.dispose() }
    }
}
