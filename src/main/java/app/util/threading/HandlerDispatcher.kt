/*
 * Coroutine dispatcher that posts blocks to an Android Handler. There are two forms over one
 * handler: the plain form always posts, and the immediate form runs a block in place when the
 * caller is already on the handler's looper. Delays become delayed posts, and the post is removed
 * if the waiting coroutine is cancelled.
 */
package app.util.threading

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlin.coroutines.CoroutineContext

/**
 * Runs blocks on [handler]'s looper; with [invokeImmediately] a block already on that looper runs in place.
 */
@OptIn(InternalCoroutinesApi::class, ExperimentalCoroutinesApi::class)
class HandlerDispatcher(
    private val handler: Handler,
    private val name: String?,
    private val invokeImmediately: Boolean
) : MainDispatcherBase() {
    /**
     * An immediate instance is its own immediate form; a plain instance builds its immediate twin
     * once, at construction.
     */
    override val immediate: HandlerDispatcher =
        if (invokeImmediately) this else HandlerDispatcher(handler, name, true)

    /**
     * Example: for a main-looper handler, the immediate form called on the main thread returns
     * false, so the block runs in place.
     */
    override fun isDispatchNeeded(context: CoroutineContext) =
        !invokeImmediately || Looper.myLooper() != handler.looper

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        // The block already runs on the handler's thread, so it resumes the continuation directly
        // rather than dispatching again.
        val block = Runnable { with(continuation) { resumeUndispatched(Unit) } }
        // Capped so uptime plus the delay cannot overflow.
        handler.postDelayed(block, timeMillis.coerceAtMost(Long.MAX_VALUE / 2))
        continuation.invokeOnCancellation { handler.removeCallbacks(block) }
    }

    override fun toString() = (name ?: handler.toString()).let { if (invokeImmediately) "$it.immediate" else it }
}
