package bundle

import android.os.OutcomeReceiver
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * An [OutcomeReceiver] that is dispatching the continuation when it receives the outcome unless
 * the outcome was already received.
 */
public class ContinuationOutcomeReceiver<R : Any, E : Throwable>(
    @JvmField val continuation: Continuation<R>,
) : AtomicBoolean(false), OutcomeReceiver<R, E> {

    /**
     * The flag turns true only once, so only the first of onError and onResult resumes; later
     * outcomes are dropped.
     */
    override fun onError(error: E) {
        if (compareAndSet(false, true)) {
            continuation.resumeWithException(error)
        }
    }

    override fun onResult(result: R) {
        if (compareAndSet(false, true)) {
            continuation.resume(result)
        }
    }

    /**
     * Reports whether an outcome has already been taken.
     */
    override fun toString() = "ContinuationOutcomeReceiver(outcomeReceived = ${get()})"

}
