package coroutines

import kotlin.coroutines.CoroutineContext

/**
 * A context element that sets up thread state while a coroutine runs and puts it back afterwards.
 */
public interface ThreadContextElement<S> : CoroutineContext.Element {
    /**
     * Sets the thread state for [context] and returns the previous state.
     */
    public fun updateThreadContext(context: CoroutineContext): S

    /**
     * Puts back the state that [updateThreadContext] returned.
     */
    public fun restoreThreadContext(oldState: S)
}
