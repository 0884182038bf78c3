package coroutines

import kotlin.coroutines.CoroutineContext

/**
 * A dispatcher that needs no dispatch: blocks run in place, on the resuming thread.
 */
public object Unconfined : CoroutineDispatcher() {
    /**
     * Runs the block on the calling thread before dispatch returns.
     */
    override fun dispatch(context: CoroutineContext, block: Runnable): Unit = block.run()
}
