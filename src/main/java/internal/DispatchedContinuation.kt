/*
 * Continuation wrapper that routes each resume through a dispatcher. When the dispatcher reports
 * that a dispatch is needed, the resume is posted as a Runnable; otherwise it runs on the calling
 * thread. The context is always the wrapped continuation's.
 */
package internal

import coroutines.CoroutineDispatcher
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.Continuation

/**
 * Wraps [continuation] so each resumption runs through [dispatcher].
 */
public class DispatchedContinuation<T>(
    @JvmField val dispatcher: CoroutineDispatcher,
    @JvmField val continuation: Continuation<T>
) : Continuation<T> {
    // Slot of a reusable cancellable continuation; CLAIMED while another thread takes it.
    @Volatile
    private var _reusableCancellableContinuation: Any? = null

    override val context get() = continuation.context

    override fun resumeWith(result: Result<T>) {
        if (dispatcher.isDispatchNeeded) {
            dispatcher.dispatch(context, Runnable { continuation.resumeWith(result) })
        } else {
            continuation.resumeWith(result)
        }
    }

    companion object {
        /**
         * Gives atomic access to the reusable slot by field name; renaming that field makes the
         * updater fail when the class initialises.
         */
        @JvmField
        val reusableContinuationUpdater: AtomicReferenceFieldUpdater<DispatchedContinuation<*>, Any> =
            AtomicReferenceFieldUpdater.newUpdater(
                DispatchedContinuation::class.java, Any::class.java, "_reusableCancellableContinuation"
            )
    }
}
