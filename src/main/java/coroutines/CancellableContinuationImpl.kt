package coroutines

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation

/**
 * Resumes [delegate] once: with its result, or with a CancellationException when the Job of its
 * context is cancelled first.
 */
public class CancellableContinuationImpl<T>(private val delegate: Continuation<T>) : Continuation<T> {
    private val resumed = AtomicBoolean()

    override val context get() = delegate.context

    /**
     * onCancelling makes the handler fire as soon as the Job is cancelling; a null cause becomes a
     * plain CancellationException.
     */
    private var parentHandle: DisposableHandle? = context[Job]?.invokeOnCompletion(onCancelling = true) {
        resumeWith(Result.failure(it ?: CancellationException()))
    }

    override fun resumeWith(result: Result<T>) {
        // The first of the result and the cancellation wins; any later call is dropped.
        if (resumed.compareAndSet(false, true)) {
            // Detached before resuming, so a later cancellation of the Job finds no handler.
            detachChild()
            delegate.resumeWith(result)
        }
    }

    /**
     * Unlinks this continuation from the Job of its context.
     */
    public fun detachChild() {
        parentHandle?.dispose()
        parentHandle = null
    }
}
