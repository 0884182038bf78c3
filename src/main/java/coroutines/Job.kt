/*
 * An interface for a context element stored under the Job key. It exposes the parent, the active
 * state, child attachment, completion callbacks, start and cancel.
 */
package coroutines

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

public interface Job : CoroutineContext.Element {
    /**
     * Key for [Job] instance in the coroutine context.
     */
    public companion object Key : CoroutineContext.Key<Job> {
        public const val NOT_STARTED: Int = 0
    }

    /**
     * The parent job of the current job.
     */
    public val parent: Job?

    public fun attachChild(child: ChildJob): ChildHandle

    public val isActive: Boolean

    /**
     * By default the handler runs only on completion, not on cancelling. invokeImmediately
     * defaults to true.
     */
    public fun invokeOnCompletion(
        onCancelling: Boolean = false,
        invokeImmediately: Boolean = true,
        handler: (Throwable?) -> Unit
    ): DisposableHandle

    public fun start(): Boolean

    public fun getCancellationException(): CancellationException

    /**
     * The cause may be null.
     */
    public fun cancel(cause: CancellationException?)
}
